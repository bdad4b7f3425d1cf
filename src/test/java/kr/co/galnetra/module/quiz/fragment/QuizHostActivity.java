package kr.co.galnetra.module.quiz.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.quiz.R;

/** Hosts the quiz home as MainActivity's quiz tab does, in a container with the id nav_host_fragment. */
public class QuizHostActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(kr.co.galnetra.imhero.R.style.Theme_Imhero_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.nav_host_fragment);
        setContentView(container);
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new QuizMainFragment()).commitNow();
    }

    /** The quiz home, once its list has arrived from the server. */
    public static QuizHostActivity home() {
        QuizHostActivity activity = Robolectric.buildActivity(QuizHostActivity.class).setup().get();
        until(() -> activity.findViewById(R.id.btn_quiz_start).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The game, started from the quiz home. */
    public static QuizHostActivity game() {
        QuizHostActivity activity = home();
        activity.findViewById(R.id.btn_quiz_start).performClick();
        pump(100);
        return activity;
    }

    /**
     * Runs the main looper through ms of clock time, task by task: the game's stopwatch reposts itself
     * without delay, so the looper never idles while it runs.
     */
    public static void pump(int ms) {
        for (int t = 0; t < ms; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Waits for what comes back from another thread (server replies, Lottie files) through the main looper. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            pump(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    public boolean shown(int id) {
        return findViewById(id).getVisibility() == View.VISIBLE;
    }
}
