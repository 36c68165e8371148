// Stand-in for OpenDanmaku's DanmakuView (com.opendanmaku): queues the items added to it and scrolls them right to left in rows.
package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Items wait in a queue until a row has room (its last item has fully come in from the right),
 * then cross the view. show() runs and shows the view, hide() pauses and hides it (items are kept),
 * clear() drops every item.
 */
public class DanmakuView extends View {

    private final LinkedList<IDanmakuItem> waiting = new LinkedList<>();
    private final List<IDanmakuItem> running = new ArrayList<>();
    /** The last item placed in each row. */
    private IDanmakuItem[] rowTails = new IDanmakuItem[0];
    private final int rowGap;
    private boolean shown;
    private long lastFrame;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void show() {
        shown = true;
        lastFrame = 0;
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    public void clear() {
        synchronized (waiting) {
            waiting.clear();
            running.clear();
            rowTails = new IDanmakuItem[0];
        }
        invalidate();
    }

    /** Puts the item at the head of the queue, so it is the next to come on. */
    public void addItemToHead(IDanmakuItem item) {
        if (item == null) {
            return;
        }
        synchronized (waiting) {
            waiting.addFirst(item);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = lastFrame == 0 ? 0 : now - lastFrame;
        lastFrame = now;
        boolean more;
        synchronized (waiting) {
            Iterator<IDanmakuItem> it = running.iterator();
            while (it.hasNext()) {
                IDanmakuItem item = it.next();
                item.move(elapsed);
                if (item.isOut()) {
                    it.remove();
                }
            }
            placeWaiting();
            for (IDanmakuItem item : running) {
                item.doDraw(canvas);
            }
            more = !running.isEmpty() || !waiting.isEmpty();
        }
        if (more) {
            postInvalidateOnAnimation();
        }
    }

    private void placeWaiting() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        while (!waiting.isEmpty()) {
            IDanmakuItem item = waiting.getFirst();
            int rowHeight = item.getHeight() + rowGap;
            int rows = Math.max(1, height / Math.max(1, rowHeight));
            if (rowTails.length != rows) {
                IDanmakuItem[] resized = new IDanmakuItem[rows];
                System.arraycopy(rowTails, 0, resized, 0, Math.min(rows, rowTails.length));
                rowTails = resized;
            }
            int row = -1;
            for (int i = 0; i < rows; i++) {
                IDanmakuItem tail = rowTails[i];
                if (tail == null || !running.contains(tail) || tail.getCurrX() + tail.getWidth() + rowGap * 4 < width) {
                    row = i;
                    break;
                }
            }
            if (row < 0) {
                return;
            }
            waiting.removeFirst();
            int startX = item.getStartX() > 0 ? item.getStartX() : width;
            item.setStartPosition(startX, row * rowHeight);
            rowTails[row] = item;
            running.add(item);
        }
    }
}
