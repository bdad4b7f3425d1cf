package kr.co.galnetra.module.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import kr.co.galnetra.module.common.R;

/**
 * Tells which permissions the app is about to ask for. Its confirm button passes the click to
 * clickListener, closes the notice and calls okListener, which asks for the permissions.
 */
public class DialogPermissionNotice extends Dialog {

    public DialogPermissionNotice(Context context, final View.OnClickListener clickListener,
                                  final DialogInterface.OnClickListener okListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_notice);
        // Only the button goes on to the request.
        setCancelable(false);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                dismiss();
                okListener.onClick(DialogPermissionNotice.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
}
