// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the states the layout goes through.
package com.scwang.smart.refresh.layout.constant;

/**
 * The library's enum also has canceled, released and two-level states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
