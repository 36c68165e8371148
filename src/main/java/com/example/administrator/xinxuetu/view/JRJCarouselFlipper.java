package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A ViewFlipper over a list of pages that reports each fling to its CarouselChanged listener,
 * which decides whether to turn the page. The pages still get their own touches.
 */
public class JRJCarouselFlipper extends ViewFlipper {

    /**
     * The listener makes the whole decision; its result becomes the fling's result, and the
     * flipper turns no page by itself.
     */
    public interface CarouselChanged {
        boolean onChanged(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    private GestureDetector gestureDetector;
    private CarouselChanged carouselChanged;

    public JRJCarouselFlipper(Context context) {
        super(context);
        init(context);
    }

    public JRJCarouselFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down is always claimed, whatever is under the finger.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can arrive null, and a fling with no listener or a null event is
                // ignored rather than passed on.
                if (carouselChanged == null || e1 == null || e2 == null) {
                    return false;
                }
                return carouselChanged.onChanged(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Replaces the pages with the given views and shows the first one.
     */
    public void setViews(List<View> views) {
        // Automatic flipping stops before the pages change, so it never advances over a list being
        // rebuilt. It is not restarted here.
        stopFlipping();
        removeAllViews();
        // A null list leaves the flipper empty.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // A view can have only one parent, and addView throws if it still has one, so a page
            // reused from another layout is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Each page fills the flipper. Pages are kept in list order, and the first one added
            // is the one shown.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCarouselChanged(CarouselChanged carouselChanged) {
        this.carouselChanged = carouselChanged;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes the gesture detector before the pages see it; the flipper keeps
        // the gesture even when no page takes it, so that a fling over plain text still counts.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }
}
