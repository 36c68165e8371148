/*
 * Scores a finished exam and shows the result. Exam details and the question list come from the
 * intent, and the user's saved answers for practiceType come from the local answer store. A saved
 * answer is counted correct when its getUserAnwer equals getAnwer on the question with the same
 * id. The unanswered count is the number of questions minus the number of saved answers. The
 * percentage is totalScore divided by testScore, rounded to two places and capped at 100. The
 * parsing button opens LatestResultsUI on top. The other two buttons finish, and onDestroy calls
 * deleteData on the answer store.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.db.DbModelExamAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.my.ui.LatestResultsUI;
import com.example.administrator.xinxuetu.view.DHealthyProgressView;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExamResultUI extends BaseMainUI implements View.OnClickListener{

    private TextView examName;
    private TextView answerWhen;
    private DHealthyProgressView healthyProgressView;
    private TextView tv_value;
    private TextView testExamScore;
    private TextView passExamScore;
    private TextView totalExamNumber;
    private TextView correctExamNumber;
    private TextView errorExamNumber;
    private TextView notExamNumber;
    private TextView accuracy;
    private RelativeLayout answerParsingButton;
    private RelativeLayout editButton;
//从上个页面传值过来
    private String expapersId = "";
    private String tpTitle = "";
    private String testScore = "";
    private String passScore = "";
    private String totalScore = "";
    private String answerBeginTime = "";
    private String total = "";
    private String practiceType = "";
    private ImageView backImage;
//传过来的答案数据集合
    private List<ModelExamAnswerEntity.DataBean> answerDataBeans = new ArrayList<>();
//    从数据库查出来的数据集合
    private List<ModelExamAnswerEntity.DataBean> dataDbBeans = new ArrayList<>();
    /**
     * Computed as a size difference, not counted per question.
     */
    private int notAnswer = 0;
    private int correctAnswer = 0;
    private int errorAnswer = 0;
    //初始化布局
    @Override
    protected int initLayout() {
        return R.layout.ui_exam_result;
    }
    private void initView() {
        examName = (TextView) findViewById(R.id.examName);
        answerWhen = (TextView) findViewById(R.id.answerWhen);
        testExamScore = (TextView) findViewById(R.id.testExamScore);
        passExamScore = (TextView) findViewById(R.id.passExamScore);
        totalExamNumber = (TextView) findViewById(R.id.totalExamNumber);
        correctExamNumber = (TextView) findViewById(R.id.correctExamNumber);
        errorExamNumber = (TextView) findViewById(R.id.errorExamNumber);
        notExamNumber = (TextView) findViewById(R.id.notExamNumber);
        accuracy = (TextView) findViewById(R.id.accuracy);
        healthyProgressView = (DHealthyProgressView) findViewById(R.id.simple);
        tv_value = (TextView) findViewById(R.id.tv_value);
        answerParsingButton = (RelativeLayout) findViewById(R.id.answerParsingButton);
        editButton = (RelativeLayout) findViewById(R.id.editButton);
        backImage= (ImageView) findViewById(R.id.backImage);

        answerParsingButton.setOnClickListener(ExamResultUI.this);
        editButton.setOnClickListener(ExamResultUI.this);
        backImage.setOnClickListener(ExamResultUI.this);
    }

    private void initData() {
        expapersId = getIntent().getStringExtra("expapersId");
        tpTitle = getIntent().getStringExtra("tpTitle");
        testScore = getIntent().getStringExtra("testScore");
        passScore = getIntent().getStringExtra("passScore");
        totalScore = getIntent().getStringExtra("totalScore");
        answerBeginTime = getIntent().getStringExtra("answerBeginTime");
        total = getIntent().getStringExtra("total");
        practiceType = getIntent().getStringExtra("practiceType");
        answerDataBeans= (List<ModelExamAnswerEntity.DataBean>) getIntent().getSerializableExtra("mCDataBean");
        // Both lists must be non-null, and each saved answer needs a non-null id and user answer,
        // because the loop below calls equals on them.
        dataDbBeans = DbModelExamAnswerOperationUtils.getInstance().queryData(ExamResultUI.this, practiceType);
        //对答案
        for (int i = 0; i < dataDbBeans.size(); i++) {
            for (int j = 0; j < answerDataBeans.size(); j++) {
                if (dataDbBeans.get(i).getId().equals(answerDataBeans.get(j).getId())) {
                    if (dataDbBeans.get(i).getUserAnwer().equals(answerDataBeans.get(j).getAnwer())) {
                        correctAnswer++;
                    } else {
                        errorAnswer++;
                    }
                }
            }
        }

        healthyProgressView.beginContinue(false);
        // A missing or empty testScore or totalScore, or a value of "0", sets the bound to 0
        // without parsing.
        healthyProgressView.setMax(!SdkStrUtil.isEmpty(testScore) && !testScore.equals("0")?Float.valueOf(testScore):0);
        healthyProgressView.setMin(0);
        healthyProgressView.setInterpolator(new AccelerateInterpolator());
        // The progress value is totalScore measured against a maximum of testScore. Both go
        // through Float.valueOf, so a non-numeric value throws NumberFormatException.
        healthyProgressView.setmValue(!SdkStrUtil.isEmpty(totalScore) && !totalScore.equals("0")?Float.valueOf(totalScore):0);
        tv_value.setText(!SdkStrUtil.isEmpty(totalScore) ? totalScore: "");
        examName.setText(!SdkStrUtil.isEmpty(tpTitle) ? tpTitle: "");
        if (!SdkStrUtil.isEmpty(answerBeginTime)) {
            answerWhen.setText(SdkDateUtil.getDatePoor(answerBeginTime));
        }else {
            answerWhen.setText("");
        }

        // Empty scores and counts show as zero with their unit, not as blank text.
        testExamScore.setText(!SdkStrUtil.isEmpty(testScore) ? testScore+"分": "0分");
        passExamScore.setText(!SdkStrUtil.isEmpty(passScore) ? passScore+"分": "0分");
        totalExamNumber.setText(!SdkStrUtil.isEmpty(total) ? total+"题": "0题");

        correctExamNumber.setText(correctAnswer +"题");
        errorExamNumber.setText(errorAnswer + "题");

        // For example, 20 questions with 17 saved answers gives 3. The result is negative if more
        // answers are saved than questions were passed.
        notAnswer = answerDataBeans.size() - dataDbBeans.size();
        notExamNumber.setText(notAnswer+ "题");
        // With no questions the accuracy shows "0%" and the score is not used.
        if (answerDataBeans.size() > 0) {
            double objTotalScore;
            if (!SdkStrUtil.isEmpty(totalScore)) {
                objTotalScore = Double.valueOf(totalScore);
            } else {
                objTotalScore = 0;
            }
            // A testScore of "0" or empty gives a percentage of 0 instead of dividing.
            double fullScore = !SdkStrUtil.isEmpty(testScore) ? Double.valueOf(testScore) : 0;
            // For example, totalScore "45" and testScore "60" give 75.0. totalScore "2" and
            // testScore "3" give 66.666..., which rounds to 66.67.
            double scoreCale = fullScore != 0 ? (objTotalScore / fullScore) * 100 : 0;
            // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds it to
            // two decimals.
            double score = new BigDecimal(scoreCale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Any score of 100 or more shows as "100%", so a totalScore above testScore never
            // shows over 100.
            if (score >= 100) {
               accuracy.setText("100%");
            } else {
                accuracy.setText(score+"%");
            }
        }else {
            accuracy.setText("0%");
        }
    }

    //初始化设置监听
    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs only when the screen is destroyed. Opening LatestResultsUI on top does not
        // trigger it, but finishing through the two back buttons does.
        DbModelExamAnswerOperationUtils.getInstance().deleteData(ExamResultUI.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.answerParsingButton:
                //答案解析
                Intent mLatestResultsIntent = new Intent(ExamResultUI.this,LatestResultsUI.class);
                mLatestResultsIntent.putExtra("expapersId",expapersId);
                mLatestResultsIntent.putExtra("expapersName",tpTitle);
                startActivity(mLatestResultsIntent);
                break;
            // editButton and backImage both only finish the activity.
            case R.id.editButton:
                //返回
                finish();

                break;
            case R.id.backImage:
                //返回
                finish();
                break;
        }
    }
}
