// Stand-in for the payment service (WeChat Pay, app id util.Constants.APP_ID): no payment can be
// made here, so every payment is answered unpaid, on the main thread after pay() returns. Only a
// test (in package payment) may set paid, to have payments answered paid.
package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Payment {

    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    static boolean paid;

    public static void pay(Context ctx, String orderSn, String amount, final Callback cb) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(result, result ? "支付成功" : "此处无法支付");
            }
        });
    }
}
