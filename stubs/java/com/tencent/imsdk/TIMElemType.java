// Stand-in for Tencent IM SDK (legacy TIM API) TIMElemType: kinds of message element kept in process.
package com.tencent.imsdk;

/**
 * The SDK's enum has more kinds, such as Image and Sound.
 */
public enum TIMElemType {
    Invalid,
    Text,
    Face,
    GroupTips
}
