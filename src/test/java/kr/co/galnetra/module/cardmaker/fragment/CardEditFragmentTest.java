/*
 * Exercises the card maker editor end to end under Robolectric. Before each test it starts the
 * test server, empties the module's font list and grants storage permissions. It then opens the
 * card tab in MainActivity and builds CardMakerMainActivity from the intent its start button sent
 * for a result. Tests click editor views by id, idling the main looper after each click, and
 * waitFor polls for work that ends on other threads. The MediaScanner shadow stands in for the
 * system scanner only in the save test, which reads back the scanned path.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.imhero.MainActivity;
import kr.co.galnetra.module.cardmaker.AppConstant;
import kr.co.galnetra.module.cardmaker.CardMakerMainActivity;
import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.db.CardMakerDBHelper;
import kr.co.galnetra.module.cardmaker.dialog.DialogDownloadProcessing;
import kr.co.galnetra.module.cardmaker.dialog.GomsBasicDialog;
import kr.co.galnetra.module.cardmaker.model.CommonBean;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;
import kr.co.galnetra.module.cardmaker.parser.CommonJsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The card editor, opened as the card tab opens it, through CardEditFragment's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class CardEditFragmentTest {
    /**
     * Solid colour painted into the picked photo, so pixels in the editor, the saved PNG and the
     * tab's thumbnail can all be traced back to it.
     */
    private static final int PHOTO_COLOR = 0xFF00AA55;
    /**
     * The activity hosting the card tab; it receives the editor's result at the end of the save
     * test.
     */
    private Activity main;
    /**
     * The request the card tab made; its intent builds the editor and later matches the result
     * delivered back to main.
     */
    private ShadowActivity.IntentForResult opened;
    private Activity activity;

    /** The system's media scanner: it indexes the file and answers with a URI of it. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Path of the last scanned file; static because the shadowed method is static, and never
         * reset, so only the test that installs the shadow reads it.
         */
        static String scanned;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is recorded and answered, and the callback runs at once on the
            // calling thread.
            scanned = paths[0];
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    @Before
    public void openEditor() {
        TestServer.start();
        // Emptied so that a non-empty list seen later comes from a fetch made after this point.
        CardMakerModule.setFontListData(new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // AppConstant keeps the storage folder of the sandbox's first test; the editor makes it on
        // a device, where external storage never moves.
        new File(AppConstant.FULL_SAVE_FONT_FOLD_NAME).mkdirs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(kr.co.galnetra.imhero.R.id.bottom_navigation_view))
                .setSelectedItemId(kr.co.galnetra.imhero.R.id.navigation_cardmaker);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_cardmaker_start).performClick();
        // The start button starts the editor for a result; the request is kept so the editor can
        // be built from its intent.
        opened = shadowOf(main).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(CardMakerMainActivity.class, opened.intent).setup().get();
    }

    /**
     * Idling after each click lets work the click posted to the main thread finish before the next
     * check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, about five seconds in
     * all; it tests the condition once more and fails if it still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Draws the drawable into a 200 by 280 bitmap and returns the pixel at its centre, (100, 140),
     * so colour and bitmap drawables can be compared the same way.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 200, 280);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(100, 140);
    }

    /**
     * Taps the album button and expects an ACTION_PICK request. It writes a 50 by 70 PNG filled
     * with PHOTO_COLOR to the cache directory and returns its file URI as that request's OK
     * result.
     */
    private void pickPhoto() throws IOException {
        click(R.id.iv_album);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the pick intent, so the editor's result handler sees the request
        // code it used.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
    }

    private TextView title() {
        return activity.findViewById(R.id.tv_card_title);
    }

    @Test
    public void pickedPhotoShowsAndPhotoAndTitleCarryOverFrameChanges() throws IOException {
        pickPhoto();
        ImageView photo = activity.findViewById(R.id.iv_album_image);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // (25, 35) is the centre of the 50 by 70 photo.
        assertEquals(PHOTO_COLOR, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(25, 35));

        ((EditText) activity.findViewById(R.id.et_card_title)).setText("우리 찬원");
        // Opens the frame panel and tries three frames in turn; each frame change puts in a new
        // image view, so it is looked up again each time and must differ from the first.
        click(R.id.flt_frame);
        for (int frame : new int[]{R.id.iv_sub_frame_05, R.id.iv_sub_frame_02, R.id.iv_sub_frame_01}) {
            click(frame);
            ImageView framed = activity.findViewById(R.id.iv_album_image);
            assertTrue(framed != photo && framed.getVisibility() == View.VISIBLE);
            assertEquals(PHOTO_COLOR, ((BitmapDrawable) framed.getDrawable()).getBitmap().getPixel(25, 35));
            assertEquals("우리 찬원", title().getText().toString());
            // Each of these frames shows the title in white.
            assertEquals(Color.WHITE, title().getCurrentTextColor());
            // A tap on the framed card area opens the picker again; the assertion takes that
            // request off the queue, so the next round reads a fresh one.
            click(R.id.flt_album_card);
            assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        }
        pickPhoto();
        // Picking a photo again after the frame changes leaves the album background hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_album_bg).getVisibility());
    }

    @Test
    public void backgroundTakesAColourThenAPicture() throws InterruptedException {
        FrameLayout card = activity.findViewById(R.id.flt_root_card);
        // The card starts black, and colour swatch 03 turns it #f44336.
        assertEquals(Color.BLACK, centre(card.getBackground()));
        click(R.id.flt_background);
        click(R.id.iv_card_bg_color_03);
        assertEquals(Color.parseColor("#f44336"), centre(card.getBackground()));

        // Switching to pictures shows the picture strip and hides the colour strip; picture 07 is
        // applied off the main thread, so the test waits for a BitmapDrawable before sampling its
        // centre.
        click(R.id.iv_bg_bitmap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llt_hsv_bg_bitmap).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llt_hsv_bg_color).getVisibility());
        click(R.id.iv_card_bg_bitmap_07);
        waitFor(() -> card.getBackground() instanceof BitmapDrawable);
        assertEquals(0xFF1A237E, centre(card.getBackground()));
    }

    @Test
    public void titleTakesTextClearColourBoldSizesAndAlignments() {
        // Typing updates the card title live and shows the clear button; clear empties both the
        // input and the title, checked together by joining them, and hides the button.
        click(R.id.flt_title);
        EditText input = activity.findViewById(R.id.et_card_title);
        View clear = activity.findViewById(R.id.btn_input_clear);
        input.setText("찬원");
        assertEquals("찬원", title().getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(R.id.btn_input_clear);
        assertEquals("", title().getText().toString() + input.getText());
        assertEquals(View.GONE, clear.getVisibility());

        click(R.id.iv_sub_color);
        // The colour button opens an AlertDialog holding a ColorPickerView; after its initial
        // colour is set, OK applies the wheel's current colour to the title.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.skydoves.colorpickerview.ColorPickerView wheel = picker.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        wheel.setInitialColor(Color.BLUE);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(wheel.getColor(), title().getCurrentTextColor());

        // Bold toggles, so a second tap leaves a typeface that is null or not bold.
        click(R.id.iv_sub_bold);
        assertTrue(title().getTypeface().isBold());
        click(R.id.iv_sub_bold);
        assertTrue(title().getTypeface() == null || !title().getTypeface().isBold());

        click(R.id.iv_sub_size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llt_sub_size).getVisibility());
        int[] sizes = {R.id.iv_sub_size_1, R.id.iv_sub_size_2, R.id.iv_sub_size_3, R.id.iv_sub_size_4, R.id.iv_sub_size_5, R.id.iv_sub_size_6};
        // The six size buttons give text sizes 40 + 10 * i, e.g. the third (i = 2) gives 60,
        // compared with no tolerance.
        for (int i = 0; i < sizes.length; i++) {
            click(sizes[i]);
            assertEquals(40 + 10 * i, title().getTextSize(), 0f);
        }

        // Opening alignment hides the size row; each alignment is compared on the horizontal
        // gravity bits only, so any vertical gravity set alongside does not matter.
        click(R.id.iv_sub_justify);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llt_sub_align).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llt_sub_size).getVisibility());
        int[][] aligns = {{R.id.iv_sub_right, Gravity.RIGHT}, {R.id.iv_sub_center, Gravity.CENTER_HORIZONTAL}, {R.id.iv_sub_left, Gravity.LEFT}};
        for (int[] align : aligns) {
            click(align[0]);
            assertEquals(align[1], title().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void fontsListDownloadIntoTheStripSetTheTitleAndDelete() throws Exception {
        // Waits for the font list to arrive from the test server, then appends a font whose file
        // name is "../x" and whose path is the first font's server path.
        waitFor(() -> !CardMakerModule.getFontListData().isEmpty());
        FontBeanS font = CardMakerModule.getFontListData().get(0);
        FontBeanS outside = new FontBeanS();
        outside.setRes_fonts_name("outside");
        outside.setRes_fonts_file_name("../x");
        outside.setRes_fonts_file_path(font.getRes_fonts_file_path());
        CardMakerModule.getFontListData().add(outside);
        click(R.id.iv_font_add);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_font_list);
        assertEquals(font.getRes_fonts_name(), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_font_name)).getText().toString());

        // Download on that last row opens no new dialog, and no file named x appears in the image
        // folder.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.llt_font_download).performClick();
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertFalse(new File(AppConstant.FULL_SAVE_IMAGE_FOLD_NAME, "x").exists());

        // The first font's download shows a progress dialog titled with the font name; the strip
        // holds two entries without it, as the count after deletion shows, so three means the font
        // was added.
        rows.getChildAt(0).findViewById(R.id.llt_font_download).performClick();
        DialogDownloadProcessing progress = (DialogDownloadProcessing) ShadowDialog.getLatestDialog();
        assertEquals(font.getRes_fonts_name(), ((TextView) progress.findViewById(R.id.tv_dialog_download_processing_subtitle)).getText().toString());
        LinearLayout strip = activity.findViewById(R.id.llt_font);
        waitFor(() -> strip.getChildCount() == 3);
        File file = new File(AppConstant.FULL_SAVE_FONT_FOLD_NAME, font.getRes_fonts_file_name());
        // The saved file must be as long as the stub server's copy, and the progress dialog must
        // end at 100 % and close.
        assertEquals(new File("stubs/server/data/fonts", font.getRes_fonts_file_name()).length(), file.length());
        assertEquals("100 %", ((TextView) progress.findViewById(R.id.tv_dialog_processing_percent_txt)).getText().toString());
        assertFalse(progress.isShowing());

        // Selecting the third strip entry gives the title the same Typeface instance its preview
        // uses, which is not the default one.
        strip.getChildAt(2).performClick();
        Typeface downloaded = ((TextView) strip.getChildAt(2).findViewById(R.id.tv_font)).getTypeface();
        assertSame(downloaded, title().getTypeface());
        assertNotEquals(Typeface.DEFAULT, downloaded);

        // Idles first so work posted by the selection settles; deleting from the sheet row then
        // removes both the file and the strip entry.
        ShadowLooper.idleMainLooper();
        rows.getChildAt(0).findViewById(R.id.llt_font_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(file.exists());
        assertEquals(2, strip.getChildCount());
    }

    @Test
    public void aFontDownloadThatCannotConnectClosesItsProgress() throws Exception {
        waitFor(() -> !CardMakerModule.getFontListData().isEmpty());
        FontBeanS unreachable = new FontBeanS();
        unreachable.setRes_fonts_name("unreachable");
        unreachable.setRes_fonts_file_name("unreachable.ttf");
        // Points at a local port where the connection is expected to fail; the progress dialog
        // must close on its own and no file may be left behind.
        unreachable.setRes_fonts_file_path("http://127.0.0.1:1/font/file/unreachable.ttf");
        CardMakerModule.getFontListData().add(unreachable);
        click(R.id.iv_font_add);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_font_list);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.llt_font_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DialogDownloadProcessing && progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertFalse(new File(AppConstant.FULL_SAVE_FONT_FOLD_NAME, "unreachable.ttf").exists());
    }

    @Test
    public void aReplyWhoseTextHasAnApostropheIsRead() {
        CommonJsonParser parser = new CommonJsonParser();
        // The apostrophe inside the value must come through the parser unchanged.
        parser.parserJson("{\"rdata\":[{\"res_font_name\":\"Chanwon's Pen\"}]}");
        assertEquals("Chanwon's Pen", ((CommonBean) parser.getData()).getRdata().optJSONObject(0).optString("res_font_name"));
    }

    @Test
    public void saveWithoutPhotoAsksForOneAndSavesNothing() {
        // The image folder is listed before and after to show no file was written; the editor asks
        // for a photo, the card table stays empty and the editor stays open.
        List<String> before = Arrays.asList(new File(AppConstant.FULL_SAVE_IMAGE_FOLD_NAME).list());
        click(R.id.btn_save);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof GomsBasicDialog && ask.isShowing());
        assertEquals("사진을 선택해 주세요", ((TextView) ask.findViewById(R.id.dialog_common_description)).getText().toString());
        assertEquals(before, Arrays.asList(new File(AppConstant.FULL_SAVE_IMAGE_FOLD_NAME).list()));
        assertTrue(new CardMakerDBHelper(activity).getCardListData().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveIntoAMissingFolderSavesNothingAndKeepsTheEditor() throws IOException {
        pickPhoto();
        // Deletes the image folder and everything under it, children before parents thanks to the
        // reverse order, so the save has nowhere to write; nothing reaches the table and the
        // editor stays open.
        Files.walk(new File(AppConstant.FULL_SAVE_IMAGE_FOLD_NAME).toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        click(R.id.btn_save);
        assertTrue(new CardMakerDBHelper(activity).getCardListData().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = MediaScanner.class)
    public void savedCardIsAScannedPngInTheTableAndComesFirstInTheTabWhenTheEditorCloses() throws Exception {
        // An older row is inserted and given an earlier regdate, so the new card must sort ahead
        // of it in the table and in the tab.
        CardMakerDBHelper db = new CardMakerDBHelper(activity);
        db.insertCardPhoto("content://media/external/images/media/1");
        db.getWritableDatabase().execSQL("UPDATE CardTable SET regdate = '2020-01-01 00:00:00'");
        pickPhoto();
        click(R.id.btn_save);

        // The scanned path is a cardmaker_ file in the image folder; the decoded PNG is as wide as
        // the card view and its centre shows the photo colour.
        assertTrue(MediaScanner.scanned.startsWith(AppConstant.FULL_SAVE_IMAGE_FOLD_NAME + "cardmaker_"));
        Bitmap png = BitmapFactory.decodeFile(MediaScanner.scanned);
        assertEquals(activity.findViewById(R.id.flt_root_card).getWidth(), png.getWidth());
        assertEquals(PHOTO_COLOR, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // The newest table row stores the file URI of the scanned PNG, and saving finishes the
        // editor.
        String uri = Uri.fromFile(new File(MediaScanner.scanned)).toString();
        assertEquals(uri, db.getCardListData().get(0).getCard_photo_path());
        assertTrue(activity.isFinishing());

        // A cancel result for the editor's request is delivered to main; afterwards the tab's grid
        // holds both cards, the new one first, and its thumbnail, loaded off the main thread,
        // shows the photo colour.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.findViewById(R.id.rv_card_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        waitFor(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        assertEquals(PHOTO_COLOR, centre(((ImageView) grid.getChildAt(0)).getDrawable()));
    }
}
