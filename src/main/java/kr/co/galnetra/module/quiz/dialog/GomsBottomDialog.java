/*
 * Builds a bottom-anchored popup lazily: the constructors only store texts and flags, and the
 * first show() creates the Dialog via onCreate on the UI thread. onShow then chooses the one- or
 * two-button layout and wires clicks from the left/right setter fields, so setters take effect at
 * the next onShow. A click reports its side to onWhatButton, dismisses and clears the dialog, then
 * runs its Command and CommandCallBack. Subclasses may override onWhatButton and naverOpenCheck;
 * the latter returning true stops onShow from displaying the dialog.
 */
package kr.co.galnetra.module.quiz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.command.BaseBean;
import kr.co.galnetra.module.quiz.command.Command;
import kr.co.galnetra.module.quiz.command.CommandCallBack;
import kr.co.galnetra.module.quiz.util.StringUtil;

public class GomsBottomDialog {
    public enum BUTTON_LINK {
        LEFT,
        RIGHT,
        BOTH
    }

    protected Dialog dialog;
    protected Activity activity = null;
    /**
     * Set by the right/left setters; only when both are true does onShow use the two-button
     * layout.
     */
    protected boolean positiveButtonFlag = false;
    protected boolean negativeButtonFlag = false;


    protected Button positiveButton = null;
    protected Button negativeButton = null;
    /**
     * In single-button mode onShow copies whichever side has a name over the other side's name,
     * command and callback.
     */
    protected String positiveName = null;
    protected String negativeName = null;
    protected Command positiveCommand = null;
    protected Command negativeCommand = null;
    protected CommandCallBack positiveCallback = null;
    protected CommandCallBack negativeCallback = null;

    protected TextView titleTV = null;
    protected TextView messageTV = null;
    protected String titleString = null;
    protected String messageString = null;
    protected boolean isShowTitle = false;
    /**
     * Both default to false, so unless a constructor sets them, back and outside taps do not
     * cancel the dialog.
     */
    protected boolean isCancelable = false;
    protected boolean isCancelTouchOutSide = false;
    /**
     * Toggles the lottie_best_stage view in onCreate.
     */
    protected boolean isBestStage = false;

    /**
     * Empty hook called with RIGHT or LEFT before the dialog is dismissed; the shown code never
     * passes BOTH.
     */
    protected void onWhatButton(BUTTON_LINK link) {}

    /**
     * Resource ids are resolved here, so the activity must be non-null at construction.
     */
    public GomsBottomDialog(Activity activity, int titleStringId, int messageStringId) {
        super();

        this.activity = activity;
        this.titleString = activity.getString(titleStringId);
        this.messageString = activity.getString(messageStringId);
    }


    public GomsBottomDialog(Activity activity, String titleString, String messageString) {
        super();

        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
    }

    public GomsBottomDialog(Activity activity, String titleString, String messageString, boolean isShowTitle) {
        super();

        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
        this.isShowTitle = isShowTitle;
    }

    public GomsBottomDialog(Activity activity, String titleString, String messageString, boolean isShowTitle, boolean isCancelTouchOutSide) {
        super();

        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
        this.isShowTitle = isShowTitle;
        this.isCancelTouchOutSide = isCancelTouchOutSide;
    }

    public GomsBottomDialog(Activity activity, String titleString, String messageString, boolean isShowTitle, boolean isCancelable, boolean isCancelTouchOutSide) {
        super();

        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
        this.isShowTitle = isShowTitle;
        this.isCancelable = isCancelable;
        this.isCancelTouchOutSide = isCancelTouchOutSide;
    }

    public GomsBottomDialog(Activity activity, String titleString, String messageString, boolean isShowTitle, boolean isCancelable,
                            boolean isCancelTouchOutSide, boolean isBestStage) {
        super();

        this.activity = activity;
        this.titleString = titleString;
        this.messageString = messageString;
        this.isShowTitle = isShowTitle;
        this.isCancelable = isCancelable;
        this.isCancelTouchOutSide = isCancelTouchOutSide;
        this.isBestStage = isBestStage;
    }

    /**
     * The MATCH_PARENT height set here is replaced by WRAP_CONTENT in onShow just before showing,
     * so the sheet only covers its content at the bottom.
     */
    protected void onCreate(Activity activity, String titleString, String messageString) {
        this.activity = activity;

        dialog = new Dialog(activity);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelTouchOutSide);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.windowAnimations = R.style.DialogAnimationPopupStyle;
        dialog.getWindow().setAttributes(lpWindow);

