// Stand-in for Tencent LiteAV TXLivePlayer (com.tencent.rtmp): takes the stream URL and keeps the play state; no stream is fetched or decoded here.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private final Context context;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    private String playUrl;
    private boolean started;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config != null ? config : new TXLivePlayConfig();
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Starts playing the URL: 0 when taken, -1 for an empty URL, -2 when the URL does not suit the
     * play type (an RTMP play needs an rtmp:// address).
     */
    public int startPlay(String url, int playType) {
        if (url == null || url.trim().isEmpty()) {
            return -1;
        }
        if (playType == PLAY_TYPE_LIVE_RTMP && !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -2;
        }
        playUrl = url.trim();
        started = true;
        paused = false;
        return 0;
    }

    public boolean isPlaying() {
        return started && !paused;
    }

    public void pause() {
        if (started) {
            paused = true;
        }
    }

    public void resume() {
        if (started) {
            paused = false;
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        paused = false;
        playUrl = null;
        return 0;
    }
}
