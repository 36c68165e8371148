/*
 * Shows one live course: its cover, lecturer header, live status and list of sessions, and on a
 * session tap decides whether to open LiveRoomUI or offer the apply screen. initMethod binds
 * views, then initData reads the intent extras and requests the course list.
 * resultGetLiveCourseListMsg fills the adapter and then requests lecturer details and the classes
 * tied to the live code. A session tap or the play button stores that session's fields and
 * requests the user's chosen subjects. resultUserChooseSubjectMsg matches those subjects against
 * the stored classes and routes, with skip reading the stored session fields.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.LiveVideoCourseAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.ClassIdsByLiveEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveVideoCourseEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.presenter.LiveVideoCoursePresenter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveVideoCourseView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 页面: 直播课程
 */
public class LiveVideoCourseUI extends BaseMainUI implements LiveVideoCourseView {
    private XRecyclerView mXRecyclerview;
    private TextView learningNumberText;
    private RatingBar giveMarkBar;
    private ImageView teacherImage;
    private TextView teacherName;
    private TextView degreePraiseText;
    private TextView titleText;
    private TextView backText;
    private LinearLayout backLayout;
    private TextView applyButton;
    private ImageView liveImage;

    private LiveVideoCoursePresenter coursePresenter;

    /**
     * Both are read from the launching intent in initData and handed back through the view getters
     * below; skip also forwards them to the live room.
     */
    private String liveRoomId = "";
    private String liveCode = "";
    private String teacher = "";//讲师
    private String teacherId = "";//讲师id
    private String freeViewingTime = ""; //免费观看时长
    private LiveVideoCourseAdapter courseAdapter;
    /**
     * Recomputed on every subject result and forwarded to LiveRoomUI; the free-course branches
     * below overwrite it after the adapter has been told the match result.
     */
    private boolean isApplyTwo = false;//是否报过直播班级
    private String avatarImg = "";
    /**
     * These five fields are filled by a session tap or the play button just before the subject
     * request, and skip reads them when the reply arrives, so they always describe the last
     * session chosen.
     */
    private String livesId = ""; //直播id
    private String livesRoomId = ""; //直播房间号
    private String endsTime = ""; //直播结束时间
    private String titles = ""; //直播标题
    private double prices = 0.00; //直播价格
    private TextView playingStatus; //直播状态
    private TextView roomName; //房间名称
    private ImageView enterIntoLive; //直播封面图片
    private ImageView playImage; //播放图片
    /**
     * Holds the course-list payload; its first session drives the play button and the live-status
     * header.
     */
    private LiveVideoCourseEntity.DataBean courseEntity;
    /**
     * 直播对应的班级
     */
    public ClassIdsByLiveEntity liveEntity;
    /**
     * 直播封面
     */
    private String liveCover = "";

    @Override
    protected int initLayout() {
        return R.layout.ui_live_video_course;
    }

    @Override
    protected void initResume() {
    }

    private void initView() {
        mXRecyclerview = (XRecyclerView) findViewById(R.id.mXRecyclerview);
        learningNumberText = (TextView) findViewById(R.id.learningNumberText);
        giveMarkBar = (RatingBar) findViewById(R.id.giveMarkBar);
        teacherImage = (ImageView) findViewById(R.id.teacherImage);
        teacherName = (TextView) findViewById(R.id.teacherName);
        degreePraiseText = (TextView) findViewById(R.id.degreePraiseText);
        titleText = (TextView) findViewById(R.id.titleText);
        backText = (TextView) findViewById(R.id.backText);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        applyButton = (TextView) findViewById(R.id.applyButton);
        liveImage = (ImageView) findViewById(R.id.liveImage);
        playingStatus = (TextView) findViewById(R.id.playingStatus);
        roomName = (TextView) findViewById(R.id.roomName);
        enterIntoLive = (ImageView) findViewById(R.id.enterIntoLive);
        playImage = (ImageView) findViewById(R.id.playImage);
    }

