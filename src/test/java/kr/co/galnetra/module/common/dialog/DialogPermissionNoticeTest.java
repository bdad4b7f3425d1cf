/*
 * Checks that pressing the confirm button of DialogPermissionNotice closes it and then calls both
 * of its listeners.
 */
package kr.co.galnetra.module.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.galnetra.module.common.R;

@RunWith(RobolectricTestRunner.class)
public class DialogPermissionNoticeTest {

    @Test
    public void confirmClosesTheNoticeAndGoesOnToTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each listener call as it happens, so the assertion below checks order as well as
        // content.
        final List<String> calls = new ArrayList<>();
        DialogPermissionNotice notice = new DialogPermissionNotice(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("view " + v.getId());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                calls.add("ok " + which);
            }
        });
        notice.show();
        notice.findViewById(R.id.btn_ok).performClick();
        assertFalse(notice.isShowing());
        // The view listener runs first with the pressed button's id, then the dialog listener with
        // BUTTON_POSITIVE as which.
        assertEquals(List.of("view " + R.id.btn_ok, "ok " + DialogInterface.BUTTON_POSITIVE), calls);
    }
}
