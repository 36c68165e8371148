/*
 * Runs an Alipay payment on a background thread and handles the result on the thread that created
 * the handler. pay saves the activity, calls PayTask.payV2 on a new thread and posts the result
 * map to payHandler. The handler wraps the map in AliPayResult and treats status "9000" as
 * success: it shows a success toast and finishes the saved activity. Any other status shows a
 * failure toast and leaves the activity open.
 */
package com.example.administrator.xinxuetu.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.Map;

/**
 * 支付宝支付
 */

public class AliPay {
    private AliPayCallBack aliPayCallBack;
    private static final String TAG = "AliPay";
    private final boolean SANDBOX=false;
    private Activity activitytThis;

    public interface AliPayCallBack{
        void finish(boolean isSuccess);
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates AliPay; creating AliPay on the main thread keeps the toasts and finish() on the
     * UI thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            payResult.getResult();//同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.e(TAG,"支付成功");
                ToastUtil.show(activitytThis,"支付成功");
                activitytThis.finish();
            } else {
                Log.e(TAG,"支付失败");
                ToastUtil.show(activitytThis,"支付失败，请重新支付或联系客服");
            }
        }
    };
    public void pay(Activity activitytThis,final String orderInfo){
        // Saved in a field because the handler needs the activity later for toasts and finish(); a
        // second call to pay replaces it.
        this.activitytThis=activitytThis;
        final PayTask payTask=new PayTask(activitytThis);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> map = payTask.payV2(orderInfo, true);
                Message msg = payHandler.obtainMessage();
                msg.obj = map;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