    /**
     * Needs the views bound by initView, which is why initMethod calls initView first.
     */
    private void initData() {
        this.liveRoomId = getIntent().getStringExtra("liveRoomId");
        this.liveCode = getIntent().getStringExtra("liveCode");
        this.freeViewingTime = getIntent().getStringExtra("freeViewingTime");
        this.liveCover = getIntent().getStringExtra("liveCover");
        initTitle(titleText, "直播课程");

        leftAndRightTextListener(backText, backLayout, "", true);

        // Falls back to the launcher icon when no cover URL was passed.
        if (!SdkStrUtil.isEmpty(liveCover)) {
            GlideUtil.getInstance().thumbnailGlide(this, liveCover, enterIntoLive);
        } else {
            enterIntoLive.setImageResource(R.mipmap.ic_launcher);
        }
        this.coursePresenter = new LiveVideoCoursePresenter(this, this);
        // Only the course list is requested here; its reply triggers the lecturer-detail and
        // class-id requests.
        coursePresenter.getLiveCourseListRequestMsg();
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(
                this, mXRecyclerview
        );
        this.courseAdapter = new LiveVideoCourseAdapter(this);
        courseAdapter.setLiveCode(liveCode);
        mXRecyclerview.setAdapter(courseAdapter);
        // A session tap does not open the room directly: it records the session and asks for the
        // user's subjects, and routing happens in resultUserChooseSubjectMsg.
        courseAdapter.setOnClickLiveListener(new LiveVideoCourseAdapter.OnClickLiveListener() {
            @Override
            public void liveListener(String id, String roomId, String endTime, String title, double price) {
                livesId = id;
                livesRoomId = roomId;
                endsTime = endTime;
                titles = title;
                prices = price;
                coursePresenter.requestUserChooseSubjectMsg();
            }
        });

        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the first session of the list; does nothing until the course list has
                // arrived or when it has no sessions.
                if (courseEntity != null && courseEntity.getLiveCourses() != null && courseEntity.getLiveCourses().size() > 0) {
                    livesId = courseEntity.getLiveCourses().get(0).getId();
                    livesRoomId = courseEntity.getLiveCourses().get(0).getLiveRoomId();
                    // The end time is turned into text by concatenation before it is stored and
                    // sent on.
                    endsTime = courseEntity.getLiveCourses().get(0).getEndTime() + "";
                    titles = courseEntity.getLiveCourses().get(0).getTitle();
                    prices = courseEntity.getLiveCourses().get(0).getPrice();
                    coursePresenter.requestUserChooseSubjectMsg();
                }
            }
        });

        // Opens the apply screen with no enrollment check.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(ApplyUI.class);
            }
        });
    }

    @Override
    protected void initMethod() {
        // Order matters: initData sets text, images and listeners on the views that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    public String getLiveRoomId() {
        return liveRoomId;
    }

    @Override
    public String getLiveCode() {
        return liveCode;
    }

    @Override
    public void resultGetLiveCourseListMsg(LiveVideoCourseEntity courseEntity) {
        // Keeps the payload for the play button and status header, then hands the same session
        // list to the adapter.
        this.courseEntity = courseEntity.getData();
        courseAdapter.setListAll(courseEntity.getData().getLiveCourses());
        // Both follow-up requests start only after the list arrives, so liveEntity stays unset
        // until the class-id reply comes back.
        coursePresenter.requestLiveVideoDetailsMsg();
        coursePresenter.requestClassIdsByLiveCodeMsg();
    }

    @Override
    public void resultVideoDetailsMsg(VideoDetailsEntity entity) {
        if (entity.getData() != null) {
            if (courseAdapter != null) {
                // The adapter receives the lecturer name, avatar and free viewing time along with
                // the session list.
                courseAdapter.setAvatarImg(entity.getData().getLecturerInfo().getLecturerName(),
                        entity.getData().getLecturerInfo().getAvatar(),
                        freeViewingTime);
            }
            // teacher and teacherId change only for a non-empty lecturer name; otherwise they keep
            // their earlier values, which start as empty strings.
            if (!SdkStrUtil.isEmpty(entity.getData().getLecturerInfo().getLecturerName())) {
                this.teacher = entity.getData().getLecturerInfo().getLecturerName();
                this.teacherId = entity.getData().getLecturerInfo().getId() + "";
            }
            this.avatarImg = entity.getData().getLecturerInfo().getAvatar();
            courseAdapter.setTeacher(teacher);
            courseAdapter.setTeacherId(teacherId);
            // An empty study count is shown as 0.
            if (!SdkStrUtil.isEmpty(entity.getData().getStudyCount())) {
                learningNumberText.setText(entity.getData().getStudyCount() + "");
            } else {
                learningNumberText.setText("0");
            }
            GlideUtil.getInstance().basicGlide(this, R.drawable.being, liveImage);
            //时间戳
            Long aLong = SdkDateUtil.getCurrentTimeStamp();
            if (courseEntity != null && courseEntity.getLiveCourses().size() > 0) {
                if (aLong < courseEntity.getLiveCourses().get(0).getBeginTime()) {
                    playingStatus.setText("直播未开始");
                    playingStatus.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                    // The live badge and the play button are shown only in the live branch.
                    liveImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.GONE);
                } else if (aLong > courseEntity.getLiveCourses().get(0).getEndTime()) {
                    playingStatus.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                    playingStatus.setText("直播已结束");
                    liveImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.GONE);
                } else {
                    playingStatus.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                    playingStatus.setText("正在直播");
                    liveImage.setVisibility(View.VISIBLE);
                    playImage.setVisibility(View.VISIBLE);
                }
                if (!SdkStrUtil.isEmpty(courseEntity.getLiveCourses().get(0).getTitle())) {
                    roomName.setText(courseEntity.getLiveCourses().get(0).getTitle());
                } else {
                    roomName.setText("直播房间");
                }
            } else {
                // With no sessions, playImage visibility is left as it was; only the badge is
                // hidden.
                playingStatus.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                playingStatus.setText("直播已结束或未开始");
                liveImage.setVisibility(View.GONE);
                roomName.setText("直播房间");
            }

            // The avatar is drawn as a circle; an empty one falls back to the launcher icon.
            if (!SdkStrUtil.isEmpty(entity.getData().getLecturerInfo().getAvatar())) {
                GlideUtil.getInstance().thumbnailCircleGlide(
                        this, entity.getData().getLecturerInfo().getAvatar(), teacherImage
                );
            } else {
                teacherImage.setImageResource(R.mipmap.ic_launcher);
            }
            if (!SdkStrUtil.isEmpty(entity.getData().getLecturerInfo().getLecturerName())) {
                teacherName.setText(entity.getData().getLecturerInfo().getLecturerName());
            } else {
                teacherName.setText("");
            }
            // Surrounding whitespace is trimmed from the introduction; an empty one shows a
            // placeholder.
            if (!SdkStrUtil.isEmpty(entity.getData().getLecturerInfo().getBriefIntroduction())) {
                degreePraiseText.setText(entity.getData().getLecturerInfo().getBriefIntroduction().trim());
            } else {
                degreePraiseText.setText("暂无介绍");
            }
        }
    }

    @Override
    public void resultUserChooseSubjectMsg(UserChooseSubjectEntity bean) {
        // Cleared first so an earlier tap cannot leak into this result. The nested loops look for
        // any chosen class id that equals one of the live's class ids. For example, chosen ids {3,
        // 7} and live ids {7} match on 7, and both loops stop at the first match.
        isApplyTwo = false;
        if (bean.getData() != null && bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                // Reads liveEntity, which is set by resultClassIdsByLiveCodeMsg.
                for (int j = 0; j < liveEntity.getData().size(); j++) {
                    if (bean.getData().get(i).getClassId().equals(liveEntity.getData().get(j).getId())) {
                        isApplyTwo = true;
                        break;
                    }
                }
                if (isApplyTwo) {
                    break;
                }
            }
        }
        // The adapter gets the pure match result, before the price rules below may change the
        // flag.
        courseAdapter.isApplyTwo(isApplyTwo);
        // Routing: enrolled users open the room with true. Price 0 or less with freeViewingTime
        // "0" opens it with true. Price 0 or less with any other freeViewingTime opens it with
        // false. A positive price without enrollment shows a dialog offering the apply screen.
        if (isApplyTwo) {
            skip();
        } else if (prices <= 0 && freeViewingTime.equals("0")) {
            isApplyTwo = true;
            skip();
        } else if (prices <= 0 && !freeViewingTime.equals("0")) {
            isApplyTwo = false;
            skip();
        } else {
            // The confirm action opens ApplyUI and dismisses the dialog.
            SwtsDialog.examAnswerHintDialog(this, "温馨提示", "你未报直播课程班级，不能观看\n是否去报名", "报名", "取消",
                    new SwtsDialog.setConfirmClick() {
                        @Override
                        public void confirmClick(SweetAlertDialog sD) {
                            gotoActivity(ApplyUI.class);
                            sD.dismiss();
                        }
                    });
        }
    }

    @Override
    public void resultClassIdsByLiveCodeMsg(ClassIdsByLiveEntity liveEntity) {
        // Stored for the enrollment check in resultUserChooseSubjectMsg.
        this.liveEntity = liveEntity;
    }

    private void skip() {
        // Sends the session-specific values stored by the tap handlers plus the screen-level
        // liveCode, liveRoomId and freeViewingTime from the intent; the lecturer name goes out
        // under both teacher and lecturerName.
        Intent intent = new Intent(this, LiveRoomUI.class);
        intent.putExtra("liveId", livesId);
        intent.putExtra("liveCode", liveCode);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("endTime", endsTime);
        intent.putExtra("teacher", teacher);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("isApplyTwo", isApplyTwo);
        intent.putExtra("title", titles);
        intent.putExtra("avatarImg", avatarImg);
        intent.putExtra("lecturerName", teacher);
        intent.putExtra("freeViewingTime", freeViewingTime);
        startActivity(intent);
    }
}
