// Stand-in for Tencent LiteAV TXLivePlayConfig (com.tencent.rtmp): cache and reconnect settings of a live player.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    /**
     * Only stored: no player here reads the cache settings, which in LiteAV size the playback
     * buffer.
     */
    private boolean autoAdjustCacheTime = true;
    private float minAutoAdjustCacheTime = 1;
    private float maxAutoAdjustCacheTime = 5;
    private int connectRetryCount = 3;
    private int connectRetryInterval = 3;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        this.minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        this.maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        this.connectRetryInterval = seconds;
    }

    int getConnectRetryCount() {
        return connectRetryCount;
    }

    int getConnectRetryInterval() {
        return connectRetryInterval;
    }
}
