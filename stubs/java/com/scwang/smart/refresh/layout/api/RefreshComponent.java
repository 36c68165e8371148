// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh): what the layout needs from a header or footer view.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The library's interface declares many more callbacks, such as onMoving, onReleased and onFinish.
 */
public interface RefreshComponent {

    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Told on every change of the layout's state so the view can show it. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
