// Stand-in for OpenDanmaku's DanmakuItem (com.opendanmaku): a text comment with colour, size and speed.
package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

public class DanmakuItem implements IDanmakuItem {

    /** Base speed in dp per second, multiplied by the speed factor. */
    private static final float BASE_SPEED_DP = 120f;

    private final SpannableString content;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int startX;
    private final float speedPxPerMs;
    private final int width;
    private final int height;
    private final float baseline;
    private float currX;
    private float currY;

    /**
     * textColorResId is a colour resource id; a value <= 0 (no resource) keeps the default white.
     * The item starts at (startX, startY) unless the view places it elsewhere.
     */
    public DanmakuItem(Context context, SpannableString content, int startX, int startY, int textColorResId,
                       int textSizeInDip, float speedFactor) {
        this.content = content;
        this.startX = startX;
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(textSizeInDip * density);
        paint.setColor(textColorResId > 0 ? ContextCompat.getColor(context, textColorResId) : Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        Paint.FontMetrics fm = paint.getFontMetrics();
        width = (int) Math.ceil(paint.measureText(content, 0, content.length()));
        height = (int) Math.ceil(fm.descent - fm.ascent);
        baseline = -fm.ascent;
        speedPxPerMs = BASE_SPEED_DP * density * speedFactor / 1000f;
        currX = startX;
        currY = startY;
    }

    @Override
    public void setStartPosition(int x, int y) {
        currX = x;
        currY = y;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    @Override
    public void move(long elapsedMillis) {
        currX -= speedPxPerMs * elapsedMillis;
    }

    @Override
    public void doDraw(Canvas canvas) {
        canvas.drawText(content, 0, content.length(), currX, currY + baseline, paint);
    }

    @Override
    public float getCurrX() {
        return currX;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isOut() {
        return currX + width < 0;
    }
}
