/*
 * Shows short toasts; both methods do the same thing, and like any Toast call they belong on the
 * main thread.
 */
package kr.co.galnetra.module.quiz.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void makeText(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void CreateDefaultToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
