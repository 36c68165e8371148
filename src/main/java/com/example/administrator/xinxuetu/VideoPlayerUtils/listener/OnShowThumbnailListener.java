package com.example.administrator.xinxuetu.VideoPlayerUtils.listener;

import android.widget.ImageView;

/**
 * Lets the caller load the cover picture into the player's thumbnail view, which stays shown
 * until the video is ready.
 */
public interface OnShowThumbnailListener {
    /**
     * Called at once from showThumbnail, after the cover view is made visible.
     */
    void onShowThumbnail(ImageView ivThumbnail);
}
