/*
 * Shows scrolling text items on one DanmakuView through a single shared instance. initDanmaku
 * binds the view, prepares it with an empty parser and a new context, and starts playback once
 * preparation finishes. addDanmaku then builds right-to-left items from that context and pushes
 * them onto the view. initDanmaku must run before addDanmaku, because until then both the view and
 * the context fields are null.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.utils;

import android.content.Context;
import android.graphics.Color;

import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuViewUtils {
    private DanmakuView danmakuView;
    private BaseDanmakuParser parser;
    private DanmakuContext danmakuContext;

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private volatile static DanmakuViewUtils instance;

    public static DanmakuViewUtils getInstance() {
        if (instance == null) {
            synchronized (DanmakuViewUtils.class) {
                if (instance == null) {
                    instance = new DanmakuViewUtils();
                }
            }
        }
        return instance;
    }

    public DanmakuViewUtils() {
        // The parser returns an empty collection, so the view starts with no items and every item
        // on screen comes from addDanmaku.
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    public void initDanmaku(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.danmakuView.enableDanmakuDrawingCache(true);
        // Playback starts only in prepared(), which fires after prepare() below has finished; the
        // other callbacks are left empty on purpose.
        this.danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
        // A new context is created on every call, so calling initDanmaku again replaces the
        // factory that addDanmaku uses.
        danmakuContext = DanmakuContext.create();
        danmakuView.prepare(parser, danmakuContext);
    }

    //添加弹幕
    public void addDanmaku(Context context, String content, boolean islive) {
        Random random = new Random();
        // The item comes from the context's factory, which exists only after initDanmaku. Its time
        // is set to the view's current time so it shows at once rather than waiting for a later
        // timestamp.
        BaseDanmaku danmu = danmakuContext.mDanmakuFactory.
                createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmu.text = content;
        danmu.padding = 5;
        danmu.textSize = CommonUtils.sp2px(context,15);
        danmu.textColor = Color.WHITE;
        danmu.setTime(danmakuView.getCurrentTime());
        if (islive) {
            // OR-ing with 0xff000000 makes the border fully opaque, while the RGB part is random
            // and below 0xffffff. For example, a draw of 0x123456 gives 0xff123456. Items that are
            // not live get no border colour set.
            danmu.borderColor = 0xff000000 | random.nextInt(0x00ffffff);
        }
        danmakuView.addDanmaku(danmu);
    }

}