        dialog.setContentView(R.layout.dialog_bottom_popup);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        });
        titleTV = dialog.findViewById(R.id.title_tv);
        messageTV = dialog.findViewById(R.id.context_tv1);

        // The title is hidden with GONE unless isShowTitle, but its text and content description
        // are set either way.
        if (true == isShowTitle) {
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        titleTV.setText(titleString);
        messageTV.setText(messageString);

        titleTV.setContentDescription(titleString);
        messageTV.setContentDescription(messageString);

        // The close icon only dismisses; dialog is not cleared, so a later show() reuses this
        // Dialog and onShow binds the buttons again.
        ImageView ivClose = dialog.findViewById (R.id.ivClose);
        ivClose.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss ();
            }
        });

        if (isBestStage) {
            dialog.findViewById(R.id.lottie_best_stage).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.lottie_best_stage).setVisibility(View.GONE);
        }

    }

    /**
     * Ignored while the activity is null or finishing, leaving the flag false so this side gets no
     * button of its own.
     */
    public void setOnRightButtonListener(int title, Command command) {
        if (null == activity || true == activity.isFinishing()) {

            return;
        }

        this.positiveButtonFlag = true;
        this.positiveName = activity.getString(title);
        this.positiveCommand = command;
    }

    /**
     * The callback is stored even when the guarded call above returned early.
     */
    public void setOnRightButtonListener(int title, Command command, CommandCallBack callBack) {
        setOnRightButtonListener(title, command);
        this.positiveCallback = callBack;
    }

    public void setOnLeftButtonListener(int title, Command command) {
        if (null == activity || true == activity.isFinishing()) {

            return;
        }

        this.negativeButtonFlag = true;
        this.negativeName = activity.getString(title);
        this.negativeCommand = command;
    }

    public void setOnLeftButtonListener(int title, Command command, CommandCallBack callBack) {
        setOnLeftButtonListener(title, command);
        this.negativeCallback = callBack;
    }

    /**
     * Order per click: hook, dismiss, clear dialog so the next show() rebuilds it, then the
     * command with the activity and an empty string, then the callback with a SUCCESS BaseBean;
     * both run when both are set.
     */
    private void setClickListener(View button, Command command, CommandCallBack callback, BUTTON_LINK whatButton) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWhatButton(whatButton);
                dialog.dismiss();
                dialog = null;
                if (command != null) {
                    command.command(activity, "");
                }

                if (callback != null) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setStatus(BaseBean.STATUS.SUCCESS, "");
                    callback.callback(baseBean);
                }
            }
        });
    }

    public void show() {
        // On the main thread it runs directly; otherwise the same steps are posted with
        // runOnUiThread. The isShowing check keeps a repeated call from showing twice.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (null == dialog) {
                onCreate(activity, titleString, messageString);
            }

            if (false == dialog.isShowing()) {
                onShow();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == dialog) {
                        onCreate(activity, titleString, messageString);
                    }

                    if (false == dialog.isShowing()) {
                        onShow();
                    }
                }
            });
        }
    }

    /**
     * Dismisses but keeps the Dialog instance, unlike a button click, so show() reuses it.
     */
    public void onDismiss() {
        dialog.dismiss();
    }

    private void onShow() {
        // Two buttons: bt_rl holds ok_bt2 and cancel_bt, and the lone ok_bt1 is hidden.
        if (true == this.positiveButtonFlag && true == this.negativeButtonFlag) {
            dialog.findViewById(R.id.bt_rl).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ok_bt1).setVisibility(View.GONE);

            positiveButton = dialog.findViewById(R.id.ok_bt2);
            negativeButton = dialog.findViewById(R.id.cancel_bt);
        } else {
            dialog.findViewById(R.id.bt_rl).setVisibility(View.GONE);
            dialog.findViewById(R.id.ok_bt1).setVisibility(View.VISIBLE);

            // One button: both references point at ok_bt1, so the second setClickListener below
            // replaces the first.
            positiveButton = dialog.findViewById(R.id.ok_bt1);
            negativeButton = dialog.findViewById(R.id.ok_bt1);

            // Single button: both sides share whichever button was configured
            if (false == (StringUtil.isEmpty(positiveName))) {
                negativeName = positiveName;
                negativeCommand = positiveCommand;
                negativeCallback = positiveCallback;
            } else {
                positiveName = negativeName;
                positiveCommand = negativeCommand;
                positiveCallback = negativeCallback;
            }
        }

        // An empty name leaves the layout's default button text.
        if (false == (StringUtil.isEmpty(positiveName))) {
            positiveButton.setText(positiveName);
        }

        setClickListener(positiveButton, this.positiveCommand, this.positiveCallback, BUTTON_LINK.RIGHT);

        if (false == (StringUtil.isEmpty(negativeName))) {
            negativeButton.setText(negativeName);
        }
        // Example: only the right setter was called with name "OK". The negative fields copy the
        // positive ones, and ok_bt1 ends with this LEFT listener, so onWhatButton receives LEFT
        // while the right command and callback run. If neither setter was called, both sides stay
        // null and the button only dismisses.
        setClickListener(negativeButton, this.negativeCommand, this.negativeCallback, BUTTON_LINK.LEFT);

        // With the default false result the window becomes WRAP_CONTENT high and, with BOTTOM
        // gravity, sits at the screen's bottom edge.
        if (true != naverOpenCheck()) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        }
    }

    /**
     * Dismisses without clearing dialog, like onDismiss.
     */
    public void btnClick(View v){
        dialog.dismiss();
    }

    /**
     * Overridable hook; returning true makes onShow skip showing, though the button listeners are
     * already bound.
     */
    protected boolean naverOpenCheck () {
        return false;
    }
}
