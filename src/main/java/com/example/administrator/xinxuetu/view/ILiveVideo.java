package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The live room's video surface: a TXCloudVideoView placed in the layout and handed to
 * TXLivePlayer.setPlayerView.
 */
public class ILiveVideo extends TXCloudVideoView {

    public ILiveVideo(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor lets the view be inflated from a layout.
     */
    public ILiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
