// Stand-in for Tencent IM SDK (legacy TIM API) TIMGroupTipsElem: a group tip (someone joined, quit, or was muted).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final String opUser;
    private final TIMUserProfile opUserInfo;
    private final List<TIMGroupTipsElemMemberInfo> memberInfoList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, String opUser, TIMUserProfile opUserInfo,
                     List<TIMGroupTipsElemMemberInfo> memberInfoList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.opUser = opUser;
        this.opUserInfo = opUserInfo;
        this.memberInfoList = new ArrayList<>(memberInfoList);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
