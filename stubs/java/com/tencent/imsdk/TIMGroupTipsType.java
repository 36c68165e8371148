// Stand-in for Tencent IM SDK (legacy TIM API) TIMGroupTipsType: the group tips the in-process service sends.
package com.tencent.imsdk;

/**
 * The SDK's enum also has Kick, SetAdmin and CancelAdmin.
 */
public enum TIMGroupTipsType {
    Join,
    Quit,
    ModifyMemberInfo
}
