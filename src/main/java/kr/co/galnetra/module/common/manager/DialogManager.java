/*
 * A chained builder on a lazily created singleton. Each setter writes one key into a shared Bundle
 * and returns the same instance. showDialog then hands the activity and a copy of that Bundle to
 * the Command given to setCommand. The instance and its Bundle outlive each dialog, so a value set
 * for one dialog also reaches the next one unless it is set again.
 */
package kr.co.galnetra.module.common.manager;

import android.app.Activity;
import android.os.Bundle;

import kr.co.galnetra.module.common.command.Command;

/**
 * Collects a dialog's settings into a Bundle and hands it to the dialog command on showDialog.
 * The settings stay on the shared instance until they are set again.
 */
public class DialogManager {

    /**
     * Bundle keys under which the setters store their values; a key never set is simply absent
     * from the Bundle the command gets.
     */
    public static final String EXT_TITLE = "title";
    public static final String EXT_MESSAGE = "message";
    public static final String EXT_SHOW_TITLE = "isShowTitle";
    public static final String EXT_SHOW_MESSAGE = "isShowMessage";
    public static final String EXT_NEGATIVE_BTN_NAME = "negativeBtnName";
    public static final String EXT_POSITIVE_BTN_NAME = "positiveBtnName";
    public static final String EXT_CANCELABLE = "isCancelable";
    public static final String EXT_CANCEL_TOUCH_OUTSIDE = "isCancelTouchOutSide";

    private static DialogManager instance;

    private final Bundle mBundle = new Bundle();
    private Command mCommand;

    public static DialogManager I() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public DialogManager setTitle(String title) {
        mBundle.putString(EXT_TITLE, title);
        return this;
    }

    public DialogManager setMessage(String message) {
        mBundle.putString(EXT_MESSAGE, message);
        return this;
    }

    public DialogManager setShowTitle(boolean isShowTitle) {
        mBundle.putBoolean(EXT_SHOW_TITLE, isShowTitle);
        return this;
    }

    public DialogManager setShowMessage(boolean isShowMessage) {
        mBundle.putBoolean(EXT_SHOW_MESSAGE, isShowMessage);
        return this;
    }

    /**
     * Stores a string resource id, not the text itself; setPositiveBtnName does the same under its
     * own key.
     */
    public DialogManager setNagativeBtnName(int stringResId) {
        mBundle.putInt(EXT_NEGATIVE_BTN_NAME, stringResId);
        return this;
    }

    public DialogManager setPositiveBtnName(int stringResId) {
        mBundle.putInt(EXT_POSITIVE_BTN_NAME, stringResId);
        return this;
    }

    public DialogManager setCancelable(boolean isCancelable) {
        mBundle.putBoolean(EXT_CANCELABLE, isCancelable);
        return this;
    }

    public DialogManager setCancelTouchOutSide(boolean isCancelTouchOutSide) {
        mBundle.putBoolean(EXT_CANCEL_TOUCH_OUTSIDE, isCancelTouchOutSide);
        return this;
    }

    /**
     * The command is kept like the Bundle values, so later showDialog calls reuse it until another
     * one is set.
     */
    public DialogManager setCommand(Command command) {
        mCommand = command;
        return this;
    }

    public void showDialog(Activity activity) {
        // The command gets a copy, so setter calls made after this one do not change the Bundle it
        // already received. setCommand must have been called before this.
        mCommand.command(activity, new Bundle(mBundle));
    }
}
