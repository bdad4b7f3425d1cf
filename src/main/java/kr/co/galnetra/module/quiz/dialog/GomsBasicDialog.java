/*
 * Shows a full-screen, title-less dialog with a title, a description and OK/Cancel buttons, set up
 * through chained setters that each return the dialog. The constructor inflates the layout and
 * points both buttons at this class's onClick. onClick closes the dialog and then runs the
 * optional OK or Cancel callback. A flag decides whether the back key may close it.
 */
package kr.co.galnetra.module.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kr.co.galnetra.module.quiz.R;

public class GomsBasicDialog extends Dialog implements View.OnClickListener
{

    private TextView mTitle;
    private TextView mDescription;
    private Button mOK;
    private Button mCancel;
    /**
     * When false, onBackPressed ignores the back key, so only a button closes the dialog; defaults
     * to true.
     */
    private boolean mBackPress = true;

    public interface IMDialogListener {
        void onClickBtn();
    }

    private IMDialogListener mOkCallback = null;
    private IMDialogListener mCancelCallback = null;

    public GomsBasicDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goms_basic);

        // The window is sized MATCH_PARENT with a transparent background, so the visible frame
        // comes from the inflated layout alone.
        WindowManager.LayoutParams lpWindow = getWindow().getAttributes();
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lpWindow);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mTitle = findViewById(R.id.dialog_common_title);
        mDescription = findViewById(R.id.dialog_common_description);
        mOK = findViewById(R.id.dialog_common_ok);
        mCancel = findViewById(R.id.dialog_common_cancel);
        mOK.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public GomsBasicDialog setOnClickOk(IMDialogListener lister) {
        this.mOkCallback = lister;

        return this;
    }

    public GomsBasicDialog setOnClickCancel(IMDialogListener lister) {
        this.mCancelCallback = lister;

        return this;
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence); a String argument resolves
     * here and fills the layout's title view, since the window title was removed by
     * FEATURE_NO_TITLE.
     */
    public GomsBasicDialog setTitle(String title) {
        mTitle.setText(title);

        return this;
    }

    public GomsBasicDialog setDescription(String description) {
        mDescription.setText(description);

        return this;
    }

    @Override
    public void onBackPressed() {
        if(mBackPress) super.onBackPressed();
    }

    public GomsBasicDialog setCancelMsg(String msg){
        mCancel.setText(msg);

        return this;
    }
    public GomsBasicDialog setOKMsg(String msg){
        mOK.setText(msg);

        return this;
    }

    public GomsBasicDialog setBackPress(boolean flag) {
        mBackPress = flag;

        return this;
    }

    @Override
    public void onClick(View view){
        // Both branches dismiss before invoking the callback; a null callback means the button
        // only closes the dialog.
        if(view.getId() == R.id.dialog_common_ok){
            dismiss();
            if(mOkCallback != null){
                mOkCallback.onClickBtn();
            }
        }else if(view.getId() == R.id.dialog_common_cancel){
            dismiss();
            if(mCancelCallback != null){
                mCancelCallback.onClickBtn();
            }
        }
    }
}
