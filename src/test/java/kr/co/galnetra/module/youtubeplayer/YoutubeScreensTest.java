package kr.co.galnetra.module.youtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.youtubeplayer.adapter.MusicListAdapter;
import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDB.YoutubePlayTable;
import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDBHelper;
import kr.co.galnetra.module.youtubeplayer.helper.SwipeAndDragHelper;
import kr.co.galnetra.module.youtubeplayer.manager.DBManager;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YoutubeScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** DBManager keeps the helper of the first context for the process, and each test has its own application. */
    @Before
    public void forgetTheLastTestsDatabase() throws Exception {
        Field helper = DBManager.class.getDeclaredField("mYoutubePlayerDBHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_youtube_title)).getText().toString();
    }

    @Test
    public void channelListPagesAtTheEndAndStartsOverOnPull() throws Exception {
        YoutubeListActivity activity = Robolectric.buildActivity(YoutubeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_youtube_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("채널 영상 18", title(list, 0));

        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 18);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_youtube_list);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("채널 영상 18", title(list, 0));
    }

    static String playing(android.app.Activity player) {
        return ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Lets the playing track run to its end. */
    static void endTrack() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.CLIP_MILLIS));
    }

    /** Drags a row the way ItemTouchHelper reports it to the players' SwipeAndDragHelper. */
    static void drag(RecyclerView list, int from, int to) {
        new SwipeAndDragHelper((MusicListAdapter) list.getAdapter()).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }

    static SQLiteDatabase favourites(String... idTitleDate) {
        SQLiteDatabase db = new YoutubePlayerDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < idTitleDate.length; i += 3) {
            ContentValues row = new ContentValues();
            row.put(YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID, idTitleDate[i]);
            row.put(YoutubePlayTable.YOUTUBEPLAYER_TITLE, idTitleDate[i + 1]);
            row.put(YoutubePlayTable.YOUTUBEPLAYER_REGDATE, idTitleDate[i + 2]);
            db.insert(YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, row);
        }
        return db;
    }

    @Test
    public void myMusicPlaysFavouritesNewestFirstAndDeletesRows() throws Exception {
        SQLiteDatabase db = favourites("old", "A", "2024-01-01 09:00:00", "new", "C", "2024-01-03 09:00:00",
                "mid", "B", "2024-01-02 09:00:00");
        YoutubeMyMusicPlayerActivity player = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = player.findViewById(R.id.rv_youtube_music_list);
        assertEquals("C", title(list, 0));
        assertEquals("B", title(list, 1));
        assertEquals("A", title(list, 2));
        assertEquals("C", playing(player));
        assertEquals(" / 00:30", ((TextView) player.findViewById(R.id.tv_music_total_time)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.tv_music_status)).getText().toString().contains("PLAYING"));

        View rowDelete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertEquals(View.GONE, rowDelete.getVisibility());
        player.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rowDelete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, rowDelete.getVisibility());
        rowDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A", title(list, 1));
        assertEquals(0, db.query(YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID + "=?",
                new String[]{"mid"}, null, null, null).getCount());
    }

    @Test
    public void reorderKeepsTheCurrentTrackFoundById() throws Exception {
        favourites("a", "A", "2024-01-03 09:00:00", "b", "B", "2024-01-02 09:00:00", "c", "C", "2024-01-01 09:00:00");
        YoutubeMyMusicPlayerActivity myMusic = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = myMusic.findViewById(R.id.rv_youtube_music_list);
        drag(list, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C", title(list, 0));
        assertEquals("A", title(list, 1));
        endTrack();
        assertEquals("B", playing(myMusic));
    }
}
