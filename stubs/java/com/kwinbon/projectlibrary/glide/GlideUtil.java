// Stands in for the maker's library class GlideUtil: image loading through Glide 4.11 (thumbnail, rounded corners, circle crop).
package com.kwinbon.projectlibrary.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    private static final float THUMBNAIL = 0.1f;
    private static volatile GlideUtil instance;

    public static GlideUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new GlideUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Glide for the context, or null when there is none or its activity is already destroyed.
     */
    private RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context);
    }

    private RequestOptions rounded(float radius) {
        int r = (int) radius;
        if (r <= 0) {
            return new RequestOptions().centerCrop();
        }
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(r));
    }

    /**
     * Loads the url, showing a small thumbnail first.
     */
    public void thumbnailGlide(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(url).thumbnail(THUMBNAIL).into(imageView);
    }

    /**
     * Loads the url centre-cropped with rounded corners of the given radius (px).
     */
    public void thumbnailGlide(Context context, String url, ImageView imageView, float radius) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(url).thumbnail(THUMBNAIL).apply(rounded(radius)).into(imageView);
    }

    /**
     * Loads the url cropped to a circle.
     */
    public void thumbnailCircleGlide(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(url).thumbnail(THUMBNAIL).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A user's avatar in a chat row: circle crop, without cross-fade.
     */
    public void thumbnailUserGlide(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(url).apply(RequestOptions.circleCropTransform().dontAnimate()).into(imageView);
    }

    /**
     * Loads a drawable resource (GIFs play).
     */
    public void basicGlide(Context context, int resId, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(resId).into(imageView);
    }

    /**
     * Loads a drawable resource with rounded corners of the given radius (px).
     */
    public void basicGlide(Context context, int resId, ImageView imageView, float radius) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(resId).apply(rounded(radius)).into(imageView);
    }
}
