// Stand-in for Tencent IM SDK (legacy TIM API) TIMMessageStatus.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
