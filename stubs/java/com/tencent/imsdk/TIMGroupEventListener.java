// Stand-in for Tencent IM SDK (legacy TIM API) TIMGroupEventListener: group tips (join, quit, member changes).
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
