package kr.co.galnetra.module.quiz.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import kr.co.galnetra.imhero.MainActivity;
import kr.co.galnetra.module.quiz.R;

/** The quiz tab of the main screen, and the looper helpers its tests need. */
public class QuizTab {
    public final MainActivity main;

    private QuizTab(MainActivity main) {
        this.main = main;
    }

    /** The main screen, on the quiz tab. */
    public static QuizTab open() {
        QuizTab tab = new QuizTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((BottomNavigationView) tab.main.findViewById(kr.co.galnetra.imhero.R.id.bottom_navigation_view)).setSelectedItemId(kr.co.galnetra.imhero.R.id.navigation_quiz);
        return tab;
    }

    /** The quiz home, once its list has arrived from the server. */
    public static QuizTab home() {
        QuizTab tab = open();
        until(() -> tab.shown(R.id.btn_quiz_start));
        return tab;
    }

    /** The game, started from the quiz home. */
    public static QuizTab game() {
        QuizTab tab = home();
        tab.find(R.id.btn_quiz_start).performClick();
        pump(100);
        return tab;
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

    /**
     * Robolectric sets the clock back for each test but keeps the main thread's animation clock, whose
     * far time from these tests would hold back the animations of the tests that follow.
     */
    public static void resetAnimationClock() throws ReflectiveOperationException {
        Field state = AnimationUtils.class.getDeclaredField("sAnimationState");
        state.setAccessible(true);
        ((ThreadLocal<?>) state.get(null)).remove();
    }

    public Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public View find(int id) {
        return main.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    public boolean shown(int id) {
        return find(id) != null && find(id).getVisibility() == View.VISIBLE;
    }
}
