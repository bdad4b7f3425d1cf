/*
 * Checks that CommandExit, given an activity and an empty argument, finishes the activity and
 * kills the current process.
 */
package kr.co.galnetra.module.common.command;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CommandExitTest {

    @Test
    public void exitFinishesTheActivityAndEndsTheProcess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CommandExit().command(activity, "");
        assertTrue(activity.isFinishing());
        // ShadowProcess only records the killed pid, so the test run goes on after the call.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
