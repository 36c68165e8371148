// Stand-in for OpenDanmaku's IDanmakuItem (com.opendanmaku): one comment that a DanmakuView moves and draws.
package com.opendanmaku;

import android.graphics.Canvas;

public interface IDanmakuItem {

    /** Where the item starts, in the view's pixels (x of its left edge, y of its top). */
    void setStartPosition(int x, int y);

    /** The x where the item was asked to start, or a value <= 0 to start at the view's right edge. */
    int getStartX();

    /** Moves the item left for the time passed. */
    void move(long elapsedMillis);

    void doDraw(Canvas canvas);

    float getCurrX();

    int getWidth();

    int getHeight();

    /** Whether the item has left the view on the left. */
    boolean isOut();
}
