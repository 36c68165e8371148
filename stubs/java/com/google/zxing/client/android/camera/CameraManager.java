// Stand-in for the zxing Android capture library's CameraManager (com.google.zxing.client.android.camera): the scan frame geometry, with no camera opened.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Works out the square scanning frame in the middle of the screen. No camera can be driven here,
 * so openDriver always fails and nothing is previewed or decoded.
 */
public class CameraManager {
    private final Context context;
    private Rect framingRect;
    private SurfaceHolder previewHolder;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Would open the camera and preview into the holder; there is no camera here. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        previewHolder = holder;
        throw new IOException("no camera available");
    }

    /**
     * Always false here, unlike zxing, where it is true once the camera is open.
     */
    public synchronized boolean isOpen() {
        return false;
    }

    public synchronized void closeDriver() {
        previewHolder = null;
    }

    /** The scanning frame in screen pixels: a centred square, 5/8 of the screen's shorter side. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int side = Math.min(width, height) * 5 / 8;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
