/*
 * Turns a DialogManager Bundle into a BottomDialogPermissionInfo and wires each button to a
 * BaseCommand. That command's preset status, FAIL for left and SUCCESS for right, reaches the
 * caller together with the message. The reply wrapper adds the button type to that bean before the
 * caller's callback sees it.
 */
package kr.co.galnetra.module.common.command;

import android.app.Activity;
import android.os.Bundle;

import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;
import kr.co.galnetra.module.common.dialog.BottomDialogPermissionInfo;
import kr.co.galnetra.module.common.manager.DialogManager;

/**
 * Shows the basic bottom dialog with the title, message and button names of the DialogManager
 * Bundle, and reports the pressed button as "btn_type" LEFT or RIGHT in a Bundle.
 */
public class BaseBottomDialogCommand extends Command {

    public enum BTN_TYPE {
        LEFT, RIGHT
    }

    private final WaterCallBack mCommandCallBack;

    public BaseBottomDialogCommand(WaterCallBack commandCallBack) {
        mCommandCallBack = commandCallBack;
    }

    @Override
    protected BaseBean onCommand(Activity activity, Object object, BaseBean baseBean) throws Exception {
        // A non-Bundle object throws ClassCastException here, which Command.command logs, so no
        // dialog is shown.
        Bundle bundle = (Bundle) object;
        String message = bundle.getString(DialogManager.EXT_MESSAGE);
        BottomDialogPermissionInfo dialog = new BottomDialogPermissionInfo(activity,
                bundle.getString(DialogManager.EXT_TITLE), message, bundle.getBoolean(DialogManager.EXT_SHOW_TITLE),
                bundle.getBoolean(DialogManager.EXT_CANCELABLE), bundle.getBoolean(DialogManager.EXT_CANCEL_TOUCH_OUTSIDE));
        // Button names are string resource ids. A missing key gives 0, which getString rejects,
        // and that exception ends the command before show is reached.
        dialog.setOnLeftButtonListener(bundle.getInt(DialogManager.EXT_NEGATIVE_BTN_NAME),
                new BaseCommand(BaseBean.STATUS.FAIL, message, reply(BTN_TYPE.LEFT)));
        dialog.setOnRightButtonListener(bundle.getInt(DialogManager.EXT_POSITIVE_BTN_NAME),
                new BaseCommand(BaseBean.STATUS.SUCCESS, message, reply(BTN_TYPE.RIGHT)));
        dialog.show();
        return baseBean;
    }

    private WaterCallBack reply(final BTN_TYPE btnType) {
        return new WaterCallBack() {
            @Override
            public void callback(BaseBean baseBean) {
                Bundle extras = new Bundle();
                extras.putString(PermissionInfoBottomDialogCommand.EXT_BTN_TYPE, btnType.name());
                // This bean is the BaseCommand's own preset one, so the caller gets its status and
                // message along with this Bundle.
                baseBean.setObject(extras);
                mCommandCallBack.callback(baseBean);
            }
        };
    }
}
