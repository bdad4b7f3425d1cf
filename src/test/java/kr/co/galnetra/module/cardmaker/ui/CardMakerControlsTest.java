/*
 * Exercises the card maker's custom views directly in a plain AppCompatActivity, each built and
 * driven the way a caller would. It covers TitleBar's button wiring and more menu,
 * AutoFitTextView's shrinking, RoundCornerFrameLayout's corner clipping at two sizes, and
 * FontBottomSheetDialogFragment's list and tap reporting. Click and tap callbacks append to a
 * StringBuilder, so each test checks both which handlers ran and in what order.
 */
package kr.co.galnetra.module.cardmaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.adapter.DialogFontListAdapter;
import kr.co.galnetra.module.cardmaker.fragment.FontBottomSheetDialogFragment;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The card maker's own views, each as a caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class CardMakerControlsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity from this
     * initializer.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void titleBarShowsTitleWiresButtonsAndOpensMoreMenu() {
        TitleBar bar = new TitleBar(activity);
        activity.setContentView(bar);
        final StringBuilder clicks = new StringBuilder();
        // Title first, then the left button's type and listener, then the right button's; the
        // clicks below must record L before R.
        bar.initTitlebar("카드", TitleBar.TYPE.BTN_BACK, v -> clicks.append("L"), TitleBar.TYPE.BTN_MORE, v -> clicks.append("R"));
        // Two entries are given for the more menu, and the right button click below then opens a
        // popup holding them in this order.
        bar.setMoreItem(new ArrayList<>(Arrays.asList("수정", "삭제")), item -> true);

        assertEquals("카드", bar.getTitle().getText().toString());
        bar.findViewById(R.id.title_left_bt).performClick();
        bar.findViewById(R.id.title_right_bt).performClick();
        assertEquals("LR", clicks.toString());
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu() != null && more.getMenu().size() == 2);
        assertEquals("삭제", more.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void titleBarWiresHomeAndBothRightButtons() {
        TitleBar bar = new TitleBar(activity);
        activity.setContentView(bar);
        final StringBuilder clicks = new StringBuilder();
        bar.setHomeClickListener(v -> clicks.append("H"));
        // The first type and listener go to btn_right_1 and the second to title_right_bt, which is
        // why the loop below expects H, then 1, then 2.
        bar.setBtnTwoRigth(TitleBar.TYPE.BTN_MORE, v -> clicks.append("1"), TitleBar.TYPE.BTN_CLOSE, v -> clicks.append("2"));
        // Each button must be visible before it is clicked; the id order matches the expected
        // "H12".
        for (int id : new int[]{R.id.title_home_bt, R.id.btn_right_1, R.id.title_right_bt}) {
            assertEquals(View.VISIBLE, bar.findViewById(id).getVisibility());
            bar.findViewById(id).performClick();
        }
        assertEquals("H12", clicks.toString());
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a default text size well above the 15 px floor
    public void autoFitTextViewShrinksLongTextToItsWidth() {
        AutoFitTextView view = new AutoFitTextView(activity);
        // Taken before any layout or text, as the size the view starts with.
        float preferred = view.getTextSize();
        // The view is given a 200 by 60 box before the text is set, so fitting on setText has a
        // width to measure against.
        view.layout(0, 0, 200, 60);
        view.setText("이찬원 포토 카드만들기");

        // The fitted size must stay above the 15 px floor yet below the starting size, and the
        // text drawn at it must fit in 200 px.
        assertTrue(view.getTextSize() > 15f && view.getTextSize() < preferred);
        assertTrue(view.getPaint().measureText("이찬원 포토 카드만들기") <= 200);
    }

    @Test
    public void roundCornerFrameLayoutClipsItsCorners() {
        RoundCornerFrameLayout layout = new RoundCornerFrameLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // On a 100 by 100 layout the corner pixels are fully transparent while the centre and the
        // top edge's middle stay red, so only the corners are cut.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(99, 99)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 0));

        // At 100 by 100 pixel (99, 99) was a clipped corner; after resizing to 200 by 200 it must
        // be red and (199, 199) clear, so the clip follows the new size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 200);
        Bitmap resized = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(resized));
        assertEquals(0, Color.alpha(resized.getPixel(199, 199)));
        assertEquals(Color.RED, resized.getPixel(99, 99));
    }

    @Test
    public void fontBottomSheetShowsTheFontList() {
        FontBeanS font = new FontBeanS();
        font.setRes_fonts_name("Nanum Pen");
        font.setRes_fonts_file_name("NanumPen.ttf");
        FontBottomSheetDialogFragment sheet = new FontBottomSheetDialogFragment();
        // The font list is handed over before show so the sheet's list is bound from it when the
        // dialog is built.
        sheet.setServerFontList(new ArrayList<>(Arrays.asList(font)));
        sheet.show(activity.getSupportFragmentManager(), "fonts");
        // Lets the fragment transaction commit and the dialog show before its views are read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_font_list);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("Nanum Pen", ((TextView) list.getChildAt(0).findViewById(R.id.tv_font_name)).getText().toString());
    }

    @Test
    public void fontBottomSheetReportsTapsToItsOwnListenerAtTheRowsCurrentPosition() {
        ArrayList<FontBeanS> fonts = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C"}) {
            FontBeanS font = new FontBeanS();
            font.setRes_fonts_name(name);
            // Only B is marked as downloaded; the taps below use B's delete control and C's
            // download control.
            font.setDownload(name.equals("B"));
            fonts.add(font);
        }
        final StringBuilder taps = new StringBuilder();
        FontBottomSheetDialogFragment sheet = new FontBottomSheetDialogFragment();
        sheet.setServerFontList(fonts);
        sheet.setFontClickListener(new DialogFontListAdapter.FontClickListener() {
            @Override
            public void onItemDownloadClick(FontBeanS font, View v, int position) {
                taps.append("+").append(font.getRes_fonts_name()).append(position);
            }

            @Override
            public void onItemDeleteClick(FontBeanS font, View v, int position) {
                taps.append("-").append(font.getRes_fonts_name()).append(position);
            }
        });
        sheet.show(activity.getSupportFragmentManager(), "fonts");
        ShadowLooper.idleMainLooper();
        // A throwaway adapter has its listener set to null; if that reached the sheet's adapter,
        // the taps below would record nothing.
        new DialogFontListAdapter(activity, new ArrayList<>()).setOnItemClickListener(null);

        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_font_list);
        // Rows are A, B, C; B's and C's views are kept before deleteItem(0) drops A, leaving B at
        // 0 and C at 1. Reading positions at tap time gives "-B0+C1"; positions bound when the
        // rows were made would give "-B1+C2".
        View b = list.getChildAt(1);
        View c = list.getChildAt(2);
        ((DialogFontListAdapter) list.getAdapter()).deleteItem(0);
        b.findViewById(R.id.llt_font_delete).performClick();
        c.findViewById(R.id.llt_font_download).performClick();
        assertEquals("-B0+C1", taps.toString());
    }
}
