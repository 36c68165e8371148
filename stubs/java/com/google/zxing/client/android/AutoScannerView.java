// Stand-in for the zxing Android capture library's AutoScannerView (com.google.zxing.client.android): the dimmed mask, frame corners and moving scan line.
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class AutoScannerView extends View {
    private static final long FRAME_DELAY = 16L;
    private static final float LINE_SPEED_DP = 3f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    private float lineOffset;

    public AutoScannerView(Context context) {
        this(context, null);
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(0xff00ff00);
        linePaint.setColor(0xff00ff00);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraManager == null) {
            return;
        }
        Rect frame = new Rect(cameraManager.getFramingRect());
        int[] location = new int[2];
        getLocationOnScreen(location);
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        float corner = 16 * density;
        float thick = 4 * density;
        drawCorner(canvas, frame.left, frame.top, corner, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, corner, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, corner, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, corner, thick, -1, -1);

        lineOffset += LINE_SPEED_DP * density;
        if (lineOffset > frame.height()) {
            lineOffset = 0;
        }
        float lineY = frame.top + lineOffset;
        canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + 2 * density, linePaint);

        canvas.drawText("将二维码放入框内，即可自动扫描", frame.centerX(), frame.bottom + 30 * density, textPaint);

        postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCorner(Canvas canvas, float x, float y, float length, float thick, int dx, int dy) {
        canvas.drawRect(Math.min(x, x + dx * length), Math.min(y, y + dy * thick),
                Math.max(x, x + dx * length), Math.max(y, y + dy * thick), cornerPaint);
        canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * length),
                Math.max(x, x + dx * thick), Math.max(y, y + dy * length), cornerPaint);
    }
}
