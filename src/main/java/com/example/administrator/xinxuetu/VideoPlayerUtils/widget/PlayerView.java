/*
 * Plays one video through the platform VideoView and drives a fixed set of app_video_* views
 * inside a given root view, with one player built per video on the same views. Callers chain the
 * setters, hand over the play sources, then call startPlay. From then on, three flags shape every
 * step: videoOpened (a URI has been set), isPrepared (the current URI is ready) and playRequested
 * (the user wants playback). A main-thread handler runs the half-second progress loop, the
 * auto-hiding of the bars and delayed reconnects. Completion, errors, the mobile-network prompt
 * and the end of a paid preview all share one status box whose button runs a stored action.
 */
package com.example.administrator.xinxuetu.VideoPlayerUtils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.VideoPlayerUtils.bean.VideoijkBean;
import com.example.administrator.xinxuetu.VideoPlayerUtils.listener.OnPlayerBackListener;
import com.example.administrator.xinxuetu.VideoPlayerUtils.listener.OnShowThumbnailListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Video-on-demand player over the platform VideoView. It drives the views with the app_video_*
 * ids found in the root view it is given: the video, cover, loading and status views, the top bar
 * (back, title, share menu) and the bottom bar (play, time, seek bar, stream, next, full screen).
 * Setters return the player so they can be chained. Positions and lengths are in milliseconds.
 */
public class PlayerView {

    /**
     * Called when the video completes; when set, it replaces the built-in replay prompt.
     */
    public interface resultPlayFinish {
        void playFinish();
    }

    /**
     * Called when the next button is tapped; the player itself changes nothing, so the caller
     * decides what plays next.
     */
    public interface resultPlayNext {
        void playNext();
    }

    /**
     * Called when the menu button in the top bar is tapped.
     */
    public interface resultVideoMenu {
        void videoMenu();
    }

    /**
     * Called at the end of pausePlay, and by endTrial when the preview ends while the video was
     * playing.
     */
    public interface onPausePlay {
        void pausePay();
    }

    /**
     * Called at the end of each startPlay that gets past its guards, including the replay from the
     * finish prompt and the start after confirming a mobile network.
     */
    public interface onStartPlay {
        void startPlay();
    }

    /** The bars hide after this long without a touch while the video plays. */
    private static final int HIDE_BARS_DELAY = 5000;
    /**
     * Period of the progress loop, so the time label and seek bar refresh about twice a second.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private final Activity mActivity;
    private final View videoBox;
    private final VideoView videoView;
    private final ImageView coverView;
    private final ProgressBar loadingView;
    private final View statusBox;
    private final TextView statusText;
    private final TextView statusButton;
    private final View topBox;
    private final View bottomBox;
    private final TextView titleView;
    private final ImageView playView;
    private final ImageView fullscreenView;
    private final TextView currentTimeView;
    private final TextView endTimeView;
    private final SeekBar seekBar;
    private final TextView streamView;
    private final LinearLayout streamListView;
    /**
     * All delayed work is posted here, so release can drop every pending progress, hide and
     * reconnect post with one removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Height of the video box in portrait, restored when leaving full screen. */
    private final int portraitBoxHeight;

    /**
     * Kept as the caller's own list; the select flags written by setPlaySource and switchSource
     * land in the caller's beans.
     */
    private List<VideoijkBean> playSources = new ArrayList<>();
    /**
     * Null while there is nothing to play; startPlay and reConnect then return at once.
     */
    private VideoijkBean currentSource;
    /** Where the first opening of the video starts, in milliseconds. */
    private int startPosition = 0;
    /** Last known position in milliseconds, kept across errors, stream changes and pauses. */
    private int lastPosition = 0;
    /**
     * 0 until the video is prepared; every division by it is guarded by duration > 0.
     */
    private int duration = 0;
    private boolean isForbidTouch = false;
    private boolean isNetWorkTypeTie = false;
    /**
     * Set once the user confirms the mobile-network prompt, and never cleared for the life of this
     * player.
     */
    private boolean mobileNetworkAllowed = false;
    private boolean isAutoReConnect = false;
    private int reConnectDelay = 0;
    private boolean isCharge = false;
    /**
     * Preview length in seconds; it is compared against milliseconds as maxPlaySeconds * 1000.
     */
    private int maxPlaySeconds = 0;
    /**
     * Once set it is never cleared, so every later startPlay only shows the preview-ended message
     * again.
     */
    private boolean chargeEnded = false;
    private boolean videoOpened = false;
    private boolean isPrepared = false;
    /**
     * What the user asked for, not what VideoView is doing: a video still loading counts as
     * playing. It drives the play icon toggle, the progress loop and the hide timer.
     */
    private boolean playRequested = false;
    private boolean isDragging = false;
    private boolean isReleased = false;
    /**
     * Run once by the status button, then cleared.
     */
    private Runnable statusAction;

