/*
 * Tests StartActivity, the permission gate in front of the main screen. Each test grants some of
 * three permissions, builds the gate and idles the looper. It then checks whether the gate starts
 * MainActivity, asks for the missing permissions directly, or shows a notice dialog first. After a
 * denial it checks the sheet whose buttons open the app's settings or exit. A USB state reported
 * as connected closes the gate without starting the main screen.
 */
package kr.co.galnetra.imhero;

import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.common.dialog.DialogPermissionNotice;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start(); // the gate shows the main layout, whose home tab asks the server
    }

    /**
     * Grants go to the shared application before the activity is built, so the gate's checks
     * during setup see them; grants made earlier in the same test still hold.
     */
    private static StartActivity gate(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        StartActivity gate = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gate;
    }

    @Test
    public void everyPermissionGrantedOpensTheMainScreen() {
        StartActivity gate = gate(WRITE_EXTERNAL_STORAGE, READ_PHONE_NUMBERS, READ_PHONE_STATE);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void aConnectedUsbCableClosesTheGateWithoutTheMainScreen() {
        // A sticky broadcast stays available after it is sent, so the gate can read a connected
        // USB state on startup even though the broadcast precedes it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));
        StartActivity gate = gate(WRITE_EXTERNAL_STORAGE, READ_PHONE_NUMBERS, READ_PHONE_STATE);
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void oneMissingIsAskedAtOnce() {
        // With exactly one permission missing, the request goes out directly and no notice dialog
        // appears.
        StartActivity gate = gate(READ_PHONE_NUMBERS, READ_PHONE_STATE);
        assertNull(ShadowDialog.getLatestDialog());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(gate).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void twoOrMoreMissingShowTheNoticeWhoseButtonAsks() {
        // With two missing, the notice comes first and nothing is requested until its OK button is
        // pressed; the request then lists the two missing permissions in this order.
        StartActivity gate = gate(READ_PHONE_STATE);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof DialogPermissionNotice);
        assertNull(shadowOf(gate).getLastRequestedPermission());
        notice.findViewById(kr.co.galnetra.module.common.R.id.btn_ok).performClick();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_NUMBERS},
                shadowOf(gate).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDenialShowsTheSheetWhoseRightOpensSettingsAndLeftExits() {
        StartActivity gate = gate(READ_PHONE_NUMBERS, READ_PHONE_STATE);
        // The sheet's right button opens this app's details page in the system settings and
        // finishes the gate.
        deny(gate).findViewById(kr.co.galnetra.module.common.R.id.ok_bt2).performClick();
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());
        assertTrue(gate.isFinishing());

        // READ_PHONE_NUMBERS and READ_PHONE_STATE are still granted from the first gate, so this
        // second gate again asks for the storage permission alone.
        gate = gate();
        deny(gate).findViewById(kr.co.galnetra.module.common.R.id.cancel_bt).performClick();
        assertTrue(gate.isFinishing());
        // The left button finishes the gate and also kills the process, as ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Denies what the gate asked for and returns the sheet that follows. */
    private static Dialog deny(StartActivity gate) {
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Returns the gate's own request code and permission list with every result denied, as the
        // system would, then idles so the sheet can appear.
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
