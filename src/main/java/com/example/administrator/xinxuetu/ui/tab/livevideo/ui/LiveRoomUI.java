/*
 * Shows a live RTMP stream through TXLivePlayer beside a group chat handled by TencentMsgUtils,
 * with danmaku overlays, gift rewards and a timed trial for viewers without unlimited access.
 * Startup runs as a chain of presenter callbacks. The stream URL result starts playback and
 * requests a signature. The signature result logs into IM and sends a watch-count request. That
 * result, while IsEnter is "1", fetches the stored watch time that starts the trial check. The
 * getters hand request values to the presenter through LiveRoomView. On destroy, IsEnter becomes
 * "0", so the same watch-count result saves the watch record instead.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.ChatListAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveCourse;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveRoomEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.MessageInfo;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.RewardEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.TencentMsgEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchCountEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.presenter.LiveRoomPresenter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.utils.TencentMsgUtils;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveRoomView;
import com.example.administrator.xinxuetu.utils.APPUtils;
import com.example.administrator.xinxuetu.utils.SelectPicPopupWindow;
import com.example.administrator.xinxuetu.utils.ShareAndLoginUtils;
import com.example.administrator.xinxuetu.utils.SoftKeyBoardListener;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.example.administrator.xinxuetu.view.ClearEditText;
import com.example.administrator.xinxuetu.view.ILiveVideo;
import com.example.administrator.xinxuetu.view.InputLiveRoomDialog;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.TimedTask;
import com.kwinbon.projectlibrary.util.ToastUtil;
import com.opendanmaku.DanmakuItem;
import com.opendanmaku.DanmakuView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Description:直播视频播放器
 */

public class LiveRoomUI extends BaseMainUI implements LiveRoomView, View.OnClickListener, TencentMsgUtils.OnSendMessageListener, TencentMsgUtils.OnReceiveMessageListener, TencentMsgUtils.OnApplyJoinGroupListener, TencentMsgUtils.OnLogoutGroupListener, TencentMsgUtils.OnBannedPostListener {
    private ProgressBar progressBar;//进度条
    private TextView liveHintText;//提示文本

    private ILiveVideo mVideoView;//播放器
    private RelativeLayout app_video_box;

    private RelativeLayout inputLayout;//输入框的容器
    private ClearEditText messageEdit;//文本输入框
    private ImageView shareImage, sendFlowersImage;//分享图标，发礼物
    private TextView sendButton;//发送按钮
    private RecyclerView mIMRecyclerview;//存放message的集合
    private LinearLayoutManager layoutManager;//布局管理器
    private ChatListAdapter listAdapter;//适配器
    private CircleImageView userImage;//用户图像
    /**
     * When true, the viewer has unlimited access: no trial timer is started, and getNowWatchTime
     * reports time since entryTime instead of the remaining trial seconds.
     */
    private boolean isApplyTwo = false;//是否是申请不限时观看的
    /**
     * Holds "1" from initData until onDestroy sets "0". resultWatchCountMsg branches on it, so one
     * watch-count request serves as either an entry or an exit.
     */
    private String IsEnter = "";//是否进入直播间1进入0退出,离开直播间
    /**
     * Seconds already watched as returned by the server, later replaced by each value the trial
     * timer reports; it is compared against freeTime.
     */
    private long userWatchTime = 0;//用户观看时间秒
    /**
     * Hides the top and bottom bars five seconds after the last touch is released on the video
     * box.
     */
    private AutoPlayRunnable mAutoPlayRunnable;
    private TimedTask timedTask = null; //计时器
    /**
     * Trial length in seconds. initData replaces it with freeViewingTime times 60, so "10" gives
     * 600.
     */
    private long freeTime = 300; //默认免费时间 ，300秒为5分钟
    /**
     * Tick interval in milliseconds handed to the trial TimedTask.
     */
    private long intervalTime = 1000;//用户提示观看时间
    //直播占位页面，转屏按钮，结束按钮
    private TXLivePlayer mLivePlayer;
    private ImageView app_video_play, app_video_fullscreen, app_video_finish;
    private RelativeLayout boyLayout;
    private DanmakuView danmakuView;
    private View toBarInclude, bottomBarInclude;
    /**
     * Set once in initData; it is the base for the elapsed time reported to unlimited viewers.
     */
    private Date entryTime;//进入时间
    private LinearLayout liveLoading;
    private String lecturerName = "";//老师名字
    /**
     * Trial length in minutes from the intent; when SdkStrUtil.isEmpty reports it empty, the
     * 300-second default stays.
     */
    private String freeViewingTime = "";
    /**
     * Render mode and rotation are fixed in initData before any playback and applied each time
     * liveVideo builds a player.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    //load直播间相关属性
    private String liveId = "";
    /**
     * IM group id of the room: text and gift codings are sent to it, and onReceiveMessage drops
     * any conversation whose peer differs.
     */
    private String liveCode;
    private String endTime;
    private String liveRoomId;
    private String teacher;
    private String teacherId;
    //礼物打赏参数
    private String giftRoomId = "";
    private String giftRoomCoding = "";
    private LiveRoomEntity roomEntity;//直播请求实体，用于重新进入直播间获取直播连接地址
    private LiveRoomPresenter roomPresenter;//请求presenter
    private String title, avatarImg;//分享参数

