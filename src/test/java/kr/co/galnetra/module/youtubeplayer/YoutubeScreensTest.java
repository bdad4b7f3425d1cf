/*
 * Exercises the YouTube module's screens against the test server: the channel list with paging,
 * pull to refresh and row taps; the main screen's tab opening both players; the favourites player
 * reading its SQLite table newest first, deleting and reordering; the server playlist player
 * playing in turn and storing a favourite; the home list's once-a-day upload; and observer
 * registration. Static helpers run the main looper while replies come from other threads or from
 * AsyncTask's serial executor, insert favourite rows, drag rows and let a track end.
 */
package kr.co.galnetra.module.youtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.imhero.MainActivity;
import kr.co.galnetra.module.common.util.AES256Cipher;
import kr.co.galnetra.module.youtubeplayer.adapter.MusicListAdapter;
import kr.co.galnetra.module.youtubeplayer.adapter.YoutubeListAdapter;
import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDB.YoutubePlayTable;
import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDBHelper;
import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeServerListFragment;
import kr.co.galnetra.module.youtubeplayer.helper.SwipeAndDragHelper;
import kr.co.galnetra.module.youtubeplayer.manager.DBManager;
import kr.co.galnetra.module.youtubeplayer.manager.ObserverManager;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.util.DateUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.youtube.player.YouTubePlayerView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YoutubeScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** DBManager keeps the helper of the first context for the process, and each test has its own application. */
    @Before
    public void forgetTheLastTestsDatabase() throws Exception {
        // Sets the private static field to null through reflection, so no helper built on an
        // earlier test's application stays in it.
        Field helper = DBManager.class.getDeclaredField("mYoutubePlayerDBHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep and a looper idle, about 10 s, before the final
        // assert fails the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll and idle before reading a title.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_youtube_title)).getText().toString();
    }

    /** Waits until the AsyncTasks started so far have done their background part; what they post waits on the main looper. */
    static void fetched() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs its tasks one at a time in order, so this latch opens only
        // after every AsyncTask queued before it has finished; the wait gives up after 10 s.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void channelListPagesAtTheEndAndStartsOverOnPull() throws Exception {
        YoutubeListActivity activity = Robolectric.buildActivity(YoutubeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_youtube_list);
        // The channel's 18 videos arrive 10 to a page, newest first, so the first row carries the
        // highest number.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("채널 영상 18", title(list, 0));

        // Scrolling to the last row asks for the next page.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fetched();
        assertEquals(10, list.getAdapter().getItemCount()); // the next page joins the shown list on the main thread
        // The second page adds the other 8.
        waitFor(() -> list.getAdapter().getItemCount() == 18);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_youtube_list);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The list is emptied at once, then refilled from the first page.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the first rows out
        assertEquals("채널 영상 18", title(list, 0));

        shadowOf(activity).clickMenuItem(android.R.id.home); // the toolbar's back arrow
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelListLeftBeforeItsReplyDoesNotCrash() throws Exception {
        // Destroyed before any reply is handled; fetched and idle then deliver that reply to the
        // gone screen.
        Robolectric.buildActivity(YoutubeListActivity.class).create().start().stop().destroy();
        fetched();
        shadowOf(Looper.getMainLooper()).idle(); // the reply finds the screen gone
    }

    @Test
    public void channelRowsReportToTheirOwnListAtTheirCurrentPlace() throws Exception {
        YoutubeListActivity activity = Robolectric.buildActivity(YoutubeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_youtube_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        YoutubeListAdapter adapter = (YoutubeListAdapter) list.getAdapter();
        List<String> taps = new ArrayList<>();
        // Each tap records position and title, so a stale position or a tap routed to another
        // adapter's listener would show in taps.
        adapter.setOnItemClickListener((item, view, pos) -> taps.add(pos + " " + item.getTitle()));
        // A second adapter with its own listener must not take over this list's taps.
        new YoutubeListAdapter(activity, new ArrayList<>()).setOnItemClickListener((item, view, pos) -> taps.add("other list"));
        // After row 0 is deleted and the list settles, the row now at position 0 must report
        // position 0 and the 17th video.
        adapter.deleteItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("0 채널 영상 17"), taps);
        // Inserting at 0 must rebind the first row with the new title.
        adapter.addItem(new YoutubeBeanS("new", "새 영상", "", "2024-05-01", ""), 0);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("새 영상", title(list, 0));
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper before callers look at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabShowsTheChannelListAndOpensBothPlayers() throws Exception {
        MainActivity main = main();
        ((BottomNavigationView) main.findViewById(kr.co.galnetra.imhero.R.id.bottom_navigation_view)).setSelectedItemId(kr.co.galnetra.imhero.R.id.navigation_youtube);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_youtube_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Each button starts its player activity; getNextStartedActivity returns them in the order
        // they were started.
        main.findViewById(R.id.btn_youtube_music_player).performClick();
        assertEquals(YoutubeMusicPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_youtube_my_music).performClick();
        assertEquals(YoutubeMyMusicPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static String playing(android.app.Activity player) {
        // The players show the current track's title in the toolbar, so this reads what is
        // playing.
        return ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Lets the playing track run to its end. */
    static void endTrack() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.CLIP_MILLIS));
    }

    /** Drags a row the way ItemTouchHelper reports it to the players' SwipeAndDragHelper. */
    static void drag(RecyclerView list, int from, int to) {
        // Calls onMove with the two rows' view holders directly; both positions must be laid out,
        // or a null holder is passed.
        new SwipeAndDragHelper((MusicListAdapter) list.getAdapter()).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }

    /**
     * Takes flat triples of video id, title and registration date and inserts one row each; with
     * no arguments it inserts nothing and only returns the writable database.
     */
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
        // Inserted out of date order, so the list order shows the sort by date.
        SQLiteDatabase db = favourites("old", "A", "2024-01-01 09:00:00", "new", "C", "2024-01-03 09:00:00",
                "mid", "B", "2024-01-02 09:00:00");
        ActivityController<YoutubeMyMusicPlayerActivity> controller = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).setup();
        YoutubeMyMusicPlayerActivity player = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = player.findViewById(R.id.rv_youtube_music_list);
        assertEquals("C", title(list, 0));
        assertEquals("B", title(list, 1));
        assertEquals("A", title(list, 2));
        // The newest favourite, C, plays first, with a total time of 30 seconds.
        assertEquals("C", playing(player));
        assertEquals(" / 00:30", ((TextView) player.findViewById(R.id.tv_music_total_time)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.tv_music_status)).getText().toString().contains("PLAYING"));

        View rowDelete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertEquals(View.GONE, rowDelete.getVisibility());
        // The screen's delete button puts the rows in delete mode; the row's icon is looked up
        // again because the rows are bound again.
        player.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rowDelete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, rowDelete.getVisibility());
        rowDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting B leaves C and A, and its mid row is gone from the table.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A", title(list, 1));
        assertEquals(0, db.query(YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID + "=?",
                new String[]{"mid"}, null, null, null).getCount());
        assertNull(new YoutubePlayerDBHelper(player).getYoutubePlayerIdx(3)); // the deleted row

        controller.pause().stop().destroy(); // while playing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A next task time of zero means nothing is left scheduled on the looper once the screen
        // is gone.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void myMusicTappedBeforeThePlayerIsReadyOrEmptyPlaysTheVideoGiven() throws Exception {
        favourites("a", "A", "2024-01-02 09:00:00", "b", "B", "2024-01-01 09:00:00");
        // Only created, so the player has not been started when the row is clicked.
        ActivityController<YoutubeMyMusicPlayerActivity> controller = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).create();
        RecyclerView list = controller.get().findViewById(R.id.rv_youtube_music_list);
        // Measuring and laying the list out by hand creates the rows before the activity starts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped row B plays once the activity starts, rather than the newest, A, and its row
        // shows the play icon.
        assertEquals("B", playing(controller.get()));
        assertEquals(View.VISIBLE, playIcon(list, 1));
        controller.pause().stop().destroy();
        // Empties the table so the next player has no favourites.
        favourites().delete(YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeMyMusicPlayerActivity.class)
                .putExtra(YoutubeMyMusicPlayerActivity.EXTRA_YOUTUBE_ID, "solo").putExtra(YoutubeMyMusicPlayerActivity.EXTRA_YOUTUBE_TITLE, "Solo");
        // With no favourites, the intent's id and title are what the player plays.
        YoutubeMyMusicPlayerActivity empty = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after its track ends, the player still shows the given video.
        endTrack();
        assertEquals("Solo", playing(empty));
    }

    static RecyclerView playlist(YoutubeMusicPlayerActivity player) throws InterruptedException {
        RecyclerView list = player.findViewById(R.id.rv_youtube_music_list);
        // The server playlist holds 4 tracks.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static int playIcon(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_play).getVisibility();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void playlistPlaysTheServerListInTurnAndStoresTheFavourite() throws Exception {
        YoutubeMusicPlayerActivity player = Robolectric.buildActivity(YoutubeMusicPlayerActivity.class).setup().get();
        assertTrue(player.getPackageManager().getActivityInfo(player.getComponentName(), 0).supportsPictureInPicture()); // home enters it
        RecyclerView list = playlist(player);
        assertEquals("첫 번째 노래", playing(player));
        assertEquals(View.VISIBLE, playIcon(list, 0));
        assertTrue(((TextView) player.findViewById(R.id.tv_music_status)).getText().toString().contains("PLAYING"));

        favourites("x", "X", "2024-01-01 09:00:00");
        // A favourites player opened alongside must not change what this player plays.
        Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).setup(); // open too, e.g. from picture-in-picture
        // Tapping the third row plays it and moves the play icon from row 0 to row 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("세 번째 노래", playing(player));
        assertEquals(View.VISIBLE, playIcon(list, 2));
        assertEquals(View.GONE, playIcon(list, 0));
        endTrack();
        assertEquals("네 번째 노래", playing(player));
        // The end of the last track wraps round to the first.
        endTrack();
        assertEquals("첫 번째 노래", playing(player));

        // Marking the playing first track toasts and stores one row with its video id.
        player.findViewById(R.id.iv_favorite).performClick();
        assertEquals("추가되었습니다", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = new YoutubePlayerDBHelper(player).getReadableDatabase();
        assertEquals(1, db.query(YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID + "=?",
                new String[]{"aaaaaaaaa01"}, null, null, null).getCount());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void reorderKeepsTheCurrentTrackInBothPlayers() throws Exception {
        ActivityController<YoutubeMusicPlayerActivity> controller = Robolectric.buildActivity(YoutubeMusicPlayerActivity.class).setup();
        RecyclerView list = playlist(controller.get());
        // Moving the fourth track to the top puts the playing first track at position 1.
        drag(list, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("네 번째 노래", title(list, 0));
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // the playing row, not bound again since the drag
        shadowOf(Looper.getMainLooper()).idle();
        endTrack();
        // Turns follow the new order: after position 1 comes position 2, and after the moved
        // fourth track at 0 comes the first track at 1.
        assertEquals("두 번째 노래", playing(controller.get()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        endTrack();
        assertEquals("첫 번째 노래", playing(controller.get()));
        controller.pause().stop().destroy();

        // Newest first the list reads A, B, C, with A playing.
        favourites("a", "A", "2024-01-03 09:00:00", "b", "B", "2024-01-02 09:00:00", "c", "C", "2024-01-01 09:00:00");
        YoutubeMyMusicPlayerActivity myMusic = Robolectric.buildActivity(YoutubeMyMusicPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = myMusic.findViewById(R.id.rv_youtube_music_list);
        // Dragging C to the top gives C, A, B; A keeps playing, so its end leads to B.
        drag(list, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C", title(list, 0));
        assertEquals("A", title(list, 1));
        endTrack();
        assertEquals("B", playing(myMusic));
        drag(list, 2, 0); // the playing row
        myMusic.findViewById(R.id.iv_delete).performClick(); // rebinds every row
        shadowOf(Looper.getMainLooper()).idle();
        // After every row is bound again the play icon marks the moved playing row at position 0.
        assertEquals(View.VISIBLE, playIcon(list, 0));
    }

    /** The home tab's newest videos, once shown. */
    static RecyclerView homeList() throws InterruptedException {
        // Each call builds a new MainActivity, whose home tab fills this list.
        RecyclerView list = main().findViewById(R.id.rv_youtube_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The server's answer to the day's cache check (code 302). */
    static JSONObject cacheCheck() throws Exception {
        // Posts today's date and singer 2 to the URL for code 302; the first rdata entry holds the
        // day's upload count and the uploaded JSON.
        FormBody form = new FormBody.Builder().add("youtube_date", DateUtil.getCurrentDate()).add("singer_idx", "2").build();
        Request request = new Request.Builder().url(YoutubeModule.mGomsJNI.requestURL("302")).post(form).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new JSONObject(reply).getJSONArray("rdata").getJSONObject(0);
    }

    @Test
    public void homeListSearchesOnceADayAndOpensTheTappedVideo() throws Exception {
        // The server keeps each day's upload for the whole run: use a day that no other test has.
        TimeZone zone = TimeZone.getDefault();
        String today = DateUtil.getCurrentDate();
        // Etc/GMT-14 is UTC+14; if it still gives today's date, UTC-12, 26 hours behind it, gives
        // another.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        if (DateUtil.getCurrentDate().equals(today)) TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        try {
            // No upload yet for the chosen day.
            assertEquals("0", cacheCheck().getString("res_youtube_update_total"));
            RecyclerView list = homeList();
            assertEquals("채널 영상 18", title(list, 0));
            assertEquals("2024-04-13", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_youtube_desc)).getText().toString());
            // Showing the list uploads the day's search result in the background; wait until the
            // server counts one upload.
            waitFor(() -> {
                try {
                    return cacheCheck().getString("res_youtube_update_total").equals("1");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // The upload is AES-encoded with the module's IV and key; decoded, it holds 10 items.
            String upload = AES256Cipher.AES_Decode(cacheCheck().getString("res_youtube_json"),
                    YoutubeModule.mGomsJNI.ivKey(), YoutubeModule.mGomsJNI.encryptKey());
            assertEquals(10, new JSONObject(upload).getJSONArray("items").length());

            list = homeList();
            assertEquals("채널 영상 18", title(list, 0));
            // A second home list on the same day must not upload again; the sleep gives a stray
            // upload time to arrive before the count is read.
            Thread.sleep(300);
            assertEquals("1", cacheCheck().getString("res_youtube_update_total"));

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // The row's context is the MainActivity, which starts the player.
            Intent intent = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
            assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
            YoutubePlayerActivity video = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("채널 영상 17", playing(video));
            assertEquals("VIDEO_STARTED", ((TextView) video.findViewById(R.id.tv_music_status)).getText().toString());
        } finally {
            // The default zone is restored even when an assertion fails, since it is shared by the
            // whole process.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void homeListShownAgainHoldsEachVideoOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted in a plain FragmentActivity, without its toolbar.
        YoutubeServerListFragment fragment = new YoutubeServerListFragment().showToolbar(false);
        FragmentManager manager = host.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> ((RecyclerView) host.findViewById(R.id.rv_youtube_list)).getAdapter() != null);
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow(); // a new view, as on return from the back stack
        RecyclerView list = host.findViewById(R.id.rv_youtube_list);
        waitFor(() -> list.getAdapter() != null);
        // Still 10, so the new view did not add the videos a second time.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void anEarlierScreensUnregisterLeavesTheLaterObserver() {
        ObserverManager.Observer first = () -> { }, second = () -> { };
        ObserverManager observers = ObserverManager.I(RuntimeEnvironment.getApplication());
        observers.registerObserver(first);
        observers.registerObserver(second);
        // Unregistering the earlier observer must leave the later one as the current observer.
        observers.unRegisterObserver(first);
        assertSame(second, observers.getObserver());
    }
}
