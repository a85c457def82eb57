/*
 * Shows toasts with the application context held by Utils. MAIN is a handler on the main looper,
 * which lets the Safe variant hand work over from other threads.
 */
package com.dorromex.jjfans.util.currency;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /** May be called from any thread. */
    public static void showShortToastSafe(final CharSequence text) {
        // On the main thread the toast shows at once. On other threads it is posted to MAIN,
        // because Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShortToast(text);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(text);
            }
        });
    }
}
