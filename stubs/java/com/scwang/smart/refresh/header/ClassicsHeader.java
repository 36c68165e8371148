// Stand-in for SmartRefreshLayout 2.x's ClassicsHeader (com.scwang.smart.refresh.header): "pull down to refresh" header built in code.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Unlike the library's ClassicsHeader, which by default also shows a last-update time under the
 * status text, this stub shows only the status line.
 */
public class ClassicsHeader extends ClassicsView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowView.setPointsUp(false);
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                show("释放立即刷新", true, true, false);
                break;
            case Refreshing:
                show("正在刷新...", false, false, true);
                break;
            case RefreshFinish:
                show("刷新完成", false, false, false);
                break;
            default:
                show("下拉可以刷新", true, false, false);
                break;
        }
    }
}
