// Stand-in for SmartRefreshLayout 2.x's RefreshLayout interface (com.scwang.smart.refresh): the calls a listener makes back on the layout.
package com.scwang.smart.refresh.layout.api;

/**
 * The library's interface has many more calls, such as autoRefresh.
 */
public interface RefreshLayout {

    /** Ends a running refresh: the header shows it is done and slides back. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the footer shows it is done and slides back. */
    RefreshLayout finishLoadMore();
}
