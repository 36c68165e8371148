/*
 * Lets the user rate a lecturer from one to five stars, write an opinion, and submit both.
 * initData reads the lecturer's id, name, phone and avatar from the intent extras, shows the
 * avatar and a display name, and keeps ratingGraded in step with the rating bar as a whole-star
 * string. Submit checks for a non-zero rating and non-empty text, stores the text in evaluStr,
 * then calls EvaluationDetailsPresenter.sendEvaluationMsg. The presenter reads its inputs through
 * getLecturerId, getStar and getContent. resultSaveMsg shows a "under review" dialog that closes
 * the screen.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.EvaluationDetailsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluationDetailsView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

/**
 *@ClassName TeacherEvaluationUI
 *@Description --教师评价
 */

public class TeacherEvaluationUI extends BaseMainUI implements EvaluationDetailsView {

    private TextView titleText, backText,gradedText,submitButton;
    private LinearLayout backLayout;
    private CircleImageView teacherPhoto;
    private TextView teacherName;
    private RatingBar ratingBar;
    private EditText opinionEdit;
    private EvaluationDetailsPresenter detailsPresenter;
    private String lecturerId="";
    /**
     * evaluStr is filled only when submit passes the rating check, so getContent returns the text
     * as it was at that click.
     */
    private String evaluStr="",userName="",phone="",avatar="";
    @Override
    protected int initLayout() {
        return R.layout.ui_teacher_evaluation;
    }
    private void initView() {
        titleText=findViewById(R.id.titleText);
        backText=findViewById(R.id.backText);
        backLayout=findViewById(R.id.backLayout);
        teacherPhoto=findViewById(R.id.teacherPhoto);
        teacherName=findViewById(R.id.teacherName);
        ratingBar=findViewById(R.id.ratingBar);
        gradedText=findViewById(R.id.gradedText);
        opinionEdit=findViewById(R.id.opinionEdit);
        submitButton=findViewById(R.id.submitButton);
    }
    /**--评分--*/
    private String ratingGraded="";
    private void initData() {
        // Defaults to five stars, so getStar returns "5" if the user never touches the bar.
        ratingGraded="5";
        initTitle(titleText,"人员评价");
        leftAndRightTextListener(backText,backLayout,"",true);

        // The screen expects extras holding lecturerId, userName, phone and avatar; the bundle is
        // used without a null check.
        Bundle bundle = getIntent().getExtras();
        lecturerId = bundle.getString("lecturerId");
        userName = bundle.getString("userName");
        phone = bundle.getString("phone");
        avatar = bundle.getString("avatar");

        GlideUtil.getInstance().thumbnailCircleGlide(this,avatar,teacherPhoto);

        // Name fallback: userName if present, else the phone masked by SdkStrUtil.phoneHide, else
        // the placeholder "未设置名称".
        if(!SdkStrUtil.isEmpty(userName)) {
            teacherName.setText(userName);
        } else{
            if(!SdkStrUtil.isEmpty(phone)) {
                teacherName.setText(SdkStrUtil.phoneHide(phone));
            } else{
                teacherName.setText("未设置名称");
            }
        }

        detailsPresenter=new EvaluationDetailsPresenter(this,this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds half up by adding 0.5 and truncating, e.g. 3.5 gives 4 and 0.4 gives 0.
                // Only user changes are snapped back onto the bar as whole stars.
                int star = (int) (rating + 0.5f);
                if (fromUser) {
                    ratingBar.setRating(star);
                }
                // Each half value shares a label with the whole star above it, e.g. 2.5 and 3 both
                // show "一般". These exact float compares hold because .5 values are exactly
                // representable; any other fraction matches no branch and leaves the label
                // unchanged.
                if (rating == 0) {
                    gradedText.setText("请评分");
                } else if ((double) rating == 0.5 || rating == 1) {
                    gradedText.setText("非常差");
                } else if ((double) rating == 1.5 || rating == 2) {
                    gradedText.setText("差");
                } else if ((double) rating == 2.5 || rating == 3) {
                    gradedText.setText("一般");
                } else if ((double) rating == 3.5 || rating == 4) {
                    gradedText.setText("好");
                } else if ((double) rating == 4.5 || rating == 5) {
                    gradedText.setText("非常好");
                }
                // Stored as a string because getStar hands it to the presenter as text. A rounded
                // 0 becomes "0", which the submit check rejects.
                ratingGraded = star+"";
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating is checked first, so an empty opinion with no rating shows "请点击评分"
                // rather than the text prompt.
                if(!SdkStrUtil.isEmpty(ratingGraded)&&!ratingGraded.equals("0")){
                    evaluStr=opinionEdit.getText().toString();
                    if(SdkStrUtil.isEmpty(evaluStr)){
                        ToastUtil.show(TeacherEvaluationUI.this,"请输入评论内容");
                    }else{
                        detailsPresenter.sendEvaluationMsg();
                    }
                }else{
                    ToastUtil.show(TeacherEvaluationUI.this,"请点击评分");
                }
            }
        });
    }
    @Override
    protected void initMethod() {
        // initView must run before initData, which writes to and adds listeners on the bound
        // views.
        initView();
        initData();
    }

    @Override
    public String getLecturerId() {
        return lecturerId;
    }

    @Override
    public String getStar() {
        return ratingGraded;
    }

    @Override
    public String getContent() {
        return evaluStr;
    }

    @Override
    public void resultEvaluationDetailsMsg(EvaluationDetailsEntity detailsEntity) {

    }

    @Override
    public String getCommentId() {
        return null;
    }

    @Override
    public String getReplyuserId() {
        return null;
    }

    @Override
    public void resultSaveMsg(SaveExamEntity entity) {
        // The returned entity is not read. Any result shows the review-pending dialog, and
        // confirming it dismisses the dialog and finishes this activity.
        SwtsDialog.examAnswerHintDialog(TeacherEvaluationUI.this,"评论审核中","请等待审核后查看", new SwtsDialog.setConfirmClick() {
            @Override
            public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }

        });
    }

    @Override
    protected void initResume() {

    }
}
