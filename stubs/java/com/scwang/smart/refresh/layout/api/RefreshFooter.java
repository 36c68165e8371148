// Stand-in for SmartRefreshLayout 2.x's RefreshFooter (com.scwang.smart.refresh): a view shown below the content while pulling up.
package com.scwang.smart.refresh.layout.api;

/**
 * The library's footer also declares setNoMoreData.
 */
public interface RefreshFooter extends RefreshComponent {
}
