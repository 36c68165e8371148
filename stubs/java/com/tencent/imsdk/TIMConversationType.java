// Stand-in for Tencent IM SDK (legacy TIM API) TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
