// Stand-in for Tencent IM SDK (legacy TIM API) TIMCallBack: result of a call that returns nothing.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
