// Stand-in for SmartRefreshLayout 2.x's OnRefreshListener (com.scwang.smart.refresh).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
