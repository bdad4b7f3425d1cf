/*
 * Checks that the quiz game's background music runs through the PlayAudio service: the screen's
 * started-service commands are captured by Robolectric and handed by deliver to one service
 * instance, whose MediaPlayer the test then inspects. The game sends play with looping on, the
 * speaker toggles stop and play with the old player released, and back or another tab sends stop.
 */
package kr.co.galnetra.module.quiz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.imhero.fragment.MainFragment;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.fragment.QuizTab;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayAudio service;

    @Before
    public void setUp() {
        TestServer.start();
        // Every media source reports a 1000 ms length and no preparation delay, so the shadow
        // MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        QuizTab.resetAnimationClock();
    }

    /** Hands the service every command the screen sent since the last call, as Android would; returns the last. */
    private String deliver() {
        String cmd = null;
        // Drains the started services in order; it returns null when the screen started nothing
        // since the last call.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            cmd = intent.getStringExtra("cmd");
            if (service == null) service = Robolectric.buildService(PlayAudio.class, intent).get(); // create() would idle the looper, which the running stopwatch never lets end
            // The one instance is kept across calls, so later commands act on the same objPlayer.
            service.onStartCommand(intent, 0, 1);
        }
        return cmd;
    }

    @Test
    public void theMusicLoopsWhileTheGameRunsTheSpeakerTogglesItAndLeavingStopsIt() {
        QuizTab tab = QuizTab.game();
        assertEquals("play", deliver());
        assertTrue(service.objPlayer.isPlaying());
        assertTrue(service.objPlayer.isLooping());

        tab.find(R.id.lottie_sound).performClick();
        assertEquals("stop", deliver());
        assertFalse(service.objPlayer.isPlaying());
        // Keeping the stopped player lets the test check it was released once play built a new
        // one.
        MediaPlayer stopped = service.objPlayer;
        tab.find(R.id.lottie_sound).performClick();
        assertEquals("play", deliver());
        assertTrue(service.objPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState()); // released, not just dropped

        tab.main.onBackPressed();
        QuizTab.pump(50);
        assertEquals("stop", deliver());
        assertFalse(service.objPlayer.isPlaying());
    }

    @Test
    public void anotherTabEndsTheGameAndItsMusicAndLeavesNoBackEntry() {
        QuizTab tab = QuizTab.game();
        assertEquals("play", deliver());
        ((BottomNavigationView) tab.find(kr.co.galnetra.imhero.R.id.bottom_navigation_view)).setSelectedItemId(kr.co.galnetra.imhero.R.id.navigation_home);
        // Switching tabs must stop the music just as leaving by back does.
        QuizTab.pump(50);
        assertEquals("stop", deliver());
        assertFalse(service.objPlayer.isPlaying());

        // Back after the tab switch reaches the main screen's exit toast, which shows the game
        // left nothing on the back stack.
        tab.main.onBackPressed();
        QuizTab.pump(50);
        assertEquals("이전 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.screen() instanceof MainFragment);
    }
}
