/*
 * Drives the card tab of the main screen under Robolectric with two saved cards, checking the
 * header texts, the start button's launch, and the delete and share flows that run from a grid row
 * click through a popup menu to a confirm dialog. openTab writes both rows through the DB helper
 * and moves one's regdate back, so every test starts from the same activity and the same row
 * order. The ask helper is the shared path for the menu flows: it clicks the first grid child,
 * fires the chosen menu item through the popup's listener, drains the main looper and returns the
 * newest dialog.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.imhero.MainActivity;
import kr.co.galnetra.module.cardmaker.CardMakerMainActivity;
import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.adapter.CardListAdapter;
import kr.co.galnetra.module.cardmaker.db.CardMakerDBHelper;
import kr.co.galnetra.module.cardmaker.model.CardBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The card tab of the main screen with two saved cards: title, intro, start button, grid, and the card menu. */
@RunWith(RobolectricTestRunner.class)
public class CardMakerMainFragmentTest {
    /**
     * Both values are only stored as photo paths; the share test expects NEWER, parsed as a Uri,
     * as the sent stream.
     */
    private static final String OLDER = "content://media/external/images/media/1";
    private static final String NEWER = "content://media/external/images/media/2";
    private Activity tab;

    @Before
    public void openTab() {
        // Starts the shared local test server before the main activity is created.
        TestServer.start();
        CardMakerDBHelper db = new CardMakerDBHelper(RuntimeEnvironment.getApplication());
        db.insertCardPhoto(OLDER);
        db.insertCardPhoto(NEWER);
        // Moves OLDER's regdate back so the two rows differ in date; the tests rely on NEWER being
        // the first grid row and OLDER the second.
        db.getWritableDatabase().execSQL("UPDATE CardTable SET regdate = '2020-01-01 00:00:00' WHERE card_photo_path = ?", new Object[]{OLDER});
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tab is switched.
        tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) tab.findViewById(kr.co.galnetra.imhero.R.id.bottom_navigation_view))
                .setSelectedItemId(kr.co.galnetra.imhero.R.id.navigation_cardmaker);
        // Runs the work posted by the tab switch so the fragment's views and the grid are in place
        // before any test looks them up.
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView grid() {
        return tab.findViewById(R.id.rv_card_list);
    }

    /**
     * Needs at least one visible row, and always acts on the first one, which is NEWER here.
     */
    private Dialog ask(int action) {
        grid().getChildAt(0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener through its shadow with the chosen item instead of tapping a
        // rendered menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        // The dialog may be shown by posted work, so the looper is drained before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabShowsSingerIntroStartButtonAndSavedCards() {
        assertEquals("이찬원 포토 카드만들기", ((TextView) tab.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.tv_card_make)).getText().toString().startsWith("이찬원 가수를 좋아하시나요?"));
        assertEquals(2, grid().getAdapter().getItemCount());

        tab.findViewById(R.id.btn_cardmaker_start).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(CardMakerMainActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(10002, editor.requestCode);
    }

    @Test
    public void deleteAsksAndOnlyRightRemovesTheNewestCard() {
        Dialog keep = ask(R.id.action_delete);
        assertEquals("삭제하기", ((TextView) keep.findViewById(kr.co.galnetra.module.common.R.id.title_tv)).getText().toString());
        keep.findViewById(kr.co.galnetra.module.common.R.id.cancel_bt).performClick();
        assertEquals(2, grid().getAdapter().getItemCount());

        // Confirming with ok_bt2 removes the first row from both the grid and the database, so
        // only OLDER remains.
        ask(R.id.action_delete).findViewById(kr.co.galnetra.module.common.R.id.ok_bt2).performClick();
        assertEquals(1, grid().getAdapter().getItemCount());
        ArrayList<CardBean> left = new CardMakerDBHelper(tab).getCardListData();
        assertEquals(1, left.size());
        assertEquals(OLDER, left.get(0).getCard_photo_path());
    }

    @Test
    public void cardClickReachesItsOwnListWithTheRowsCurrentPosition() {
        // A throwaway adapter gets a listener that fails the test; if a click in the real grid
        // reached it, the listener would not belong to its own list.
        new CardListAdapter(tab, new ArrayList<>()).setOnItemClickListener((card, v, position) -> fail("another list's listener"));
        // Grid starts as NEWER, OLDER; the row view of OLDER is kept, then deleteItem(0) drops
        // NEWER from the adapter only, leaving the database with both. Clicking the kept view must
        // use its current position 0, not 1, so the confirmed delete empties the grid and removes
        // OLDER, leaving NEWER as the only database row.
        View older = grid().getChildAt(1);
        ((CardListAdapter) grid().getAdapter()).deleteItem(0);
        older.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(kr.co.galnetra.module.common.R.id.ok_bt2).performClick();
        assertEquals(0, grid().getAdapter().getItemCount());
        assertEquals(NEWER, new CardMakerDBHelper(tab).getCardListData().get(0).getCard_photo_path());
    }

    @Test
    public void shareAsksThenOpensTheChooserWithTheNewestCard() {
        ask(R.id.action_share).findViewById(kr.co.galnetra.module.common.R.id.ok_bt2).performClick();
        // Confirming share starts a chooser whose wrapped ACTION_SEND carries the first row's Uri
        // as its stream.
        Intent chooser = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(NEWER), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
