/*
 * Shows a GomsBottomDialog filled from a Bundle and reports the OK button to this command's
 * callback. execute returns null, so Command.callback sends nothing right away. The result comes
 * only when the dialog runs the CommandBase attached to its right button, with the status chosen
 * from the bundle's "state" entry.
 */
package kr.co.galnetra.module.quiz.command;

import android.app.Activity;
import android.os.Bundle;

import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.dialog.GomsBottomDialog;

public class BottomPopupCommand extends Command {

    private final String TAG = BottomPopupCommand.class.getSimpleName();

    public BottomPopupCommand (CommandCallBack mCommandCallBack) {
        this.mCommandCallBack = mCommandCallBack;
    }

    @Override
    public BaseBean execute(Activity activity, Object data) throws Exception {
        goQuizStartPopup(activity, data);
        return null;
    }

    private void goQuizStartPopup(final Activity activity, Object data) {
        // data must be a Bundle holding "title", "message", "state" and "isBestStage"; anything
        // else throws ClassCastException, which Command.onProcess catches and prints.
        Bundle bundle = (Bundle) data;

        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String state = bundle.getString("state");
        boolean isBestStage = bundle.getBoolean("isBestStage");

        final GomsBottomDialog baseBottomDialog = new GomsBottomDialog(activity, title, message, false, false, true, isBestStage);
        // The bean starts as FAIL with the message, and the callback then overwrites the status: a
        // state of "fail" in any letter case gives FAIL, while null or any other text gives
        // SUCCESS.
        baseBottomDialog.setOnRightButtonListener(R.string.ok, new CommandBase(BaseBean.STATUS.FAIL, message, new CommandCallBack() {
            @Override
            public void callback(BaseBean baseBean) {

                if("FAIL".equalsIgnoreCase(state)) {
                    baseBean.setStatus(BaseBean.STATUS.FAIL);
                } else {
                    baseBean.setStatus(BaseBean.STATUS.SUCCESS);
                }
                mCommandCallBack.callback(baseBean);
                baseBottomDialog.onDismiss();
            }
        }));

        baseBottomDialog.show();
    }
}
