// Stand-in for Tencent IM SDK (legacy TIM API) TIMGroupTipsElemMemberInfo: a member named in a group tip, with its mute time.
package com.tencent.imsdk;

public class TIMGroupTipsElemMemberInfo {
    private final String identifier;
    private final long shutupTime;

    TIMGroupTipsElemMemberInfo(String identifier, long shutupTime) {
        this.identifier = identifier;
        this.shutupTime = shutupTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Seconds the member is muted for; 0 when the mute is lifted. */
    public long getShutupTime() {
        return shutupTime;
    }
}
