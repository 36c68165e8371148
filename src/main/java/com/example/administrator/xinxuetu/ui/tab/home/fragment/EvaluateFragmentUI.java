/*
 * Shows a course's rating summary, the first page of comments, a "view all" footer and a button
 * for writing a comment. initMethod builds the list and footer, but nothing is requested until
 * setVideoId supplies a non-empty video id. setVideoId creates the presenter and asks for
 * comments, and resultCommentSaveMsg fills the score, the difficulty label, the footer visibility
 * and the list. initStartMethod skips its first call through isFlag and calls setVideoId again on
 * each later call, so returning to the fragment reloads the comments for the stored video.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.EvaluationVideoAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluateEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.EvaluatePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.AllEvaluateUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.CurriculumEvaluationUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.VideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoListView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class EvaluateFragmentUI extends BaseMainFragmentUI implements EvaluateVideoListView {
    private TextView gradedText;
    private TextView difficultyLevel;
    private XRecyclerView evaluateRecyclerview;
    private EvaluationVideoAdapter videoAdapter;
    private String categoryId = "";
    private String subjectId = "";
    private String curriculumId = "";
    private String isSubject = "";
    private String videoId = "";
    private String videoName = "";
    private EvaluatePresenter evaluatePresenter;
    private TextView commentText;
    private View footerView;
    /**
     * Set to 0 whenever the view is built; initStartMethod raises it to 1 on its first call and
     * reloads comments on every call after that.
     */
    private int isFlag = 0;

    /**
     * Only stores the four values on this instance and returns it; none of them is read elsewhere
     * in this class.
     */
    public EvaluateFragmentUI newInstance(String categoryId, String subjectId, String curriculumId, String isSubject) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.curriculumId = curriculumId;
        this.isSubject = isSubject;
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_evaluate;
    }

    private void initView(View view) {
        gradedText = view.findViewById(R.id.gradedText);
        difficultyLevel = view.findViewById(R.id.difficultyLevel);
        evaluateRecyclerview = view.findViewById(R.id.evaluateRecyclerview);
        commentText = view.findViewById(R.id.commentText);
        // Resetting here means the first initStartMethod after a fresh view does not repeat the
        // load that setVideoId starts.
        isFlag = 0;
    }

    public void initData() {
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(),
                evaluateRecyclerview);
        videoAdapter = new EvaluationVideoAdapter(getContext());
        evaluateRecyclerview.setAdapter(videoAdapter);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.evaluate_footer_view, null);
        // The footer is inflated without a parent, so it gets no layout params of its own; this
        // gives it full width, content height and centred gravity.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footerView.setLayoutParams(layoutParams);

        TextView examineText = footerView.findViewById(R.id.examineText);
        examineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看全部评价
                gotoActivity(AllEvaluateUI.class, "videoId", videoId);
            }
        });
        evaluateRecyclerview.addFooterView(footerView);
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
        initData();
    }

    public void setVideoId(String videoId, String videoName) {
        // A new presenter is built on every call. Comments therefore cannot load before setVideoId
        // has been called at least once.
        evaluatePresenter = new EvaluatePresenter(getContext(), this);
        this.videoId = videoId;
        this.videoName = videoName;
        // With an empty id no request is sent and the views keep their current contents.
        if (!SdkStrUtil.isEmpty(videoId)) {
            evaluatePresenter.commentQueryListCommentRequestMsg();
        }
    }

    @Override
    protected void initStartMethod() {
        // The first call only flips the flag. Later calls reload using the stored videoId and
        // videoName.
        if (isFlag == 0) {
            isFlag = 1;
        } else {
            setVideoId(videoId, videoName);
        }
    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getPage() {
        // Always asks for page "1" with a limit of "10", so only the first ten comments show here.
        return "1";
    }

    @Override
    public String getLimit() {
        return "10";
    }

    @Override
    public void resultCommentSaveMsg(EvaluateEntity evaluateEntity) {
        // If no average is present, the else branch shows "0.0" and the no-rating label.
        if (!SdkStrUtil.isEmpty(evaluateEntity.getData().getAvg())) {
            gradedText.setText(evaluateEntity.getData().getAvg() + "");
            // The thresholds run upward from 0 to 5. For example, 2.5 fails the <=2 test and
            // passes <=3, so it shows the medium label. A value of 0 or below shows the no-rating
            // text, and a value above 5 matches no branch, leaving the previous label in place.
            if (evaluateEntity.getData().getAvg() <= 0) {
                difficultyLevel.setText("无课程难度评价");
            } else if (evaluateEntity.getData().getAvg() <= 1) {
                difficultyLevel.setText("课程难易度：简单");
            } else if (evaluateEntity.getData().getAvg() <= 2) {
                difficultyLevel.setText("课程难易度：易学");
            } else if (evaluateEntity.getData().getAvg() <= 3) {
                difficultyLevel.setText("课程难易度：适中");
            } else if (evaluateEntity.getData().getAvg() <= 4) {
                difficultyLevel.setText("课程难易度：困难");
            } else if (evaluateEntity.getData().getAvg() <= 5) {
                difficultyLevel.setText("课程难易度：非常难");
            }
        } else {
            gradedText.setText("0.0");
            difficultyLevel.setText("无课程难度评价");
        }

        // The "view all" footer is shown only when at least one comment came back.
        if (evaluateEntity.getData().getListVo() != null && evaluateEntity.getData().getListVo().size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        //视频评价回复
        videoAdapter.houhuButton(1);
        // The adapter gets the current videoId before the list is set.
        videoAdapter.setVideoId(videoId);
        videoAdapter.setListAll(evaluateEntity.getData().getListVo());
        //发表评论
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host activity to be a VideoCourseUI; any other host would
                // throw a ClassCastException here.
                VideoCourseUI activity = (VideoCourseUI) getActivity();
                if (activity != null) {
                    // The host is called before the evaluation screen is opened, and the screen
                    // opens even when the activity is null.
                    activity.isEvaluateSaveVideo();
                }

                Bundle bundle = new Bundle();
                bundle.putString("videoId", videoId);
                bundle.putString("videoName", videoName);
                gotoActivity(CurriculumEvaluationUI.class, bundle);
            }
        });
    }

}
