// Stands in for the maker's library class HtmlUtils: HTML text for a TextView, its <img> tags loaded by Glide.
package com.kwinbon.projectlibrary.htmlText.html;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlUtils {

    /**
     * The rendered HTML. Each image starts empty and is drawn once Glide has loaded it, scaled
     * down to the TextView's width; the TextView is then redrawn.
     */
    public static CharSequence getHtml(final Context context, final TextView textView, String html) {
        if (html == null) {
            return "";
        }
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final UrlDrawable drawable = new UrlDrawable();
                if (context == null || source == null
                        || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    return drawable;
                }
                Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (maxWidth > 0 && width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(textView.getResources(), resource);
                        bitmapDrawable.setBounds(0, 0, width, height);
                        drawable.setDrawable(bitmapDrawable);
                        // Re-setting the text makes the TextView measure the new image size.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                return drawable;
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
        return Html.fromHtml(html, imageGetter, null);
    }

    /**
     * Placeholder that draws the loaded image once it is there.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