    private OnPlayerBackListener playerBackListener;
    private resultPlayFinish playFinishListener;
    private resultPlayNext playNextListener;
    private resultVideoMenu videoMenuListener;
    private onPausePlay pausePlayListener;
    private onStartPlay startPlayListener;

    /**
     * Reposts itself every 500 ms while playback is requested; it stops by returning without
     * reposting, or when pausePlay, onCompletion, onPlayError or endTrial remove it. Before
     * preparation it only reposts and waits.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReleased || !playRequested) {
                return;
            }
            if (isPrepared) {
                int position = videoView.getCurrentPosition();
                // A 0 reading is ignored, so a video that has just been reopened or reset does not
                // wipe the saved resume point.
                if (position > 0) {
                    lastPosition = position;
                }
                // For example, with a 60-second preview, a position of 60000 ms or more ends the
                // trial and stops the loop.
                if (isCharge && lastPosition >= maxPlaySeconds * 1000) {
                    endTrial();
                    return;
                }
                // While the user drags, the bar shows the thumb position; updating it here would
                // make the thumb jump back.
                if (!isDragging) {
                    updateProgress();
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable hideBarsRunnable = new Runnable() {
        @Override
        public void run() {
            hideBars();
        }
    };

    private final Runnable reConnectRunnable = new Runnable() {
        @Override
        public void run() {
            reConnect();
        }
    };

    /**
     * The root view must contain every app_video_* id looked up here, since each result is used
     * without a null check.
     */
    public PlayerView(Activity activity, View rootView) {
        this.mActivity = activity;
        videoBox = rootView.findViewById(R.id.app_video_box);
        videoView = (VideoView) rootView.findViewById(R.id.app_video_view);
        coverView = (ImageView) rootView.findViewById(R.id.app_video_cover);
        loadingView = (ProgressBar) rootView.findViewById(R.id.app_video_loading);
        statusBox = rootView.findViewById(R.id.app_video_status);
        statusText = (TextView) rootView.findViewById(R.id.app_video_status_text);
        statusButton = (TextView) rootView.findViewById(R.id.app_video_status_button);
        topBox = rootView.findViewById(R.id.app_video_top_box);
        bottomBox = rootView.findViewById(R.id.app_video_bottom_box);
        titleView = (TextView) rootView.findViewById(R.id.app_video_title);
        playView = (ImageView) rootView.findViewById(R.id.app_video_play);
        fullscreenView = (ImageView) rootView.findViewById(R.id.app_video_fullscreen);
        currentTimeView = (TextView) rootView.findViewById(R.id.app_video_currentTime);
        endTimeView = (TextView) rootView.findViewById(R.id.app_video_endTime);
        seekBar = (SeekBar) rootView.findViewById(R.id.app_video_seekBar);
        streamView = (TextView) rootView.findViewById(R.id.app_video_stream);
        streamListView = (LinearLayout) rootView.findViewById(R.id.app_video_stream_list);

        // The caller builds a new player for every video on the same views: the earlier one is
        // stopped first so that only one player drives them.
        Object old = videoBox.getTag(R.id.app_video_box);
        if (old instanceof PlayerView) {
            ((PlayerView) old).release();
        }
        videoBox.setTag(R.id.app_video_box, this);
        // The portrait height is stored on the box by the first player. A player built later in
        // landscape, when the height is MATCH_PARENT, can then still restore the real portrait
        // height.
        Object savedHeight = videoBox.getTag(R.id.app_video_view);
        if (savedHeight instanceof Integer) {
            portraitBoxHeight = (Integer) savedHeight;
        } else {
            portraitBoxHeight = videoBox.getLayoutParams().height;
            videoBox.setTag(R.id.app_video_view, portraitBoxHeight);
        }

        // The seek bar works in thousandths of the video: 30 s of a 120 s video is progress 250.
        seekBar.setMax(1000);
        seekBar.setProgress(0);
        currentTimeView.setText(formatTime(0));
        endTimeView.setText(formatTime(0));
        playView.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        statusBox.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        streamListView.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        showBars();
        // A player built while already in landscape gets no configuration change for it, so the
        // full-screen layout is applied here.
        if (isFullScreen()) {
            enterFullScreenLayout();
        } else {
            fullscreenView.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
        }
        initListeners(rootView);
    }

