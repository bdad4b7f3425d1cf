/*
 * A full-screen, transparent-background confirm dialog with a title, a description and OK and
 * cancel buttons, configured through chainable setters that each return the dialog. Either button
 * dismisses it first and then runs its optional callback, and the back key closes it only while
 * back-press is enabled.
 */
package kr.co.galnetra.module.cardmaker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kr.co.galnetra.module.cardmaker.R;

public class GomsBasicDialog extends Dialog implements View.OnClickListener {
	private boolean mBackPress = true;

	private TextView mTitle;
	private TextView mDescription;
	private Button mOK;
	private Button mCancel;

	private IMDialogListener mOkCallback = null;
	private IMDialogListener mCancelCallback = null;

	public interface IMDialogListener {
		void onClickOk();
	}

	public GomsBasicDialog(Context context) {
		super(context);

		// Must run before setContentView, because a window feature has to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_goms_basic);

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// MATCH_PARENT on both axes lets the dialog layout span the whole screen over a
		// transparent window background.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Device Width
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; // Device Height
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// keyboard ///////////
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mTitle = (TextView) findViewById(R.id.dialog_common_title);
		mDescription = (TextView) findViewById(R.id.dialog_common_description);

		mOK = (Button) findViewById(R.id.dialog_common_ok);
		mCancel = (Button) findViewById(R.id.dialog_common_cancel);

		mOK.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	public GomsBasicDialog setOnClickOk(IMDialogListener listener) {
		mOkCallback = listener;
		return this;
	}

	public GomsBasicDialog setOnClickCancel(IMDialogListener listener) {
		mCancelCallback = listener;
		return this;
	}

	/**
	 * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence) and
	 * writes into the layout's title view, as the window title bar is removed.
	 */
	public GomsBasicDialog setTitle(String title) {
        mTitle.setText(title);
		return this;
	}

	public GomsBasicDialog setDescription(String description) {
		mDescription.setText(description);
		return this;
	}

	/**
	 * true hides the cancel button with GONE so it takes no space; false shows it again.
	 */
	public GomsBasicDialog setSingleBtn(boolean state) {
		if (state)
			mCancel.setVisibility(View.GONE);
		else
			mCancel.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * After setBackPress(false) the back key is ignored entirely.
	 */
	public void onBackPressed() {
		if (mBackPress)
			super.onBackPressed();
	}

	public GomsBasicDialog setCancelMsg(String cancel) {
		mCancel.setText(cancel);
		return this;
	}

	public GomsBasicDialog setOKMsg(String ok) {
		mOK.setText(ok);
		return this;
	}

	public GomsBasicDialog setBackPress(boolean backPress) {
		mBackPress = backPress;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismissal always happens before the callback runs, and a null callback means the button
		// only dismisses.
		if (v.getId() == R.id.dialog_common_ok) {
			dismiss();
			if (mOkCallback != null) {
				mOkCallback.onClickOk();
			}
		} else if (v.getId() == R.id.dialog_common_cancel) {
			dismiss();
			if (mCancelCallback != null) {
				// The cancel callback shares the IMDialogListener type, so its handler is also
				// named onClickOk.
				mCancelCallback.onClickOk();
			}
		}
	}
}
