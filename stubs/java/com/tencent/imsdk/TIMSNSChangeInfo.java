// Stand-in for Tencent IM SDK (legacy TIM API) TIMSNSChangeInfo: a friend's changed profile (no friends are kept in process).
package com.tencent.imsdk;

public class TIMSNSChangeInfo {
}
