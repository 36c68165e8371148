// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): keeps the items added to it and draws them scrolling right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<Item> items = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext = DanmakuContext.create();
    private boolean started;
    private long startUptime;
    private int shownCount;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    /** Draws through a hardware layer when enabled. */
    public void enableDanmakuDrawingCache(boolean enable) {
        // Only the view's layer type changes here; in the library this flag turns on its bitmap
        // cache of drawn danmaku instead.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Loads the parser's items and tells the callback the view is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (context != null) {
            danmakuContext = context;
        }
        // Parsing runs at once on the calling thread, and prepared() is then posted to the UI
        // thread; the library prepares on its own draw thread.
        synchronized (items) {
            for (BaseDanmaku danmaku : parser.getDanmakus().getItems()) {
                items.add(new Item(danmaku));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** Starts the play clock at 0. */
    public void start() {
        started = true;
        startUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    /** The play clock in ms; 0 until started. */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        synchronized (items) {
            items.add(new Item(danmaku));
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        int width = getWidth();
        boolean finished = false;
        boolean pending;
        List<BaseDanmaku> newlyShown = new ArrayList<>();
        synchronized (items) {
            Iterator<Item> it = items.iterator();
            while (it.hasNext()) {
                Item item = it.next();
                BaseDanmaku d = item.danmaku;
                long elapsed = now - d.getTime();
                if (elapsed < 0 || d.text == null) {
                    continue;
                }
                textPaint.setTextSize(d.textSize > 0 ? d.textSize : 36f);
                textPaint.setColor(d.textColor);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float textWidth = textPaint.measureText(d.text, 0, d.text.length());
                float boxWidth = textWidth + 2 * d.padding;
                float boxHeight = fm.descent - fm.ascent + 2 * d.padding;
                float progress = (float) elapsed / danmakuContext.scrollDuration;
                float x = width - progress * (width + boxWidth);
                if (x + boxWidth < 0) {
                    it.remove();
                    finished = items.isEmpty();
                    continue;
                }
                if (!item.shown) {
                    item.shown = true;
                    // Rows are handed out round-robin in the order items first appear, with no
                    // check for overlap; the library's layout looks for a row where the item does
                    // not collide.
                    int lines = Math.max(1, (int) (getHeight() / boxHeight));
                    item.line = shownCount % lines;
                    shownCount++;
                    newlyShown.add(d);
                }
                float top = item.line * boxHeight;
                if (d.borderColor != 0) {
                    borderPaint.setColor(d.borderColor);
                    canvas.drawRect(x, top, x + boxWidth, top + boxHeight, borderPaint);
                }
                canvas.drawText(d.text, 0, d.text.length(), x + d.padding, top + d.padding - fm.ascent, textPaint);
            }
            pending = !items.isEmpty();
        }
        if (callback != null) {
            for (BaseDanmaku d : newlyShown) {
                callback.danmakuShown(d);
            }
            if (finished) {
                callback.drawingFinished();
            }
        }
        if (pending) {
            postInvalidateOnAnimation();
        }
    }

    private static class Item {
        final BaseDanmaku danmaku;
        boolean shown;
        int line;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }
}