    private void initListeners(View rootView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isReleased) {
                    return;
                }
                // Any position saved by openSource is applied by VideoView itself once prepared;
                // only the labels and bar are refreshed here.
                isPrepared = true;
                duration = videoView.getDuration();
                loadingView.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
                endTimeView.setText(formatTime(duration));
                updateProgress();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering shows the spinner; the end of buffering or the first rendered frame
                // hides both the spinner and the cover.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingView.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadingView.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isReleased) {
                    return;
                }
                // Playback is no longer requested, so the play icon offers play again and the bars
                // stay shown.
                playRequested = false;
                handler.removeCallbacks(progressRunnable);
                if (duration > 0) {
                    lastPosition = duration;
                }
                seekBar.setProgress(seekBar.getMax());
                currentTimeView.setText(formatTime(duration));
                playView.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                showBars();
                if (playFinishListener != null) {
                    playFinishListener.playFinish();
                } else {
                    // Built-in replay when no finish listener is set.
                    showStatus("播放完毕", "重新播放", new Runnable() {
                        @Override
                        public void run() {
                            // Reset first: otherwise lastPosition would still equal the duration,
                            // and startPlay, seeing position 0 after seekTo(0), would seek
                            // straight back to the end.
                            lastPosition = 0;
                            videoView.seekTo(0);
                            startPlay();
                        }
                    });
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (!isReleased) {
                    onPlayError();
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });

        videoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With touch forbidden, taps neither show nor hide the bars.
                if (isForbidTouch) {
                    return;
                }
                // The top bar's visibility stands for both bars. Showing them restarts the
                // auto-hide timer, which only runs while playing.
                if (topBox.getVisibility() == View.VISIBLE) {
                    hideBars();
                } else {
                    showBars();
                    scheduleHideBars();
                }
            }
        });
        rootView.findViewById(R.id.app_video_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape this only requests portrait; the layout itself changes when
                // onConfigurationChanged is called for the new orientation.
                if (isFullScreen()) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (playerBackListener != null) {
                    playerBackListener.onPlayerBack();
                } else {
                    mActivity.finish();
                }
            }
        });
        rootView.findViewById(R.id.app_video_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoMenuListener != null) {
                    videoMenuListener.videoMenu();
                }
            }
        });
        rootView.findViewById(R.id.app_video_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playNextListener != null) {
                    playNextListener.playNext();
                }
            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows playRequested rather than VideoView's own state, so a tap
                // while loading pauses.
                if (playRequested) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        });
        fullscreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting an orientation also locks the activity to it; the layout switch
                // follows in onConfigurationChanged.
                if (isFullScreen()) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        streamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening the list restarts the 5-second hide timer, so the bars don't vanish
                // right after it appears.
                streamListView.setVisibility(streamListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                scheduleHideBars();
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is taken and cleared before it runs, so an action that shows a new
                // status keeps that status's own action. For example, a startPlay that raises the
                // network prompt.
                Runnable action = statusAction;
                statusBox.setVisibility(View.GONE);
                statusAction = null;
                if (action != null) {
                    action.run();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only the label follows the thumb; the video seeks when the drag ends.
                if (fromUser && duration > 0) {
                    // The long cast avoids int overflow for long videos. For example, 120000 ms at
                    // progress 250 of 1000 gives 30000 ms, shown as "00:30".
                    currentTimeView.setText(formatTime((int) ((long) duration * progress / bar.getMax())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Hiding is held off for the whole drag.
                isDragging = true;
                handler.removeCallbacks(hideBarsRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                isDragging = false;
                if (duration > 0) {
                    int target = (int) ((long) duration * bar.getProgress() / bar.getMax());
                    // With a 60-second preview, releasing at 90000 ms saves that position and ends
                    // the trial instead of seeking.
                    if (isCharge && target >= maxPlaySeconds * 1000) {
                        // A paid video cannot be skipped past the end of its preview.
                        lastPosition = target;
                        endTrial();
                        return;
                    }
                    lastPosition = target;
                    videoView.seekTo(target);
                }
                scheduleHideBars();
            }
        });
    }

    public PlayerView setTitle(String title) {
        // A null title clears the label.
        titleView.setText(title == null ? "" : title);
        return this;
    }

    /**
     * Where to start the video, in milliseconds; used when the video is first opened.
     */
    public PlayerView setCurrentPosition(int position) {
        // Negative values become 0. Before the first open the value becomes the resume point;
        // after that, the playing position is left alone.
        startPosition = Math.max(position, 0);
        if (!videoOpened) {
            lastPosition = startPosition;
        }
        return this;
    }

    /**
     * 0 fits the picture inside the box, centred and keeping its aspect ratio. VideoView offers
     * no other scaling, so every type is shown that way.
     */
    public PlayerView setScaleType(int type) {
        // The cast requires the video view to sit in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(lp);
        return this;
    }

    /**
     * When true, taps on the picture no longer show or hide the bars and the seek bar is locked.
     */
    public PlayerView forbidTouch(boolean forbidTouch) {
        isForbidTouch = forbidTouch;
        // The seek bar is disabled as well, so dragging is also blocked.
        seekBar.setEnabled(!forbidTouch);
        return this;
    }

    /**
     * When true, playing over a mobile network first asks the user to confirm.
     */
    public PlayerView setNetWorkTypeTie(boolean isGNetWork) {
        isNetWorkTypeTie = isGNetWork;
        return this;
    }

    /**
     * When true, a playback error reopens the video at the same position after delayMillis,
     * as long as a network is connected.
     */
    public PlayerView setAutoReConnect(boolean isAuto, int delayMillis) {
        isAutoReConnect = isAuto;
        // A negative delay is treated as 0, so the reconnect is posted at once.
        reConnectDelay = Math.max(delayMillis, 0);
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            // The cover stays shown until preparation, or the first rendered frame, hides it.
            coverView.setVisibility(View.VISIBLE);
            listener.onShowThumbnail(coverView);
        }
        return this;
    }

    /**
     * The source marked as selected, or else the first, is played; the others are offered in the
     * stream list of the bottom bar.
     */
    public PlayerView setPlaySource(List<VideoijkBean> list) {
        // A null list becomes empty, which leaves currentSource null, so startPlay does nothing.
        playSources = list == null ? new ArrayList<VideoijkBean>() : list;
        currentSource = null;
        for (VideoijkBean bean : playSources) {
            if (bean.isSelect()) {
                currentSource = bean;
                break;
            }
        }
        // With no source marked, the first becomes current and its flag is set in the caller's
        // bean.
        if (currentSource == null && playSources.size() > 0) {
            currentSource = playSources.get(0);
            currentSource.setSelect(true);
        }
        buildStreamList();
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        playerBackListener = listener;
        return this;
    }

    /**
     * Limits a paid video to a preview: once maxPlayTime seconds are reached playback stops for
     * good and the box says so.
     */
    public PlayerView setChargeTie(boolean isCharge, int maxPlayTime) {
        this.isCharge = isCharge;
        this.maxPlaySeconds = maxPlayTime;
        // The check uses the resume point already set. For example, a resume point of 90000 ms
        // with a 60-second preview is reset to 0, so this only applies when setCurrentPosition was
        // called first.
        if (isCharge && lastPosition >= maxPlayTime * 1000) {
            // A resume point past the preview restarts the preview from the beginning.
            lastPosition = 0;
            startPosition = 0;
        }
        return this;
    }

    /**
     * These listener setters return nothing, so they cannot be chained with the setters above.
     */
    public void onResultPlayFinish(resultPlayFinish listener) {
        playFinishListener = listener;
    }

    public void onResultPlayNext(resultPlayNext listener) {
        playNextListener = listener;
    }

    public void onResultVideoMenu(resultVideoMenu listener) {
        videoMenuListener = listener;
    }

    public void setOnPausePlay(onPausePlay listener) {
        pausePlayListener = listener;
    }

    public void setOnStartPlay(onStartPlay listener) {
        startPlayListener = listener;
    }

    /**
     * Returns the outer box, not the VideoView.
     */
    public View getPlayerView() {
        return videoBox;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * The position in milliseconds.
     */
    public int getCurrentPosition() {
        // Reads VideoView only while prepared; otherwise it returns the cached position, which
        // survives errors, reopening and release.
        if (isPrepared && !isReleased) {
            int position = videoView.getCurrentPosition();
            if (position > 0) {
                lastPosition = position;
            }
        }
        return lastPosition;
    }

    /**
     * The length of the video in milliseconds, 0 until it is known.
     */
    public int getDuration() {
        // Keeps the last positive length seen, so a later 0 reading does not erase it.
        if (isPrepared && !isReleased) {
            int d = videoView.getDuration();
            if (d > 0) {
                duration = d;
            }
        }
        return duration;
    }

    public void startPlay() {
        // The guards run in this order: released or no source, preview ended, then the
        // mobile-network prompt. Each stops before anything is opened.
        if (isReleased || currentSource == null) {
            return;
        }
        if (chargeEnded) {
            showChargeTie();
            return;
        }
        // The prompt appears only when the active network is a connected mobile one, and only
        // until the user confirms it once.
        if (isNetWorkTypeTie && !mobileNetworkAllowed && isMobileNetwork()) {
            showStatus("当前为移动网络，继续播放将消耗流量", "继续播放", new Runnable() {
                @Override
                public void run() {
                    mobileNetworkAllowed = true;
                    startPlay();
                }
            });
            return;
        }
        // Any pending automatic reconnect is dropped, since the video is opened or resumed here.
        handler.removeCallbacks(reConnectRunnable);
        statusBox.setVisibility(View.GONE);
        // The first call opens the current source at lastPosition, which setCurrentPosition may
        // have set.
        if (!videoOpened) {
            openSource(currentSource, lastPosition);
        } else if (lastPosition > 0 && videoView.getCurrentPosition() == 0) {
            // VideoView reopens from the start after its surface was destroyed in the background.
            videoView.seekTo(lastPosition);
        }
        // VideoView remembers a start made before preparation and begins once prepared, so the
        // spinner stands in until then.
        videoView.start();
        playRequested = true;
        if (!isPrepared) {
            loadingView.setVisibility(View.VISIBLE);
        }
        playView.setImageResource(R.drawable.simple_player_icon_media_pause);
        // Removed before posting, so repeated starts never run two progress loops.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        scheduleHideBars();
        if (startPlayListener != null) {
            startPlayListener.startPlay();
        }
    }

    public void pausePlay() {
        if (isReleased) {
            return;
        }
        // The position is saved before pausing, so a later resume or stream change returns to it.
        if (isPrepared) {
            int position = videoView.getCurrentPosition();
            if (position > 0) {
                lastPosition = position;
            }
        }
        videoView.pause();
        playRequested = false;
        handler.removeCallbacks(progressRunnable);
        playView.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        // No hide is scheduled, so the bars stay visible while paused.
        showBars();
        if (pausePlayListener != null) {
            pausePlayListener.pausePay();
        }
    }

    public void onDestroy() {
        // Releases the VideoView and cancels every pending post; the player ignores later calls.
        release();
    }

    /**
     * Lays the box out for the new orientation: landscape fills the screen with the video,
     * portrait restores the box and the views beside it.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (isReleased) {
            return;
        }
        // Any orientation other than landscape counts as leaving full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreenLayout();
        } else {
            exitFullScreenLayout();
        }
    }

    /**
     * Back first leaves full screen; it returns true when it did so.
     */
    public boolean onBackPressed() {
        // In full screen, back only requests portrait and the activity should not go on to close.
        if (!isReleased && isFullScreen()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private void openSource(VideoijkBean source, int positionMillis) {
        // Each open clears isPrepared, so the progress loop and position reads wait for the new
        // preparation.
        isPrepared = false;
        videoOpened = true;
        lastPosition = positionMillis;
        videoView.setVideoURI(Uri.parse(source.getUrl()));
        if (positionMillis > 0) {
            // VideoView keeps the position and seeks there once the video is prepared.
            videoView.seekTo(positionMillis);
        }
    }

    private void switchSource(VideoijkBean source) {
        streamListView.setVisibility(View.GONE);
        // Choosing the current stream only closes the list.
        if (source == currentSource) {
            return;
        }
        // The position is read before openSource clears isPrepared, so the new stream continues
        // where the old one was.
        int position = getCurrentPosition();
        for (VideoijkBean bean : playSources) {
            // Exactly one bean ends up selected, and buildStreamList then moves the highlight to
            // it.
            bean.setSelect(bean == source);
        }
        currentSource = source;
        buildStreamList();
        // Before the first open, only the choice is stored, and startPlay opens that source later.
        if (videoOpened) {
            openSource(source, position);
            // A paused player only loads the new stream; it starts when startPlay is called.
            if (playRequested) {
                videoView.start();
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void buildStreamList() {
        // All rows are rebuilt each time, so the highlight always follows currentSource.
        streamListView.removeAllViews();
        streamView.setText(currentSource == null || currentSource.getStream() == null ? "" : currentSource.getStream());
        // With a single source there is nothing to choose, so the stream label is hidden.
        streamView.setVisibility(playSources.size() > 1 ? View.VISIBLE : View.GONE);
        Context context = streamListView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        for (final VideoijkBean bean : playSources) {
            TextView item = new TextView(context);
            item.setText(bean.getStream());
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(bean == currentSource ? Color.parseColor("#27cbfe") : Color.WHITE);
            // 10 dp in pixels: at density 2, rows get 20 px top and bottom and 40 px at the sides.
            int padding = (int) (10 * density);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchSource(bean);
                }
            });
            streamListView.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * lastPosition is left as it was, so either way of reconnecting reopens at the point of
     * failure.
     */
    private void onPlayError() {
        isPrepared = false;
        loadingView.setVisibility(View.GONE);
        handler.removeCallbacks(progressRunnable);
        // Automatic reconnect needs a connected network; otherwise, or when it is off, the user
        // gets a retry button.
        if (isAutoReConnect && isNetworkConnected()) {
            // No button here: the delayed reconnect removes the box itself.
            showStatus("网络异常，正在重新连接…", null, null);
            handler.removeCallbacks(reConnectRunnable);
            handler.postDelayed(reConnectRunnable, reConnectDelay);
        } else {
            showStatus("视频播放失败", "重试", new Runnable() {
                @Override
                public void run() {
                    reConnect();
                }
            });
        }
    }

    private void reConnect() {
        if (isReleased || currentSource == null) {
            return;
        }
        statusBox.setVisibility(View.GONE);
        // Reopening at lastPosition resumes where the error happened; playback restarts only if
        // the user had requested it.
        openSource(currentSource, lastPosition);
        if (playRequested) {
            videoView.start();
            loadingView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    private void endTrial() {
        chargeEnded = true;
        videoView.pause();
        // The pause listener is told only when playback was requested, so ending the trial from a
        // drag while paused raises no second pause event.
        boolean wasPlaying = playRequested;
        playRequested = false;
        handler.removeCallbacks(progressRunnable);
        playView.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        showBars();
        showChargeTie();
        if (wasPlaying && pausePlayListener != null) {
            pausePlayListener.pausePay();
        }
    }

    private void showChargeTie() {
        // No button: nothing can resume a preview that has ended.
        showStatus("试看结束，报名后可观看完整视频", null, null);
    }

    private void showStatus(String text, String buttonText, Runnable action) {
        loadingView.setVisibility(View.GONE);
        statusText.setText(text);
        // With a null button text the button is hidden, so any action passed along can never run.
        statusAction = action;
        if (buttonText != null) {
            statusButton.setText(buttonText);
            statusButton.setVisibility(View.VISIBLE);
        } else {
            statusButton.setVisibility(View.GONE);
        }
        statusBox.setVisibility(View.VISIBLE);
    }

    private void updateProgress() {
        // Uses the cached position. For example, 45000 ms of 180000 ms sets the bar to 250 of
        // 1000.
        int position = lastPosition;
        currentTimeView.setText(formatTime(position));
        if (duration > 0) {
            endTimeView.setText(formatTime(duration));
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
    }

    private void showBars() {
        // Showing cancels any pending hide; only scheduleHideBars starts a new one.
        handler.removeCallbacks(hideBarsRunnable);
        topBox.setVisibility(View.VISIBLE);
        bottomBox.setVisibility(View.VISIBLE);
    }

    private void hideBars() {
        handler.removeCallbacks(hideBarsRunnable);
        topBox.setVisibility(View.GONE);
        bottomBox.setVisibility(View.GONE);
        // Hiding the bars also closes the stream list, which sits with them.
        streamListView.setVisibility(View.GONE);
    }

    private void scheduleHideBars() {
        handler.removeCallbacks(hideBarsRunnable);
        // The timer only runs while playback is requested; when paused or released, the bars stay
        // up.
        if (playRequested && !isReleased) {
            handler.postDelayed(hideBarsRunnable, HIDE_BARS_DELAY);
        }
    }

    private boolean isFullScreen() {
        // Full screen is judged by the current orientation alone.
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void enterFullScreenLayout() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (videoBox.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) videoBox.getParent();
            // Every sibling of the box is hidden, so the box alone fills its parent.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != videoBox) {
                    child.setVisibility(View.GONE);
                }
            }
        }
        ViewGroup.LayoutParams lp = videoBox.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoBox.setLayoutParams(lp);
        fullscreenView.setImageResource(R.drawable.simple_player_icon_fullscreen_shrink);
    }

    private void exitFullScreenLayout() {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (videoBox.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) videoBox.getParent();
            // Every sibling is made visible again on leaving full screen.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        ViewGroup.LayoutParams lp = videoBox.getLayoutParams();
        // Restores the height saved on the first player's construction.
        lp.height = portraitBoxHeight;
        videoBox.setLayoutParams(lp);
        fullscreenView.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
    }

    private boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        // Only a connected network of the mobile type counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private void release() {
        // A second call returns here, so the constructor of a later player and onDestroy can both
        // release without harm.
        if (isReleased) {
            return;
        }
        if (isPrepared) {
            int position = videoView.getCurrentPosition();
            if (position > 0) {
                lastPosition = position;
            }
        }
        // Set before stopping, so the completion and error callbacks VideoView may still deliver
        // are ignored.
        isReleased = true;
        playRequested = false;
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        // The tag is cleared only while it still points here; releasing an old player keeps a
        // newer player registered.
        if (videoBox.getTag(R.id.app_video_box) == this) {
            videoBox.setTag(R.id.app_video_box, null);
        }
    }

    private static String formatTime(int millis) {
        // Negative input shows as zero. For example, 65000 ms gives "01:05" and 3725000 ms gives
        // "1:02:05"; hours appear only when there are any.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
