package com.example.administrator.xinxuetu.pay;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付: hands the order the server prepared to the WeChat app. The order JSON carries the
 * fields of an APP payment: appid, partnerid, prepayid, package, noncestr, timestamp and sign.
 * Whether the payment went through is known only from the server, which WeChat notifies.
 */
public class WeChatPay {

    private final Activity activity;

    public WeChatPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderJson) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(orderJson);
            // optString does not throw for a missing key, so only malformed JSON reaches the catch
            // below.
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "支付信息有误，请重新支付或联系客服", Toast.LENGTH_SHORT).show();
            return;
        }

        // The API is created and registered with the appid the server sent, not one held in the
        // app.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, false);
        api.registerApp(req.appId);
        // Checked first so the user gets an install prompt instead of the generic failure message.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // When checkArgs fails, sendReq is never called. A true sendReq only means WeChat was
        // opened, not that the payment succeeded.
        if (!req.checkArgs() || !api.sendReq(req)) {
            Toast.makeText(activity, "微信支付调起失败，请重新支付或联系客服", Toast.LENGTH_SHORT).show();
        }
    }
}