    @Override
    protected int initLayout() {
        return R.layout.ui_live_boom;
    }

    //初始话控件
    private void initView() {
        // Must run before initData, which configures these views. Only finish, share, gift and
        // send get click handling here; the play and fullscreen buttons are wired in liveVideo.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        liveHintText = (TextView) findViewById(R.id.liveHintText);

        inputLayout = (RelativeLayout) findViewById(R.id.inputLayout);
        boyLayout = (RelativeLayout) findViewById(R.id.boyLayout);
        danmakuView = (DanmakuView) findViewById(R.id.danmakuView);
        messageEdit = (ClearEditText) findViewById(R.id.messageEdit);
        shareImage = (ImageView) findViewById(R.id.shareImage);
        sendFlowersImage = (ImageView) findViewById(R.id.sendFlowersImage);
        sendButton = (TextView) findViewById(R.id.sendButton);
        mIMRecyclerview = (RecyclerView) findViewById(R.id.mIMRecyclerview);
        toBarInclude = findViewById(R.id.toBarInclude);
        bottomBarInclude = findViewById(R.id.bottomBarInclude);
        app_video_box = findViewById(R.id.app_video_box);
        app_video_finish = findViewById(R.id.app_video_finish);

        liveLoading = findViewById(R.id.liveLoading);
        userImage = findViewById(R.id.userImage);

        app_video_finish.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        sendFlowersImage.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Reads the intent extras and registers this activity with every TencentMsgUtils listener. It
     * starts the presenter chain with the stream URL request and an add-viewer request, then sets
     * up the chat list, bar auto-hide and the input dialog.
     */
    @SuppressLint("WrongConstant")
    private void initData() {
        liveId = getIntent().getStringExtra("liveId");//直播id
        liveCode = getIntent().getStringExtra("liveCode");//直播roomiD
        endTime = getIntent().getStringExtra("endTime");//课程结束时间
        liveRoomId = getIntent().getStringExtra("liveRoomId");//老师直播间ID
        teacher = getIntent().getStringExtra("teacher");//老师身份ID
        teacherId = getIntent().getStringExtra("teacherId");//老师身份ID
        isApplyTwo = getIntent().getBooleanExtra("isApplyTwo", false);//是否为申请不限时的观看
        title = getIntent().getStringExtra("title");//直播标题
        avatarImg = getIntent().getStringExtra("avatarImg");//图像
        lecturerName = getIntent().getStringExtra("lecturerName");
        freeViewingTime = getIntent().getStringExtra("freeViewingTime");//试看时长

        //记录进入时间
        entryTime = new Date();
        //用户图像
        LoginEntity loginEntity = UserDataUtils.getInstance().getUserMsg(this);
        // A user with no stored login data gets the default avatar; a logged-in user with an empty
        // avatar keeps whatever the layout shows.
        if (loginEntity != null && loginEntity.getData() != null) {
            if (!SdkStrUtil.isEmpty(loginEntity.getData().getUser().getAvatar())) {
                GlideUtil.getInstance().thumbnailCircleGlide(this, loginEntity.getData().getUser().getAvatar(), userImage);
            }
        } else userImage.setImageResource(R.drawable.default_avatar_bg);

        // The inline field is not focusable, so a tap reaches its click listener, which edits the
        // text in InputLiveRoomDialog instead; the flower icon shows until there is text to send.
        messageEdit.setFocusable(false);
        sendFlowersImage.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);

        //试看直播时间
        if (!SdkStrUtil.isEmpty(freeViewingTime))
            freeTime = Integer.valueOf(freeViewingTime) * 60;//试听时间秒
        LogUtil.e("试看直播时间","=========="+freeTime);

        // Marks the session as an entry, so the first watch-count result fetches watch time
        // instead of saving a record.
        IsEnter = "1";
        //注册腾讯监听
        TencentMsgUtils.getInstance().setOnSendMessageListener(this);
        // All five listener roles point at this activity; the callbacks near the end are how chat
        // traffic reaches the list and the danmaku view.
        TencentMsgUtils.getInstance().setOnReceiveMessageListener(this);
        TencentMsgUtils.getInstance().setOnApplyJoinGroupListener(this);
        TencentMsgUtils.getInstance().setOnLogoutGroupListener(this);
        TencentMsgUtils.getInstance().setOnBannedPostListener(this);
        //初始化请求实体
        roomPresenter = new LiveRoomPresenter(this, this);
        //获取直播连接地址和参数
        roomPresenter.getLiveUrlRequestMsg();
        //直播间人数加1
        roomPresenter.liveChatAddLivePeopleRequestMsg();

        /******底部控件*******/
        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;

        //获取存放message的布局管理器
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mIMRecyclerview.setLayoutManager(layoutManager);
        listAdapter = new ChatListAdapter(this);
        mIMRecyclerview.setAdapter(listAdapter);
        // Schedules the first five-second countdown that hides the bars.
        mAutoPlayRunnable = new AutoPlayRunnable();
        if (mAutoPlayRunnable != null)
            mAutoPlayRunnable.start();

        // Returning true claims the whole gesture so ACTION_UP arrives. A press shows both bars
        // and cancels the pending hide; a release schedules a new hide five seconds later.
        app_video_box.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mAutoPlayRunnable != null)
                            mAutoPlayRunnable.stop();
                        toBarInclude.setVisibility(View.VISIBLE);
                        bottomBarInclude.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mAutoPlayRunnable != null)
                            mAutoPlayRunnable.start();
                        break;
                }
                return true;
            }
        });

        //直播输入view
        final InputLiveRoomDialog msgDialog = new InputLiveRoomDialog(this, R.style.Comment_Dialog);
        // Hiding the keyboard closes the input dialog and picks the send button or the flower icon
        // from the text the dialog mirrored into messageEdit.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                msgDialog.dismiss();
                if (messageEdit.getText().toString().length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    sendFlowersImage.setVisibility(View.GONE);
                } else {
                    sendFlowersImage.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }
        });
        // Opens the dialog seeded with the current text and the cursor at its end, or with a hint
        // when the field is empty. The send callback posts to the liveCode group, and
        // afterTextChanged copies each edit back into messageEdit.
        messageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String charSequence = messageEdit.getText().toString();
                if (!SdkStrUtil.isEmpty(charSequence)) {
                    msgDialog.setMessageTextView(charSequence);
                    msgDialog.getEditView().setSelection(charSequence.length());
                } else {
                    msgDialog.setHint("说点什么吧～");
                    msgDialog.setMessageTextView("");
                }
                msgDialog.setFocusable(true);
                // The dialog instance is created once in initData and reused on every tap of the
                // field.
                msgDialog.setmOnTextSendListener(new InputLiveRoomDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        if (SdkStrUtil.isEmpty(msg)) {
                            ToastUtil.show(LiveRoomUI.this, "请输入回复内容");
                        } else {
                            //发送普通信息
                            TencentMsgUtils.getInstance().sendTextMessage(msg, liveCode);
                        }
                    }

                    @Override
                    public void afterTextChanged(String msg) {
                        messageEdit.setText(msg);
                    }
                });
                msgDialog.show();
                // The keyboard is opened only when CommonUtils.isShowSoftInput returns true for
                // this activity.
                if (CommonUtils.isShowSoftInput(LiveRoomUI.this))
                    CommonUtils.showSoftInput(LiveRoomUI.this, msgDialog.getEditView());
            }
        });
        // The flag from ClearEditText switches the same two controls as keyBoardHide: true shows
        // the send button, false shows the flower icon.
        messageEdit.setResultEmptyListener(new ClearEditText.resultEmptyListener() {
            @Override
            public void empty(boolean isEmpty) {
                if (isEmpty) {
                    sendFlowersImage.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendFlowersImage.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    /**
     * mShouldAutoPlay marks a hide that is pending or has already run. start does nothing while it
     * is true, so after a hide has run, stop must come before another start can schedule one; the
     * touch listener keeps this order with stop on press and start on release.
     */
    private class AutoPlayRunnable implements Runnable {
        private int AUTO_PLAY_INTERVAL = 5 * 1000;
        private boolean mShouldAutoPlay = false;

        public void start() {
            if (!mShouldAutoPlay) {
                mShouldAutoPlay = true;
                // Removing first keeps at most one pending copy of the runnable on the queue.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }

        public void stop() {
            if (mShouldAutoPlay) {
                mHandler.removeCallbacks(this);
                mShouldAutoPlay = false;
            }
        }

        @Override
        public void run() {
            // With the flag set the bars are hidden, and the flag stays true afterwards until stop
            // clears it.
            if (mShouldAutoPlay) {
                mHandler.removeCallbacks(this);
                toBarInclude.setVisibility(View.GONE);
                bottomBarInclude.setVisibility(View.GONE);
            } else {
                toBarInclude.setVisibility(View.VISIBLE);
                bottomBarInclude.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initMethod() {
        // initView must come first because initData uses the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void initResume() {
        // Paired with onPause below, which hides the danmaku view again.
        danmakuView.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danmakuView.hide();
    }

    /**
     * 直播加载数据
     *
     * @param res
     */
    private void liveVideo(LiveRoomEntity res) {
        // Called from resultGetLiveUrlMsg and again from resultLiveCourseDataGridMsg after a
        // disconnect. Each call looks up the views again, builds a new TXLivePlayer on mVideoView
        // and starts RTMP playback of the URL in res.getData().
        mVideoView = (ILiveVideo) findViewById(R.id.video_view);

        app_video_play = (ImageView) findViewById(R.id.app_video_play);
        app_video_fullscreen = (ImageView) findViewById(R.id.app_video_fullscreen);
        app_video_fullscreen.setOnClickListener(this);
        app_video_play.setOnClickListener(this);

        try {
            TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
            /* 自动调整缓存时间
             * 1：开启
             * 0：不开启
             * 默认为1
             * */
            int autoAdjustCacheTime = 1;
            // autoAdjustCacheTime is fixed at 1, so the cache always adapts between 1 and 5
            // seconds.
            if (autoAdjustCacheTime == 1) {
                // 开启缓存自动调整
                mPlayConfig.setAutoAdjustCacheTime(true);
                // 最小自动缓存时间为1S
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                // 最大自动缓存时间为5S
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
            }

            // Up to 10 reconnect attempts are configured, with a retry interval of 5.
            mPlayConfig.setConnectRetryCount(10);
            mPlayConfig.setConnectRetryInterval(5);

            mLivePlayer = new TXLivePlayer(this);
            mLivePlayer.setConfig(mPlayConfig);
            mLivePlayer.setPlayerView(mVideoView);
            mLivePlayer.setRenderRotation(mCurrentRenderRotation);
            mLivePlayer.setRenderMode(mCurrentRenderMode);
            // The play type is RTMP, so res.getData() must hold an RTMP address.
            mLivePlayer.startPlay(res.getData(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
            // The pause icon is shown because playback has just been started.
            app_video_play.setImageResource(R.drawable.simple_player_icon_media_pause);

            // A network disconnect asks the presenter for the course list; its result decides
            // between showing the ended state and restarting playback. Play-begin hides the
            // loading overlay, and loading shows it again.
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {
                    switch (event) {
                        case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:// 网络断连，查询直播状态
                            roomPresenter.liveCourseDataGridRequestMsg();
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:// 视频播放开始，隐藏loading
                            liveLoading.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            liveHintText.setVisibility(View.GONE);
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_LOADING:// 视频播放loading
                            liveLoading.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            liveHintText.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onNetStatus(Bundle status) {
                }
            });

        } catch (Exception e) {
            // An exception while configuring or starting the player is printed and reported with a
            // toast; the activity stays open.
            e.printStackTrace();
            ToastUtil.show(this, "你使用的手机暂时不支持直播功能，技术人员正在加紧解决当中，请等待");
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_video_finish://返回上一个Activity
                finish();
                break;
            case R.id.app_video_fullscreen://旋转
                // When APPUtils reports orientation 0, the screen switches to portrait with the
                // stretch icon; any other value switches to landscape with the shrink icon.
                if (APPUtils.getInstance().getScreenOrientation(this) == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    app_video_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    app_video_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_shrink);
                }
                break;
            case R.id.app_video_play://直播暂停
                // The icon shows what the next tap will do: the play arrow after pausing, the
                // pause icon after resuming.
                if (mLivePlayer.isPlaying()) {
                    app_video_play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                    mLivePlayer.pause();
                } else {
                    app_video_play.setImageResource(R.drawable.simple_player_icon_media_pause);
                    mLivePlayer.resume();
                }
                break;
            case R.id.shareImage:
                // Passes the title prefixed as a live share, the app name, avatarImg and a fixed
                // share page address to the share helper.
                ShareAndLoginUtils.getInstance().showShare("正在直播：" + title, "新学途", avatarImg, "http://share.example:8083/shareNewQian/share_live.html");
                break;
            case R.id.sendFlowersImage:
                //选择送花
                final Dialog selectDialog = SelectPicPopupWindow.getInstance().setDialog(this);
                SelectPicPopupWindow.getInstance().setOnItemClickListener(new SelectPicPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String id, String coding) {
                        giftRoomId = id;
                        giftRoomCoding = coding;
                        //发送打赏接口
                        roomPresenter.rewardRequestMsg();
                        selectDialog.dismiss();
                    }
                });
                break;
            case R.id.sendButton:
                //普通消息
                String charSequence = messageEdit.getText().toString();
                if (SdkStrUtil.isEmpty(charSequence)) {
                    ToastUtil.show(this, "不能发空消息");
                } else {
                    TencentMsgUtils.getInstance().sendTextMessage(charSequence, liveCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 横竖屏监听
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video box fills its parent and the window goes fullscreen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            app_video_box.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, height 0 with weight 0.35 sizes the box by its weight share in its
            // LinearLayout parent, and the window leaves fullscreen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = (float) 0.35;
            app_video_box.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * 获取直播课程Id
     *
     * @return
     */
    @Override
    public String getLiveId() {
        return liveId;
    }

    /**
     * 直播间Id
     *
     * @return
     */
    @Override
    public String getLiveCode() {
        return liveCode;
    }

    /**
     * 获取最后一天的日期截止
     *
     * @return
     */
    @Override
    public String getTxTime() {
        return endTime;
    }

    /**
     * 获取直播连接地址和参数
     *
     * @param res
     */
    @Override
    public void resultGetLiveUrlMsg(LiveRoomEntity res) {
        // The entity is kept so that a reconnect after a network drop can replay the same URL. The
        // IM signature is requested only after playback has been started.
        roomEntity = res;
        liveVideo(res);//播放图像
        roomPresenter.getUserSigByUserNameRequestMsg();//获取im得密匙
    }

    @Override
    public void resultSaveWatchLiveRecordMsg() {

    }

    /**
     * 获取直播间id
     *
     * @return
     */
    @Override
    public String getLiveRoomId() {
        return liveRoomId;
    }

    /**
     * 获取是否进入直播间还是退出直播间1表示进入，0，表示退出,离开
     */
    @Override
    public String getIsEnter() {
        return IsEnter;
    }

    /**
     * 返回直播间人数
     *
     * @param res
     */
    @Override
    public void resultWatchCountMsg(WatchCountEntity res) {
        // One callback for both entry and exit. While IsEnter is "1", it requests the stored watch
        // time that starts the trial check; after onDestroy sets "0", it saves the watch record.
        if (IsEnter.equals("1"))//加入
            roomPresenter.getUserWatchTimeRequestMsg();
        else//退出保存用户时间
            roomPresenter.saveWatchLiveRecordRequestMsg();
    }

    /**
     * 获取老师身份id
     */
    @Override
    public String getLecturerId() {
        return teacherId;
    }

    /**
     * 获取打赏Id
     *
     * @return
     */
    @Override
    public String getCreditRuleId() {
        return giftRoomId;
    }

    /**
     * 获取打赏家分
     *
     * @return
     */
    @Override
    public String getRewardWay() {
        // Returns the coding of the chosen gift.
        return giftRoomCoding;
    }

    /**
     * 打赏结果返回
     *
     * @param res
     */
    @Override
    public void resultRewardMsg(RewardEntity res) {
        // On success, the gift's coding is posted to the chat as plain text so other viewers
        // receive it. On failure, a dialog reports insufficient credit and nothing is sent.
        if (res.isSuccess()) {
            TencentMsgUtils.getInstance().sendTextMessage(giftRoomCoding, liveCode);
        } else {
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt, "你的学分不够,不能打赏", null);
        }
    }

    /**
     * 拿到登录密匙返回
     *
     * @param entity
     */
    @Override
    public void resultGetUserSigByUserNameMsg(TencentMsgEntity entity) {
        //登录IM
        TencentMsgUtils.getInstance().loginIM(this, liveCode, entity);

        // The watch-count request is sent after loginIM is called, so resultWatchCountMsg, and
        // with it the trial check, comes after the IM login step.
        roomPresenter.watchCountRequest();//直播间人数加1
    }

    /**
     * 获取观看时间
     *
     * @return
     */
    @Override
    public String getNowWatchTime() {
        // For trial viewers, returns the remaining trial seconds and never less than zero:
        // freeTime 300 with userWatchTime 120 gives "180", while userWatchTime 400 gives "0".
        // Unlimited viewers get the value SdkDateUtil.calLastedTime derives from entryTime.
        if (!isApplyTwo) {//试听时间
            if (freeTime > userWatchTime)
                return "" + (freeTime - userWatchTime);
            else
                return "0";
        } else {//非试听时间
            return "" + SdkDateUtil.calLastedTime(entryTime);//计算时间差值
        }
    }

    @Override
    public void resultGetUserWatchTimeMsg(WatchTimeEntity entity) {

        // Either branch leaves userWatchTime equal to the watch time the server returned.
        if (SdkStrUtil.isEmpty(entity.getData().getWatchTime() + "") && entity.getData().getWatchTime() == 0)
            userWatchTime = 0;
        else
            userWatchTime = entity.getData().getWatchTime();
        LogUtil.e(TencentMsgUtils.getInstance().tag, "获取观看时间：" + entity.getData().getWatchTime());

        //判断是否是不限时观看再或者没有领取到试听时间
        if (!isApplyTwo && entity.getData() != null) {
            // Watch time equal to freeTime gives nowFreeTime 0 and closes the room at once. Watch
            // time above freeTime also closes it. Below it, the remainder in milliseconds drives
            // the timer: freeTime 300 and watch time 120 give 180000 ms, ticked every 1000 ms.
            if (userWatchTime <= freeTime) {
                long nowFreeTime = (freeTime - userWatchTime) * 1000;
                if (nowFreeTime == 0) {
                    ToastUtil.show(LiveRoomUI.this, "您的试看时间已到或未报名，无法观看");
                    finish();
                } else {
                    //倒计时
                    timedTask = new TimedTask(nowFreeTime, intervalTime, new TimedTask.onFinishStop() {
                        @Override
                        public void finishStop(long time) {
                            // Each value the timer reports replaces userWatchTime; a value of 0
                            // ends the trial and finishes the activity.
                            userWatchTime = time;
                            if (time == 0) {
                                ToastUtil.show(LiveRoomUI.this, "您的试看时间已到，无法观看");
                                finish();
                            }
                        }
                    });
                    timedTask.start();
                }
            } else {
                ToastUtil.show(LiveRoomUI.this, "您的试看时间已到或未报名，无法观看");
                finish();
            }
        }
    }

    /**
     * 获取直播课程列表返回
     *
     * @param course
     */
    @Override
    public void resultLiveCourseDataGridMsg(LiveCourse course) {
        // Only the first course entry is checked. Status 0 shows the ended state, and any other
        // status tries to replay the saved stream URL.
        if (course.getData() != null)
            if (course.getData().size() > 0) {
                //直播状态 0:停播  1:直播  2:预告
                if (course.getData().get(0).getPlaybackVideoStatus() == 0) {//停播
                    // The overlay stays up with a finished notice. The dialog's confirm button
                    // closes the room, and the other button leaves the viewer on the ended screen.
                    liveLoading.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    liveHintText.setVisibility(View.VISIBLE);
                    liveHintText.setText("直播已结束，请退出");
                    SwtsDialog.examAnswerHintDialog(LiveRoomUI.this, "温馨提示", "老师已离开直播间,是否退出",
                            "离开", "留下", new SwtsDialog.setConfirmClick() {
                                @Override
                                public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                                    finish();
                                }
                            });
                } else {
                    // A replay needs a player from an earlier liveVideo call and the saved entity
                    // with a non-empty URL; otherwise the viewer is asked to leave and re-enter.
                    if (mLivePlayer != null && roomEntity != null) {
                        if (!SdkStrUtil.isEmpty(roomEntity.getData()))
                            liveVideo(roomEntity);
                        else {
                            SwtsDialog.examAnswerHintDialog(LiveRoomUI.this, "温馨提示", "直播已中断,请退出重新进入", "退出", "取消", new SwtsDialog.setConfirmClick() {
                                @Override
                                public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                                    finish();
                                }
                            });
                        }
                    } else {
                        SwtsDialog.examAnswerHintDialog(LiveRoomUI.this, "温馨提示", "直播已中断,请退出重新进入", "退出", "取消", new SwtsDialog.setConfirmClick() {
                            @Override
                            public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        });
                    }
                }

            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        // IsEnter must be "0" before watchCountRequest, so that its result saves the watch record
        // rather than fetching watch time.
        IsEnter = "0";
        if (timedTask != null) {
            timedTask.cancel();
        }

        //直播间人数-1
        roomPresenter.watchCountRequest();
        //调取im退出群聊
        roomPresenter.liveChatDeleteLivePeopleRequestMsg();
        danmakuView.clear();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //发送消息监听
    @Override
    public void sendMessage(TIMMessage msg) {
        // Called by TencentMsgUtils after a send. It clears the input and restores the flower
        // icon, then builds the entry with sendFlag 1, so the viewer's own text shows in the list
        // and as danmaku in the staff color.
        messageEdit.setText("");
        sendButton.setVisibility(View.GONE);
        sendFlowersImage.setVisibility(View.VISIBLE);
        TIMConversation conversation = msg.getConversation();
        MessageInfo info = null;
        if (conversation.getType() == TIMConversationType.Group) {
            info = onReceiveMessage(conversation, msg, true, 1);
        } else if (conversation.getType() == TIMConversationType.System) {
        }
        if (info != null) {
            // Flags 3 (marker texts) and 4 (join, leave and mute notices) stay out of the danmaku,
            // so only chat text scrolls across the video.
            if (info.getSendFlag() != 3 && info.getSendFlag() != 4) {//添加文本弹幕
                DanmakuItem danmakuItem = new DanmakuItem(this, new SpannableString(info.getExtra().toString()), danmakuView.getWidth(), 0, R.color.staff_color, 20, 1);
                danmakuView.addItemToHead(danmakuItem);
            }
            listAdapter.setLecturerName(lecturerName);
            listAdapter.addData(info);
            // Scrolling to the last index keeps the newest entry in view.
            layoutManager.scrollToPosition(listAdapter.getList().size() - 1);
        }
    }

    //接收消息监听
    @Override
    public void receiveMessage(List<TIMMessage> list) {
        if (list != null && list.size() > 0) {
            // Each group message in the batch is shown in turn.
            for (TIMMessage msg : list) {
                MessageInfo info = null;
                TIMConversation conversation = msg.getConversation();
                if (conversation.getType() == TIMConversationType.Group) {
                    info = onReceiveMessage(conversation, msg, true, 2);
                } else if (conversation.getType() == TIMConversationType.System) {
                }
                if (info != null) {
                    if (info.getSendFlag() != 3 && info.getSendFlag() != 4) {//添加文本弹幕
                        // OR-ing with 0xff000000 forces full opacity, while nextInt picks the RGB
                        // part below 0xffffff; for example, 0x123456 becomes 0xff123456.
                        Random random = new Random();
                        DanmakuItem danmakuItem = new DanmakuItem(this, new SpannableString(info.getExtra().toString()),
                                danmakuView.getWidth(), 0, 0xff000000 | random.nextInt(0x00ffffff),
                                20, 1);

                        danmakuView.addItemToHead(danmakuItem);
                    }
                    listAdapter.setLecturerName(lecturerName);
                    listAdapter.addData(info);
                    layoutManager.scrollToPosition(listAdapter.getList().size() - 1);
                }
            }
        }
    }

    /**
     * Turns one TIMMessage into a MessageInfo, or returns null when the message is missing,
     * deleted or empty, belongs to a group other than liveCode, or carries a face element without
     * an index of at least 1 or without data. A MessageInfo is built for each element, and the one
     * for the last element is returned.
     */
    private MessageInfo onReceiveMessage(TIMConversation conversation, TIMMessage msg, boolean isGroup, int sendFlag) {

        if (msg == null) {
            return null;
        }
        if (msg.status() == TIMMessageStatus.HasDeleted) {//判断消息是否被删除
            return null;
        }

        // 获取消息数量
        int n = msg.getElementCount();
        //如果没有消息，就不显示
        if (n == 0) {
            return null;
        }
        // Keeps only messages from this room's group.
        if (!conversation.getPeer().equals(liveCode)) {
            return null;
        }
        List<MessageInfo> list = new ArrayList<>();
        MessageInfo info = null;
        for (int i = 0; i < n; i++) {
            info = new MessageInfo();
            String senderNickName = msg.getSenderNickname();
            // Phone-number nicknames are masked by keeping the first three characters and
            // characters 7 to 10, so "13812345678" becomes "138****5678".
            if (SdkStrUtil.isMobile(senderNickName))//判断是否是手机，是手机就加密
                senderNickName = senderNickName.substring(0, 3) + "****" + senderNickName.substring(7, 11);
            info.setTIMMessage(msg);
            info.setElement(msg.getElement(i));
            info.setGroup(isGroup);
            info.setId(msg.getMsgId());
            info.setUniqueId(msg.getMsgUniqueId());
            info.setPeerRead(msg.isPeerReaded());
            info.setFromUser(senderNickName);
            info.setSendFlag(sendFlag);

            if (isGroup) {
                TIMGroupMemberInfo senderGroupMemberInfo = msg.getSenderGroupMemberProfile();
                if (senderGroupMemberInfo != null && !TextUtils.isEmpty(senderGroupMemberInfo.getNameCard())) {
                    info.setGroupNameCard(senderGroupMemberInfo.getNameCard());
                }
            }
            info.setMsgTime(msg.timestamp());
            // Self detection compares the possibly masked nickname with the login user that
            // TIMManager reports.
            info.setSelf((senderNickName).equals(TIMManager.getInstance().getLoginUser()));
            TIMElemType elementType = msg.getElement(i).getType();
            if (elementType == TIMElemType.GroupTips) {//groupTips消息

                TIMGroupTipsElem tips = (TIMGroupTipsElem) msg.getElement(i);

                // Member-info change tips become mute or unmute notices with msgType 263, chosen
                // by whether the first member's shut-up time is above zero; other tip types show
                // the bare nickname.
                if (tips.getTipsType() == TIMGroupTipsType.ModifyMemberInfo) {//群成员信息修改,禁言和取消禁言
                    List<TIMGroupTipsElemMemberInfo> memberInfoList = tips.getMemberInfoList();//禁言结果
                    if (memberInfoList.size() > 0) {
                        if (memberInfoList.get(0).getShutupTime() > 0) {
                            info.setMsgType(263);
                            senderNickName = senderNickName + "被禁言";
                        } else {
                            info.setMsgType(263);
                            senderNickName = senderNickName + "被取消禁言";
                        }
                    }
                }
                info.setExtra(senderNickName);

            } else if (elementType == TIMElemType.Text) {//普通文本消息

                TIMTextElem e = (TIMTextElem) msg.getElement(i);
                //如果是文本消息仅含 "@xinxuetu%$" 则做特殊处理
                if (e.getText().equals("@xinxuetu%$") || e.getText().equals("@xinxuetu%$004") || e.getText().equals("@xinxuetu%$002") || e.getText().equals("@xinxuetu%$001") || e.getText().equals("@xinxuetu%$003")) {
                    info.setGroup(true);
                    info.setSendFlag(3);
                    info.setExtra(e.getText());
                    //发礼物
                } else {
                    info.setExtra(e.getText());
                    info.setFaceUrl(msg.getSender());
                }

            } else if (elementType == TIMElemType.Face) {//表情消息
                TIMFaceElem e = (TIMFaceElem) msg.getElement(i);
                // A face element that fails this check discards the whole message, not just that
                // element.
                if (e.getIndex() < 1 || e.getData() == null) {//如果两种格式都不是则返回
                    return null;
                }
                info.setExtra("[自定义表情]");
            }
            list.add(info);
        }
        return info;
    }

    //加入直播间监听
    @Override
    public void applyJoinGroupMsg(TIMGroupTipsElem msg) {
        // Join notices use sendFlag 4, so they appear only in the list. The nickname is masked the
        // same way as chat senders, and the list scrolls to the new entry.
        MessageInfo info = new MessageInfo();
        info.setGroup(true);
        info.setSendFlag(4);

        String senderNickname = msg.getOpUserInfo().getNickName();
        if (SdkStrUtil.isMobile(senderNickname))
            senderNickname = senderNickname.substring(0, 3) + "****" + senderNickname.substring(7, 11);
        info.setExtra(senderNickname + "进入聊天室");
        listAdapter.addData(info);
        layoutManager.scrollToPosition(listAdapter.getList().size() - 1);
    }

    //退出群聊监听
    @Override
    public void logoutGroupMsg(TIMGroupTipsElem msg) {
        // Leave notices are built the same way as join notices, but the list is not scrolled to
        // them.
        MessageInfo info = new MessageInfo();
        info.setGroup(true);
        info.setSendFlag(4);

        String senderNickname = msg.getOpUserInfo().getNickName();
        if (SdkStrUtil.isMobile(senderNickname))
            senderNickname = senderNickname.substring(0, 3) + "****" + senderNickname.substring(7, 11);
        info.setExtra(senderNickname + "退出聊天室");
        listAdapter.addData(info);

    }

    //禁言监听
    @Override
    public void bannedPostMsg(int msg) {
        MessageInfo info = new MessageInfo();
        info.setGroup(true);
        info.setSendFlag(4);

        // Code 10010 adds a dissolved-group notice and 10017 adds a muted notice; any other code
        // adds nothing to the list.
        switch (msg) {
            case 10010:
                info.setExtra("群组已经被解散,不能聊天");
                listAdapter.addData(info);
                break;
            case 10017:
                info.setExtra("你被管理员禁言了");
                listAdapter.addData(info);
                break;
        }
    }
}
