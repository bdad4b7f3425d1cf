package kr.co.galnetra.module.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast; call it on the main thread.
     */
    public static void CreateDefaultToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
