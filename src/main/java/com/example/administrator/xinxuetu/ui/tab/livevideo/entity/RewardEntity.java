package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * Response wrapper for a reward: success false means the user's credits did not cover the gift.
 */
public class RewardEntity {

    /**
     * Stays false when the response lacks it, which reads the same as too few credits.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
