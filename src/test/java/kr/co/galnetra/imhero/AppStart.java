package kr.co.galnetra.imhero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import kr.co.galnetra.TestServer;

/**
 * The app's start, not a test (surefire's default includes do not match the name):
 *
 *   mvn -q test -Dtest=AppStart
 *
 * Starts the server stand-in, then the manifest's launcher, and follows the activities it starts as
 * a user would: it waits out the splash, taps through the onboarding, confirms the permission notice
 * and grants what the gate asks for, up to the main screen. Each screen (and dialog) is written to
 * target/screens/ as a PNG; it prints the screens it reached and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    private static final long WAIT_MS = 10_000;

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            Activity activity = controller.get();
            settle();
            System.out.println("AppStart: reached " + type.getSimpleName() + " -> "
                    + Screens.write(activity.getWindow().getDecorView(), String.format("%02d-%s", screen++, type.getSimpleName())));
            intent = null;
            ShadowActivity.PermissionsRequest answered = null;
            Dialog confirmed = null;
            for (long waited = 0; intent == null && waited < WAIT_MS && !activity.isFinishing(); waited += 500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null) break;
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                Dialog dialog = ShadowDialog.getLatestDialog();
                View onboardingButton = activity.findViewById(kr.co.galnetra.module.welcome.R.id.buttonOnBoardingAction);
                if (request != null && request != answered) {
                    answered = request;
                    System.out.println("AppStart: granting " + Arrays.toString(request.requestedPermissions));
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                } else if (dialog != null && dialog != confirmed && dialog.isShowing()) {
                    confirmed = dialog;
                    System.out.println("AppStart: dialog -> " + Screens.write(dialog.getWindow().getDecorView(),
                            String.format("%02d-%s", screen++, dialog.getClass().getSimpleName())));
                    dialog.findViewById(kr.co.galnetra.module.common.R.id.btn_ok).performClick();
                } else if (onboardingButton != null) {
                    onboardingButton.performClick();
                }
            }
            if (intent == null) {
                System.out.println("AppStart: " + type.getSimpleName() + " started no other screen");
            }
            controller.pause().stop();
        }
    }

    /** Lets the main looper and the network threads (server stand-in) run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
