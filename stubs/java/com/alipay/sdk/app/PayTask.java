// Billing stand-in for Alipay SDK's PayTask (com.alipay.sdk.app): no cashier is reachable here, so every payment answers unpaid (user cancel, 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result code for a payment the user left unpaid. */
    private static final String RESULT_USER_CANCEL = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers unpaid for any order: resultStatus 6001, with memo and an empty result. Never answers paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCEL);
        result.put("memo", "用户取消支付");
        result.put("result", "");
        return result;
    }
}
