/*
 * Lets the user rate a video and leave a comment. videoId and videoName come from the intent
 * extras. The rating bar snaps to whole stars, shows a difficulty label and stores the star count
 * as a string. On submit the rating and the text are checked, then a new EvaluatePresenter is
 * created with this activity. The values it needs are exposed through getContent, getStar and
 * getTopicId. A successful save shows a pending-review dialog that closes the screen when
 * confirmed.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.EvaluatePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoSendView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

public class CurriculumEvaluationUI extends BaseMainUI implements EvaluateVideoSendView {

    private TextView titleText;
    private LinearLayout backLayout;
    private TextView backText;
    private TextView curriculumName;
    private RatingBar ratingBar;
    private TextView difficultyLevel;
    private EditText opinionEdit;
    private TextView submitButton;
    /**
     * Holds the whole-star count as text. Empty or "0" means not rated, and submit rejects both.
     */
    private String ratingGraded = "";
    private String videoId = "";
    private String videoName = "";
    /**
     * Filled from opinionEdit only when submit is tapped, and returned by getContent.
     */
    private String evaluStr = "";

    //初始化布局
    @Override
    protected int initLayout() {
        return R.layout.ui_curriculum_evaluation;
    }

    //初始化控件
    private void initView() {
        titleText = (TextView) findViewById(R.id.titleText);
        backText = (TextView) findViewById(R.id.backText);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        curriculumName = (TextView) findViewById(R.id.curriculumName);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        difficultyLevel = (TextView) findViewById(R.id.difficultyLevel);
        opinionEdit = (EditText) findViewById(R.id.opinionEdit);
        submitButton = (TextView) findViewById(R.id.submitButton);

    }

    private void initData() {
        // Starting at "1" lets submit pass the rating check even if the bar is never touched.
        ratingGraded = "1";
        initTitle(titleText, "课程评价");
        leftAndRightTextListener(backText, backLayout, "", true);
        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // them or the next line throws.
        Bundle mBundle = getIntent().getExtras();
        videoId = mBundle.getString("videoId");
        videoName = mBundle.getString("videoName");

        if (!SdkStrUtil.isEmpty(videoName)) {
            curriculumName.setText(videoName);
        } else {
            curriculumName.setText("");
        }

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Rounds to the nearest whole star. For example, v = 3.5 gives x = 4 and v = 2.4
                // gives x = 2.
                int x = (int) (v + 0.5f);
                // Only snaps user changes. setRating fires this listener again with fromUser false
                // and a whole v, so the label and the grade are set a second time from the snapped
                // value.
                if (b) {
                    ratingBar.setRating(x);
                }
                // The label is chosen from the unrounded v. For example, v = 3.5 shows the same
                // label as 4, the bucket x then falls into.
                if (v == 0) {
                    difficultyLevel.setText("请评分");
                } else if (v == 0.5 || v == 1) {
                    difficultyLevel.setText("简单");
                } else if (v == 1.5 || v == 2) {
                    difficultyLevel.setText("易学");
                } else if (v == 2.5 || v == 3) {
                    difficultyLevel.setText("适中");
                } else if (v == 3.5 || v == 4) {
                    difficultyLevel.setText("困难");
                } else if (v == 4.5 || v == 5) {
                    difficultyLevel.setText("非常难");
                }
                // A rating of zero stores "0", which the submit check treats as unrated.
                ratingGraded = x + "";
            }
        });

        //提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating is checked before the comment, so an unrated submit shows the rating
                // prompt even when the text is also empty.
                if (!SdkStrUtil.isEmpty(ratingGraded) && !ratingGraded.equals("0")) {
                    //课程评论
                    evaluStr = opinionEdit.getText().toString();
                    if (SdkStrUtil.isEmpty(evaluStr)) {
                        ToastUtil.show(CurriculumEvaluationUI.this, "请输入评论内容");
                    } else {
                        // Each valid tap builds a new presenter. evaluStr has just been captured,
                        // so getContent returns this tap's text.
                        new EvaluatePresenter(CurriculumEvaluationUI.this, CurriculumEvaluationUI.this).commentSaveRequestMsg();
                    }
                } else {
                    ToastUtil.show(CurriculumEvaluationUI.this, "请点击评分");
                }

            }
        });
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    /**
     * These getters return the fields set by initData and the submit handler.
     */
    @Override
    public String getContent() {
        return evaluStr;
    }

    @Override
    public String getStar() {
        return ratingGraded;
    }

    @Override
    public String getTopicId() {
        return videoId;
    }

    @Override
    public void resultCommentSaveMsg(SaveExamEntity mSaveExamEntity) {
        // Confirming the dialog dismisses it and then finishes the activity, returning to the
        // previous screen.
        SwtsDialog.examAnswerHintDialog(CurriculumEvaluationUI.this, "评论审核中", "请等待审核后查看", new SwtsDialog.setConfirmClick() {
            @Override
            public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }
        });
    }
}
