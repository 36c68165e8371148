/*
 * setmValue stores the target and starts a ValueAnimator from min to that target; each update
 * writes shownValue and invalidates. onDraw maps shownValue into the range min..max and sweeps
 * that share of a circle clockwise from the top, over a full grey track. beginContinue changes the
 * repeat of a running animator or records it for the next one. Calling setMin or setMax later does
 * not restart the animation; it only redraws with the new range.
 */
package com.example.administrator.xinxuetu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A score ring: a grey track with a coloured arc for the share of value between min and max.
 * setmValue animates the arc from min up to the value; beginContinue(true) makes the animation
 * repeat instead of running once.
 */
public class DHealthyProgressView extends View {

    /**
     * Length of one pass in milliseconds; each repeat lasts as long.
     */
    private static final long ANIMATION_DURATION = 1500;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private float max = 100f;
    private float min = 0f;
    /**
     * The target value. shownValue reaches it at the end of each pass, or at once when the view is
     * detached.
     */
    private float mValue = 0f;
    /** The value the ring shows at this moment of the animation. */
    private float shownValue = 0f;
    private boolean isContinue = false;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Null until the first setmValue, so an earlier beginContinue only records the flag.
     */
    private ValueAnimator animator;

    public DHealthyProgressView(Context context) {
        super(context);
        init();
    }

    public DHealthyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DHealthyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts 10 dp to pixels: at density 3 the stroke is 30 px, shared by track and arc.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#27cbfe"));
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /**
     * Takes an int but stores it as a float, and affects the next animation's start point.
     */
    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        // A null interpolator falls back to linear, so the field is never null when setmValue uses
        // it.
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /**
     * Whether the fill animation repeats until the view goes away.
     */
    public void beginContinue(boolean isContinue) {
        this.isContinue = isContinue;
        if (animator != null) {
            // The repeat count is changed on the animator in place, without restarting it.
            animator.setRepeatCount(isContinue ? ValueAnimator.INFINITE : 0);
        }
    }

    /**
     * Sets the value and animates the ring up to it.
     */
    public void setmValue(float value) {
        this.mValue = value;
        if (animator != null) {
            // The old animator is cancelled so that two animators never write shownValue at once.
            animator.cancel();
        }
        // Each animation starts from min, not from the value shown now. Example: with 80 shown,
        // setmValue(90) drops the ring to min and refills it up to 90.
        animator = ValueAnimator.ofFloat(min, value);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(isContinue ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat animators report a Float, so the cast holds.
                shownValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // After detaching, the ring jumps to the target, so any later draw shows the full
            // value with no animation.
            shownValue = mValue;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // The stroke is subtracted because it is centred on the arc's path and half of it lies
        // outside the rectangle. Example: a 200x150 content area with a 30 px stroke gives size
        // 120, and left = paddingLeft + (200 - 120) / 2 = paddingLeft + 40.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        // The track is drawn before the range check, so it shows even when max is not above min.
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        float range = max - min;
        // A range of zero or less would divide by zero or invert the fill, so only the track is
        // drawn.
        if (range <= 0) {
            return;
        }
        // Clamped to 0..1. Example: with min 0, max 100 and shown 75, the fraction is 0.75, giving
        // a 270° sweep clockwise from 12 o'clock. Values above max fill the ring, and values below
        // min draw no arc.
        float fraction = (shownValue - min) / range;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction > 0) {
            canvas.drawArc(arcRect, -90, 360 * fraction, false, progressPaint);
        }
    }
}
