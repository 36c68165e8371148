/*
 * Sets up the image carousel inside a header view from a list of banner entries. Each entry's
 * cover image is loaded through GlideUtil, slides advance every 3000 ms, and tapping a slide opens
 * WebViewUI with that entry's url and details. The banner is clipped to a rounded rectangle.
 * getInstance hands out one shared instance, and that instance keeps no state between calls.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.WebViewUI;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerInitUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile BannerInitUtils instance;

    public static BannerInitUtils getInstance() {
        if (instance == null) {
            synchronized (BannerInitUtils.class) {
                if (instance == null) {
                    instance = new BannerInitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * data is given to the banner as its image list, so each element reaches displayImage as the
     * path object and must be a BannerEntity.DataBean. The click position indexes straight into
     * the same list.
     */
    public void bannerInit(final Context context, View mHeaderView, final List<BannerEntity.DataBean> data){
        Banner banner = mHeaderView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(data)
                .setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        BannerEntity.DataBean banner = (BannerEntity.DataBean) path;
                        GlideUtil.getInstance().thumbnailGlide(context,banner.getCover(),imageView);
                    }
                })
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only url and details are passed. WebViewUI therefore gets no title, shows a
                // blank bar, and falls back to its default title and cover when sharing.
                Intent urlIntent = new Intent(context, WebViewUI.class);
                urlIntent.putExtra("url",data.get(position).getUrl());
                urlIntent.putExtra("details",data.get(position).getDetails());
                context.startActivity(urlIntent);
            }
        });

        banner.setOutlineProvider(new ViewOutlineProvider() {

            @Override

            public void getOutline(View view, Outline outline) {

                // The corner radius of 20 is in pixels, and the rectangle spans the view's current
                // width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);

            }

        });

        // An outline alone shapes only the shadow. Clipping to it is what cuts the slide images to
        // the rounded corners.
        banner.setClipToOutline(true);
    }
}
