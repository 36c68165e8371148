// Stand-in for SmartRefreshLayout 2.x's classic header/footer look (com.scwang.smart.refresh): arrow, spinner and a status line, built in code.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class ClassicsView extends LinearLayout {

    protected final ArrowView arrowView;
    protected final ProgressBar progressView;
    protected final TextView titleText;

    public ClassicsView(Context context) {
        this(context, null);
    }

    public ClassicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        int iconSize = dp(20);
        arrowView = new ArrowView(context);
        LayoutParams arrowParams = new LayoutParams(iconSize, iconSize);
        arrowParams.rightMargin = dp(12);
        addView(arrowView, arrowParams);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(iconSize, iconSize);
        progressParams.rightMargin = dp(12);
        addView(progressView, progressParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleText.setTextColor(0xff666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public View getView() {
        return this;
    }

    /** Shows one state: the text, and either the arrow (turned or not) or the spinner, or neither. */
    protected void show(String title, boolean arrow, boolean arrowTurned, boolean spinning) {
        titleText.setText(title);
        arrowView.setVisibility(arrow ? VISIBLE : GONE);
        arrowView.setRotation(arrowTurned ? 180f : 0f);
        progressView.setVisibility(spinning ? VISIBLE : GONE);
    }

    public abstract void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** A small arrow pointing down (header) or up (footer), drawn with a path. */
    public static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean pointsUp;

        public ArrowView(Context context) {
            super(context);
            paint.setColor(0xff666666);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        public void setPointsUp(boolean pointsUp) {
            this.pointsUp = pointsUp;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            paint.setStrokeWidth(Math.max(2f, w / 10f));
            path.reset();
            float cx = w / 2f;
            float tip = pointsUp ? h * 0.1f : h * 0.9f;
            float tail = pointsUp ? h * 0.9f : h * 0.1f;
            float wing = pointsUp ? h * 0.45f : h * 0.55f;
            path.moveTo(cx, tail);
            path.lineTo(cx, tip);
            path.moveTo(w * 0.2f, wing);
            path.lineTo(cx, tip);
            path.lineTo(w * 0.8f, wing);
            canvas.drawPath(path, paint);
        }
    }
}
