// Stand-in for SmartRefreshLayout 2.x's ClassicsFooter (com.scwang.smart.refresh.footer): "pull up to load more" footer built in code.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The library's ClassicsFooter also has a no-more-data text and a load-failed text; this stub has
 * only the four texts below.
 */
public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowView.setPointsUp(true);
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToLoad:
                show("释放立即加载", true, true, false);
                break;
            case Loading:
                show("正在加载...", false, false, true);
                break;
            case LoadFinish:
                show("加载完成", false, false, false);
                break;
            default:
                show("上拉加载更多", true, false, false);
                break;
        }
    }
}
