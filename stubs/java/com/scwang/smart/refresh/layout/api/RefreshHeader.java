// Stand-in for SmartRefreshLayout 2.x's RefreshHeader (com.scwang.smart.refresh): a view shown above the content while pulling down.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
