// Stand-in for Tencent LiteAV TXCloudVideoView (com.tencent.rtmp.ui): the view a live player renders into; here it draws nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view when its screen goes away: whatever was added to it is removed. */
    public void onDestroy() {
        removeAllViews();
    }
}
