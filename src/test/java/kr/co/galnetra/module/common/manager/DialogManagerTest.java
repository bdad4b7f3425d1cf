/*
 * Drives DialogManager's builder with a command from DialogCommandFactory for the bottom_basic and
 * permission dialog types, presses one button, and reads back what the callback received. The
 * callback takes the "btn_type" string from the Bundle held in BaseBean and appends it to
 * btnTypes, which keeps growing within a test, so pressing cancel and then ok must leave exactly
 * LEFT then RIGHT. showAndPress sets every builder value on each call and returns the dismissed
 * dialog so its texts can still be read.
 */
package kr.co.galnetra.module.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.galnetra.module.common.R;
import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    private CustomActivity activity;
    /**
     * Filled by the callback in press order; each test gets its own list.
     */
    private final List<String> btnTypes = new ArrayList<>();
    private final WaterCallBack callBack = new WaterCallBack() {
        @Override
        public void callback(BaseBean baseBean) {
            // The cast assumes the command hands the callback a Bundle as the bean's object.
            btnTypes.add(((Bundle) baseBean.getObject()).getString("btn_type"));
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
    }

    /** Shows the dialog of this type and presses the button with this id. */
    private Dialog showAndPress(String type, int buttonId) {
        DialogManager.I().setTitle("삭제하기").setMessage("해당 사진을 삭제하시겠습니까?").setShowTitle(true)
                .setShowMessage(true).setNagativeBtnName(R.string.no).setPositiveBtnName(R.string.yes)
                .setCancelable(true).setCancelTouchOutSide(true)
                .setCommand(DialogCommandFactory.I().createDialogCommand(activity, type, callBack))
                .showDialog(activity);
        // The dialog just shown by showDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        // Whichever button is pressed, the dialog must be closed afterwards.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theBasicDialogShowsTitleMessageAndButtonsAndReportsEachButton() {
        String type = DialogCommandFactory.DIALOG_TYPE.bottom_basic.name();
        Dialog dialog = showAndPress(type, R.id.cancel_bt);
        assertEquals("삭제하기", text(dialog, R.id.title_tv));
        assertEquals("해당 사진을 삭제하시겠습니까?", text(dialog, R.id.context_tv1));
        assertEquals(activity.getString(R.string.no), text(dialog, R.id.cancel_bt));
        assertEquals(activity.getString(R.string.yes), text(dialog, R.id.ok_bt2));
        showAndPress(type, R.id.ok_bt2);
        assertEquals(List.of("LEFT", "RIGHT"), btnTypes);
    }

    @Test
    public void thePermissionDialogReportsLeftAndRight() {
        // For the permission type the buttons show finish and setting_move rather than the no and
        // yes names set on the builder, so the command's own texts win.
        Dialog dialog = showAndPress("permission", R.id.cancel_bt);
        assertEquals(activity.getString(R.string.finish), text(dialog, R.id.cancel_bt));
        assertEquals(activity.getString(R.string.setting_move), text(dialog, R.id.ok_bt2));
        showAndPress("permission", R.id.ok_bt2);
        assertEquals(List.of("LEFT", "RIGHT"), btnTypes);
    }
}
