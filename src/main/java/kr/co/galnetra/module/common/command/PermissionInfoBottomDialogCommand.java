/*
 * Shows a bottom permission-info dialog whose title and message come from the Bundle passed to
 * onCommand, and turns each button press into a callback. The left button reports a FAIL bean and
 * the right button a SUCCESS bean; each replaces the bean's object with a Bundle naming the button
 * under EXT_BTN_TYPE, calls the stored callback, then dismisses the dialog. The activity and
 * callback are per instance, while the dialog code and resource id are static and shared by every
 * instance, including the one from getInstance.
 */
package kr.co.galnetra.module.common.command;

import android.app.Activity;
import android.os.Bundle;

import kr.co.galnetra.module.common.R;
import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;
import kr.co.galnetra.module.common.dialog.BottomDialogPermissionInfo;

public class PermissionInfoBottomDialogCommand extends Command {

    private final String TAG = PermissionInfoBottomDialogCommand.class.getSimpleName();

    public enum BTN_TYPE {
        LEFT, RIGHT
    }

    public static final String EXT_BTN_TYPE = "btn_type";

    private Activity mActivity;
    /**
     * Static, so the four-argument constructor and setBaseDialogCommand overwrite these values for
     * all instances at once.
     */
    private static int mDialogResourceId;
    private static String mDialogCode = "0000";
    private WaterCallBack mCommandCallBack;

    private static PermissionInfoBottomDialogCommand mBaseDialogCommand = null;

    /**
     * Leaves the dialog code and resource id at whatever the static fields last held.
     */
    public PermissionInfoBottomDialogCommand(Activity activity,
            WaterCallBack commandCallBack) {
        mActivity = activity;
        mCommandCallBack = commandCallBack;
    }

    public PermissionInfoBottomDialogCommand(Activity activity, String dialogCode, int dialogTypeId, WaterCallBack commandCallBack) {
        mActivity = activity;
        mDialogCode = dialogCode;
        mDialogResourceId = dialogTypeId;
        mCommandCallBack = commandCallBack;
    }

    public PermissionInfoBottomDialogCommand() {

    }

    /**
     * The lazily created shared instance has no activity or callback, so setBaseDialogCommand must
     * run before a button is pressed.
     */
    public static PermissionInfoBottomDialogCommand getInstance() {
        if (mBaseDialogCommand == null) {
            mBaseDialogCommand = new PermissionInfoBottomDialogCommand();
        }
        return mBaseDialogCommand;
    }

    public PermissionInfoBottomDialogCommand setBaseDialogCommand(Activity activity, String dialogCode,
                                                                  int dialogTypeId, WaterCallBack commandCallBack) {
        mActivity = activity;
        mDialogCode = dialogCode;
        mDialogResourceId = dialogTypeId;
        mCommandCallBack = commandCallBack;
        // Returns the instance held by getInstance rather than the receiver.
        return mBaseDialogCommand;
    }

    @Override
    protected BaseBean onCommand(Activity activity, Object object, BaseBean baseBean) throws Exception {
        goBaseDialog(activity, object, baseBean);
        return baseBean;
    }

    private void goBaseDialog(Activity activity, Object object, final BaseBean baseBean) {
        // The object must be a Bundle, or the cast throws; a missing "title" or "message" key
        // yields null.
        Bundle bundle = (Bundle) object;
        String title = bundle.getString("title");
        String message = bundle.getString("message");


        final BottomDialogPermissionInfo baseBottomDialog = new BottomDialogPermissionInfo(
                activity, title, message, true, false, true);

        baseBottomDialog.setOnLeftButtonListener(R.string.finish, new BaseCommand(
                BaseBean.STATUS.FAIL, message, new WaterCallBack() {
            @Override
            public void callback(BaseBean baseBean) {
                Bundle extras = new Bundle();
                extras.putString(EXT_BTN_TYPE, BTN_TYPE.LEFT.name());

                // The receiver finds which button was pressed by reading EXT_BTN_TYPE ("LEFT" or
                // "RIGHT") from this Bundle.
                baseBean.setObject(extras);

                // The callback runs before the dialog is dismissed.
                mCommandCallBack.callback(baseBean);
                baseBottomDialog.onDismiss();
            }
        }));

        baseBottomDialog.setOnRightButtonListener(R.string.setting_move, new BaseCommand(
                BaseBean.STATUS.SUCCESS, message, new WaterCallBack() {
            @Override
            public void callback(BaseBean baseBean) {
                Bundle extras = new Bundle();
                extras.putString(EXT_BTN_TYPE, BTN_TYPE.RIGHT.name());

                baseBean.setObject(extras);

                mCommandCallBack.callback(baseBean);
                baseBottomDialog.onDismiss();
            }
        }));

        baseBottomDialog.show();
    }
}
