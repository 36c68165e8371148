/*
 * Shows the lecturer and study statistics panel for one video. The host configures this instance
 * through newInstance and later passes a video id to setVideoId, which requests the details.
 * resultVideoDetailsMsg then writes them into the views bound in initView. The views must already
 * be bound when that result arrives, because the callback writes straight into them.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.PlayLastTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.VideoListPlayPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoListPlayView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 详情
 */
public class VideoDetailsFragmentUI extends BaseMainFragmentUI implements VideoListPlayView {
    /**
     * A new presenter is created on every setVideoId call.
     */
    private VideoListPlayPresenter playPresenter;
    /**
     * Set by newInstance. The getCategoryId and getSubjectId overrides below do not return these
     * fields.
     */
    private String categoryId = "";
    private String subjectId = "";

    private TextView learningNumberText;
    private RatingBar giveMarkBar;
    private ImageView teacherImage;
    private TextView teacherName;
    private TextView degreePraiseText;
    private TextView curriculumNumText;
    private TextView studentNum;
    private TextView detailedIntroText;

    /**
     * Returned by getVideoId. It stays empty until setVideoId gives it a value.
     */
    private String videoId = "";

    /**
     * Sets fields on this existing instance and returns it; no new fragment is created.
     */
    public VideoDetailsFragmentUI newInstance(String categoryId,
                                              String subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        return this;
    }

    private void initView(View view) {
        learningNumberText = view.findViewById(R.id.learningNumberText);
        giveMarkBar = view.findViewById(R.id.giveMarkBar);
        teacherImage = view.findViewById(R.id.teacherImage);
        teacherName = view.findViewById(R.id.teacherName);
        degreePraiseText = view.findViewById(R.id.degreePraiseText);
        curriculumNumText = view.findViewById(R.id.curriculumNumText);
        studentNum = view.findViewById(R.id.studentNum);
        detailedIntroText = view.findViewById(R.id.detailedIntroText);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_video_details;
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    public void setVideoId(String videoId) {
        playPresenter = new VideoListPlayPresenter(getContext(), this);
        this.videoId = videoId;
        // An empty id skips the request, so the panel keeps whatever it showed before.
        if (!SdkStrUtil.isEmpty(this.videoId)) {
            playPresenter.requestVideoDetailsMsg();
        }
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public void resultVideoMsg(VideoListEntity msg) {

    }

    /**
     * Every field falls back to a default text when empty. A payload without lecturer info
     * falls back to the defaults for the lecturer fields.
     */
    @Override
    public void resultVideoDetailsMsg(VideoDetailsEntity msg) {
        // Null data leaves every view as it was.
        if (msg.getData() != null) {
            if (!SdkStrUtil.isEmpty(msg.getData().getStudyCount())) {
                // The same study count fills both this field and studentNum below.
                learningNumberText.setText(msg.getData().getStudyCount() + "");
            } else {
                learningNumberText.setText("0");
            }

            // Each lecturer field checks getLecturerInfo for null on its own, so a missing
            // lecturer block still lets the counts be shown.
            if (msg.getData().getLecturerInfo() != null
                    && !SdkStrUtil.isEmpty(msg.getData().getLecturerInfo().getAvatar())) {
                GlideUtil.getInstance().thumbnailGlide(getContext(),
                        msg.getData().getLecturerInfo().getAvatar(),
                        teacherImage);
            } else {
                teacherImage.setImageResource(R.mipmap.ic_launcher);
            }

            if (msg.getData().getLecturerInfo() != null
                    && !SdkStrUtil.isEmpty(msg.getData().getLecturerInfo().getLecturerName())) {
                teacherName.setText(msg.getData().getLecturerInfo().getLecturerName());
            } else {
                teacherName.setText("");
            }

            if (msg.getData().getLecturerInfo() != null
                    && !SdkStrUtil.isEmpty(msg.getData().getLecturerInfo().getStarLevel())) {
                // The star level is appended as received with nothing added. The fallback text
                // carries its own percent sign.
                degreePraiseText.setText("好评度 " + msg.getData().getLecturerInfo().getStarLevel());
            } else {
                degreePraiseText.setText("好评度 0%");
            }

            if (!SdkStrUtil.isEmpty(msg.getData().getCourseCount())) {
                curriculumNumText.setText("课程数 " + msg.getData().getCourseCount());
            } else {
                curriculumNumText.setText("课程数 0");
            }

            if (!SdkStrUtil.isEmpty(msg.getData().getStudyCount())) {
                studentNum.setText("学生数 " + msg.getData().getStudyCount());
            } else {
                studentNum.setText("学生数 0");
            }

            if (msg.getData().getLecturerInfo() != null
                    && !SdkStrUtil.isEmpty(msg.getData().getLecturerInfo().getBriefIntroduction())) {
                // Surrounding whitespace is trimmed from the introduction before it is shown.
                detailedIntroText.setText(msg.getData().getLecturerInfo().getBriefIntroduction().trim());
            } else {
                detailedIntroText.setText("暂无介绍");
            }
        }
    }

    /**
     * Last-play and list results are not used by this panel.
     */
    @Override
    public void resultPlayLastTimeMsg(PlayLastTimeEntity data) {

    }

    /**
     * These id getters give null whatever newInstance stored.
     */
    @Override
    public String getCategoryId() {
        return null;
    }

    @Override
    public String getSubjectId() {
        return null;
    }

    @Override
    public String getCurriculumId() {
        return null;
    }
}
