package com.example.administrator.xinxuetu.VideoPlayerUtils.listener;

/**
 * Called when the back button in the player's top bar is pressed outside full screen.
 */
public interface OnPlayerBackListener {
    /**
     * When no listener is set, the back button finishes the activity instead.
     */
    void onPlayerBack();
}
