/*
 * Drives MainActivity under Robolectric against the local TestServer, started once for the class
 * before any activity is built. Each test builds the activity, idles the main looper and switches
 * bottom navigation tabs. It then checks which fragment the navigation host shows, what the home
 * and news screens contain, and how home's child fragments leave with it. It also checks how back
 * presses pop a stacked screen before the exit toast and a second press finishes. The news and
 * notice WebViews are expected to load BASE plus a path.
 */
package kr.co.galnetra.imhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.imhero.fragment.MainFragment;
import kr.co.galnetra.imhero.fragment.WebViewFragment;
import kr.co.galnetra.module.cardmaker.fragment.CardMakerMainFragment;
import kr.co.galnetra.module.quiz.fragment.QuizMainFragment;
import kr.co.galnetra.module.quiz.fragment.QuizMakeFragment;
import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeMainFragment;
import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeServerListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server.base.url system property wins; the default is used only when it is unset.
     */
    private static final String BASE = System.getProperty("server.base.url", "http://127.0.0.1:18080/");

    @BeforeClass
    public static void server() {
        // The home tab's video list and the WebView pages both point at this server, so it must be
        // up before the first activity is built.
        TestServer.start();
    }

    private static MainActivity main() {
        // setup() drives the activity to resumed and visible; the extra idle runs work those steps
        // posted, so the host's first fragment is in place before the test looks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Selects a bottom navigation item and returns whatever fragment the host then shows; without
     * the idle the navigation would still be pending and the previous fragment would be returned.
     */
    private static Fragment tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about ten seconds), for the list's adapter, which is
     * only set once the background load answers; it returns without failing if the adapter never
     * arrives, leaving the caller's later checks to fail.
     */
    private static void waitForVideos(View tab) throws InterruptedException {
        RecyclerView videos = tab.findViewById(kr.co.galnetra.module.youtubeplayer.R.id.rv_youtube_list);
        for (int i = 0; i < 1000 && videos.getAdapter() == null; i++) {
            // Sleeping lets the background thread progress, and the idle then runs whatever it
            // posted back to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeFirstThenEachTabShowsItsFragmentAndTheInterstitialGetsNoFill() throws InterruptedException {
        MainActivity main = main();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The start destination is the home fragment, reached as the host's primary navigation
        // fragment.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        Fragment youtube = tab(main, R.id.navigation_youtube);
        assertTrue(youtube instanceof YoutubeMainFragment);
        // its channel list loads in the background: let it arrive before the next tab, as a user would
        waitForVideos(youtube.getView());
        assertTrue(tab(main, R.id.navigation_quiz) instanceof QuizMainFragment);
        assertTrue(tab(main, R.id.navigation_cardmaker) instanceof CardMakerMainFragment);
        View news = tab(main, R.id.navigation_news).getView();
        // Unlike the notice embedded in home, the news tab keeps its toolbar and banner visible.
        assertEquals(View.VISIBLE, news.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.adview_banner).getVisibility());
        assertEquals(BASE + "news", shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(tab(main, R.id.navigation_home) instanceof MainFragment);

        // With no ad fill the interstitial field stays null, and MainActivity logs its
        // load-failure message, matched here by substring in its tag's log.
        assertNull(main.mInterstitialAd);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.contains("광고로드 실패")));
    }

    @Test
    public void homeTabShowsTheSingerTheVideosTheNoticeAndTheBanner() throws InterruptedException {
        MainActivity main = main();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment homeTab = ((NavHostFragment) fm.findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        ViewGroup home = (ViewGroup) homeTab.getView();
        assertEquals(main.getString(R.string.singer_name), ((TextView) home.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // findViewById would search depth first and could return the notice's hidden banner, which
        // shares this id, so the home layout's last child is taken instead.
        View banner = home.getChildAt(home.getChildCount() - 1); // the home's own, below the notice with its hidden one
        assertEquals(R.id.adview_banner, banner.getId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Home hosts two child fragments: the server video list and a WebViewFragment for the
        // notice with its toolbar and banner hidden.
        assertTrue(homeTab.getChildFragmentManager().findFragmentById(R.id.fcv_youtube) instanceof YoutubeServerListFragment);
        View notice = homeTab.getChildFragmentManager().findFragmentById(R.id.fcv_notice).getView();
        assertTrue(homeTab.getChildFragmentManager().findFragmentById(R.id.fcv_notice) instanceof WebViewFragment);
        assertEquals(View.GONE, notice.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.adview_banner).getVisibility());
        assertEquals(BASE + "notice", shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());

        // Waiting lets the list finish loading first, so the tab change below does not overlap the
        // load.
        waitForVideos(home);
        tab(main, R.id.navigation_news); // the list and the notice leave with the home tab
        assertNull(fm.findFragmentById(R.id.fcv_youtube));
        assertNull(fm.findFragmentById(R.id.fcv_notice));
    }

    @Test
    public void leavingHomeWhileItsVideosAreOnTheirWayIsSafe() throws InterruptedException {
        MainActivity main = main();
        Fragment home = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        waitForVideos(home.getView());
        ((YoutubeServerListFragment) home.getChildFragmentManager().findFragmentById(R.id.fcv_youtube)).checkYoutubeDate();
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("YoutubeServerListFragment").stream()
                .noneMatch(log -> log.msg.endsWith("mYoutubeData.size() : 20")); i++) {
            Thread.sleep(10); // the list's update is posted, not run
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_news);
        // executePendingTransactions completes the tab change before the idle runs the queued list
        // update, so that update arrives after home has left; the test passes when this does not
        // throw.
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof WebViewFragment);
    }

    @Test
    public void backPopsAStackedScreenFirstThenTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main();
        // Opens the quiz maker from the quiz tab, which stacks it on the navigation back stack
        // above the quiz main fragment.
        tab(main, R.id.navigation_quiz).getView().findViewById(kr.co.galnetra.module.quiz.R.id.btn_quiz_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.nav_host_fragment) instanceof QuizMakeFragment);
        // With a screen stacked, back only pops it and shows no toast.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.nav_host_fragment) instanceof QuizMainFragment);
        assertNull(ShadowToast.getLatestToast());

        // At the root the first back press only shows the toast and starts a two-second window.
        main.onBackPressed();
        assertEquals("이전 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the window, so the next press counts as a new first press: it toasts
        // again, making two toasts, and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed(); // too late: the toast again
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1000 ms after that second toast is inside its window, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
