/*
 * Checks the launch flow: the first splash of the process starts OnBoardingThreeActivity after 2
 * seconds, whose action button turns pages until it reads start and then opens StartActivity; a
 * later splash goes straight to StartActivity, and back within the 2 seconds leaves without a next
 * screen.
 */
package kr.co.galnetra.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.co.galnetra.imhero.StartActivity;
import kr.co.galnetra.module.welcome.onboarding.onboardingThird.OnBoardingThreeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsTwoSecondsThenOnboardingOnceThenTheGate() {
        WelcomeModule.isStart = false; // the first splash of the process
        assertEquals(OnBoardingThreeActivity.class.getName(), afterSplash().getComponent().getClassName());

        Activity onboarding = Robolectric.buildActivity(OnBoardingThreeActivity.class).setup().get();
        Button action = onboarding.findViewById(R.id.buttonOnBoardingAction);
        // The first three clicks only turn pages; none starts an activity.
        for (int page = 1; page < 4; page++) {
            action.performClick();
            assertNull(shadowOf(onboarding).getNextStartedActivity());
        }
        assertEquals(onboarding.getString(R.string.start), action.getText().toString());
        action.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        // Onboarding is shown once: the second splash in this test goes straight to StartActivity.
        assertEquals(StartActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void backWithinTwoSecondsLeavesWithoutTheNextScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is destroyed before its 2 s delay ends; idling 2100 ms then runs anything
        // still posted, and none of it may start the next screen.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Runs a splash until it starts the next screen, which must come 2 s after it was created. */
    private static Intent afterSplash() {
        // Measured from before creation, on the same clock that idleFor advances.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            // Idling in 10 ms steps keeps the measured time within one step of the moment the next
            // screen starts, inside the 2000 to 2099 ms window checked below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        long shown = SystemClock.uptimeMillis() - created;
        assertTrue("shown for " + shown + " ms", shown >= 2000 && shown < 2100);
        assertTrue(splash.isFinishing());
        return next;
    }
}
