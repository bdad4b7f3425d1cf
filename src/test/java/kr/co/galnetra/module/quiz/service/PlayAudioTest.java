package kr.co.galnetra.module.quiz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.fragment.QuizTab;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayAudio service;

    @Before
    public void setUp() {
        TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        QuizTab.resetAnimationClock();
    }

    /** Hands the service every command the screen sent since the last call, as Android would; returns the last. */
    private String deliver() {
        String cmd = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            cmd = intent.getStringExtra("cmd");
            if (service == null) service = Robolectric.buildService(PlayAudio.class, intent).get(); // create() would idle the looper, which the running stopwatch never lets end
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
        tab.find(R.id.lottie_sound).performClick();
        assertEquals("play", deliver());
        assertTrue(service.objPlayer.isPlaying());

        tab.main.onBackPressed();
        QuizTab.pump(50);
        assertEquals("stop", deliver());
        assertFalse(service.objPlayer.isPlaying());
    }
}
