// Stand-in for Tencent IM SDK (legacy TIM API) TIMRefreshListener: conversations refreshed after login.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
