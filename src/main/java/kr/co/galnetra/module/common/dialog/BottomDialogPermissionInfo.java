/*
 * Keeps the dialog's text and flags from construction and builds a new Dialog on each show. The
 * button names and commands are read when onShow runs, so the values used are the last ones set by
 * then. onShow always runs on the UI thread through runOnUiThread. The dialog field points to the
 * Dialog built last, and both onDismiss and the click handlers close that one.
 */
package kr.co.galnetra.module.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kr.co.galnetra.module.common.R;
import kr.co.galnetra.module.common.command.Command;

/**
 * Bottom dialog (layout bottom_popup_common) with a title, a message and a left and a right
 * button; the permission info and the basic dialog commands both show it. The constructor only
 * stores values; show() builds the Dialog on the main thread, so the button setters come first. A
 * button dismisses the dialog, then runs its command.
 */
public class BottomDialogPermissionInfo {

    private final Activity activity;
    private final String titleString;
    private final String messageString;
    private final boolean isShowTitle;
    private final boolean isCancelable;
    private final boolean isCancelTouchOutSide;

    private String leftName;
    private String rightName;
    private Command leftCommand;
    private Command rightCommand;
    private Dialog dialog;

    public BottomDialogPermissionInfo(Activity activity, String titleString, String messageString, boolean isShowTitle,
                                      boolean isCancelable, boolean isCancelTouchOutSide) {
        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
        this.isShowTitle = isShowTitle;
        this.isCancelable = isCancelable;
        this.isCancelTouchOutSide = isCancelTouchOutSide;
    }

    public void setOnLeftButtonListener(int title, Command command) {
        // title is a string resource id and is resolved at once. An invalid id such as 0 throws
        // here, before anything is shown.
        leftName = activity.getString(title);
        leftCommand = command;
    }

    public void setOnRightButtonListener(int title, Command command) {
        rightName = activity.getString(title);
        rightCommand = command;
    }

    public void show() {
        // runOnUiThread runs the task at once on the UI thread and posts it from any other thread,
        // so show can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onShow();
            }
        });
    }

    /**
     * Safe to call after a button has already dismissed the dialog.
     */
    public void onDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onShow() {
        dialog = new Dialog(activity);
        // Requested before setContentView, as Android requires of window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelTouchOutSide);
        dialog.setContentView(R.layout.bottom_popup_common);
        // Bottom gravity with full width and wrapped height lays the dialog along the bottom edge
        // of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleTV = dialog.findViewById(R.id.title_tv);
        titleTV.setText(titleString);
        // When isShowTitle is false the title is GONE, so it takes no space but still holds its
        // text.
        titleTV.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        TextView messageTV = dialog.findViewById(R.id.context_tv1);
        messageTV.setText(messageString);

        // A button whose setter was never called gets null text and no command, so a press only
        // dismisses the dialog.
        setButton((Button) dialog.findViewById(R.id.cancel_bt), leftName, leftCommand);
        setButton((Button) dialog.findViewById(R.id.ok_bt2), rightName, rightCommand);
        dialog.show();
    }

    private void setButton(Button button, String name, final Command command) {
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the command runs with it already closed. The
                // object passed is an empty string, which BaseCommand ignores.
                dialog.dismiss();
                if (command != null) {
                    command.command(activity, "");
                }
            }
        });
    }
}
