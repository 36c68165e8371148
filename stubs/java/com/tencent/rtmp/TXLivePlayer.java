// Stand-in for Tencent LiteAV TXLivePlayer (com.tencent.rtmp): takes the stream URL and keeps the play state; no stream is fetched or decoded here.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
    /** Events of an earlier play (or connection) that are still queued are dropped when this changes. */
    private int generation;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config != null ? config : new TXLivePlayConfig();
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    /**
     * Only stored in this stub, which draws no picture; the SDK applies the rotation and render
     * mode to the picture in the player view.
     */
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
     * play type (an RTMP play needs an rtmp:// address). The listener then hears, on the main thread,
     * PLAY_EVT_PLAY_LOADING and PLAY_EVT_PLAY_BEGIN when the stream is on the air (see
     * TXLiveLocalService), or PLAY_ERR_NET_DISCONNECT once the configured retries have failed.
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
        final int play = ++generation;
        TXLiveLocalService.getInstance().attach(this);
        event(play, TXLiveConstants.PLAY_EVT_PLAY_LOADING, 0);
        if (TXLiveLocalService.getInstance().isPushing(TXLiveLocalService.streamOf(playUrl))) {
            event(play, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, 0);
        } else {
            giveUpLater(play);
        }
        return 0;
    }

    String getPlayUrl() {
        return playUrl;
    }

    /** The connection to the cloud broke: the player buffers while it retries, then gives up. */
    void connectionLost() {
        if (!started) {
            return;
        }
        final int play = ++generation;
        event(play, TXLiveConstants.PLAY_EVT_PLAY_LOADING, 0);
        giveUpLater(play);
    }

    private void giveUpLater(int play) {
        event(play, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, config.getConnectRetryCount() * config.getConnectRetryInterval() * 1000L);
    }

    private void event(final int play, final int event, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (play != generation || !started) {
                    return;
                }
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // after the last retry the player has stopped
                    stopPlay(false);
                }
                if (playListener != null) {
                    playListener.onPlayEvent(event, new Bundle());
                }
            }
        }, delayMillis);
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

    /**
     * clearLastFrame is ignored in this stub; in the SDK, true also blanks the last frame left in
     * the player view.
     */
    public int stopPlay(boolean clearLastFrame) {
        TXLiveLocalService.getInstance().detach(this);
        generation++;
        started = false;
        paused = false;
        playUrl = null;
        return 0;
    }
}
