/*
 * Runs an Alipay payment for a signed order string on a new thread and hands the outcome to the
 * listener on the main thread, as 1 for success or 0 otherwise. The worker thread only posts an
 * empty message whose what carries that value. handleMessage, bound to the main looper, then calls
 * the listener.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.melvitia.bean.pay.AliPayResult;

import app.callback.SelectionCallback;

/**
 * 支付宝支付：在后台线程调起支付，结果在主线程交给监听器，1 为支付成功，0 为未成功
 */
public class AliPayTask implements Runnable, Handler.Callback {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private SelectionCallback listener;
    private String orderInfo;

    public AliPayTask(Activity activity) {
        this.activity = activity;
    }

    public void setListener(SelectionCallback listener) {
        this.listener = listener;
    }

    /**
     * @param orderInfo 服务端签名后的订单信息
     */
    public void pay(String orderInfo) {
        this.orderInfo = orderInfo;
        new Thread(this).start();
    }

    @Override
    public void run() {
        AliPayResult result = new AliPayResult(new PayTask(activity).pay(orderInfo));
        // 9000 表示支付成功
        handler.sendEmptyMessage(TextUtils.equals(result.getResultStatus(), "9000")
                ? SelectionCallback.VALUE_ONE : SelectionCallback.VALUE_ZERO);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The listener must be set before the payment ends, as it is not checked for null here.
        listener.onSelected(msg.what);
        return true;
    }
}
