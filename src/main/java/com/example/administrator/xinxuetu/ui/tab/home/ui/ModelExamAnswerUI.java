/*
 * Runs a timed mock exam: it loads a paper's question count and then its questions, builds one
 * swipeable page per question, and scores and submits the user's answers. initMethod wires the
 * views and then starts the count request, the countdown and the swipe handling. The presenter
 * calls back resultMChapterQuestionTotalMsg, which triggers the paper request, and then
 * resultModelExamAnswerMsg, which builds the pages through tabSelect. Answers are collected in the
 * shared ModelExamAnswerUtils map. The submit button scores that map against dataBean, and once
 * the presenter confirms the save, resutlSaveUserAnswerCardMsg opens the result screen.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.db.DbModelExamAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserSelectAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ModelExamAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ModelExamAnswerUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamAnswerView;
import com.example.administrator.xinxuetu.utils.ModelExamCountDownUtils;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkJsonUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 模拟考试答题页面
 */
public class ModelExamAnswerUI extends BaseMainUI implements ModelExamAnswerView,View.OnClickListener{

    /**
     * Subject, paper, time limit and score values all come from the launching intent in initView;
     * the presenter reads some of them back through the getters below.
     */
    private String subjectId="";
    private String expapersId="";
    private JRJCarouselFlipper viewFlipper;
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private TextView totalText;
    private TextView selectText;
    private LinearLayout answerKaText;
    private RelativeLayout submitPaperText;

    /**
     * Question count as returned by the server, kept as text; "0" means there is no paper, and
     * getAnswerLimit hands it back to the presenter.
     */
    private String total="";
    private ModelExamAnswerPresenter answerPresenter;
    /**
     * Filtered copy of the paper's questions; index i matches flipper page i, so swipe bounds, the
     * answer card and scoring all rely on this order.
     */
    private List<ModelExamAnswerEntity.DataBean> dataBean;
    /**
     * Sum of the scores earned, rebuilt from zero on each submit and sent as text by getNewScore.
     */
    private long totalScore=0;
    private List<UserSelectAnswerEntity> submitAnswerList;
    /**
     * JSON form of submitAnswerList, built just before the save request and read through
     * getNewAnswerText.
     */
    private String submitJsonArror="";

    /**
     * Both times use the pattern yyyy-MM-dd HH:mm:ss; the begin time is set when the pages are
     * built and the end time when the user confirms submission.
     */
    private String answerBeginTime="";
    private String answerEndTime="";
    private TextView  mHours_Tv;
    private TextView mMinutes_Tv;
    private TextView mSeconds_Tv;
    private String testTime="";
    private String testScore="";
    private String passScore="";
    private String tpTitle="";

    @Override
    protected int  initLayout() {
        return R.layout.ui_model_exam_answer;
    }

    /**
     * Must run before initData, which parses testTime and drives viewFlipper and selectText, all
     * of which are set here.
     */
    private void initView() {
        subjectId = getIntent().getStringExtra("subjectId");
        expapersId=getIntent().getStringExtra("expapersId");
        testTime=getIntent().getStringExtra("testTime");
        testScore=getIntent().getStringExtra("testScore");
        passScore=getIntent().getStringExtra("passScore");
        viewFlipper=(JRJCarouselFlipper) findViewById(R.id.viewFlipper);
        backLayout=(LinearLayout)findViewById(R.id.backLayout);
        backText=(TextView)findViewById(R.id.backText);
        titleText=(TextView)findViewById(R.id.titleText);
        totalText=(TextView)findViewById(R.id.totalText);
        answerKaText=(LinearLayout)findViewById(R.id.answerKaText);
        answerKaText.setOnClickListener(this);
        selectText=(TextView)findViewById(R.id.selectText);
        submitPaperText=(RelativeLayout)findViewById(R.id.submitPaperText);
        submitPaperText.setOnClickListener(this);
        // The top-left back control shows the same leave-exam hint as the hardware back key in
        // onKeyDown.
        leftAndRightTextListener(backText, backLayout, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwtsDialog.answerDialogHint(ModelExamAnswerUI.this);
            }
        });

        mHours_Tv = (TextView) findViewById(R.id.hours_tv);
        mMinutes_Tv = (TextView) findViewById(R.id.minutes_tv);
        mSeconds_Tv = (TextView) findViewById(R.id.seconds_tv);
    }

    /**
     * Order matters: the swipe listener is attached before pages exist, and the presenter is
     * created before the count request that starts the load chain. Integer.valueOf throws
     * NumberFormatException if the testTime extra is missing or not a whole number.
     */
    private void initData() {
        // Runs before any page is built or any request is sent.
        DbModelExamAnswerOperationUtils.getInstance().deleteData(this);
        initViewFlipperListener();
        answerPresenter=new ModelExamAnswerPresenter(this,this);
        answerPresenter.requestMChapterQuestionTotalMsg();
        // The countdown reports each tick to timeHandler, which is already set because field
        // initializers run when the object is constructed.
        ModelExamCountDownUtils.getInstance().initTime(Integer.valueOf(testTime));
        ModelExamCountDownUtils.getInstance().startRun(timeHandler);
    }

    //拦截返回退出键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is consumed: it shows the leave hint and returns
        // true, so the activity is not closed directly. Every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == event.ACTION_DOWN) {
                    SwtsDialog.answerDialogHint(this);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }

    /**
     * Fixed request values for the presenter; only the subject, paper and count getters vary with
     * the exam.
     */
    @Override
    public String getChapterId() {
        return null;
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getLimit() {
        return "1";
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getExpapersId() {
        return expapersId;
    }

    @Override
    public String getConfigModel() {
        return "0";
    }

    @Override
    public String getAnswerLimit() {
        return total;
    }

    @Override
    public void resultMChapterQuestionTotalMsg(String total) {
        this.total=total;
        // A count of "0" shows a notice, and confirming it closes the screen, so no paper request
        // is made.
        if(total.equals("0")){
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt, "暂时无试卷哦!", new SwtsDialog.setConfirmClick() {
                @Override
                public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            });
        }else{
            //请求具体试卷题目
            answerPresenter.requestModelExamMsg();
        }
    }

    @Override
    public void resultModelExamAnswerMsg(ModelExamAnswerEntity modelExamAnswerEntity) {
        // The position counter restarts at 1 because the flipper starts on its first page.
        selectText.setText("1");
        //初始化标题
        if(modelExamAnswerEntity.getData().size()>0) {
            tpTitle= modelExamAnswerEntity.getData().get(0).getTpTitle();
            initTitle(titleText, modelExamAnswerEntity.getData().get(0).getTpTitle());
        }else{
            initTitle(titleText, "");
        }

        //题型
        tabSelect(modelExamAnswerEntity.getData());
    }

    @Override
    public String getTestPaperId() {
        return expapersId;
    }

    @Override
    public String getAnswerBeginTime() {
        return answerBeginTime;
    }

    @Override
    public String getAnswerEndTime() {
        return answerEndTime;
    }

    @Override
    public String getNewScore() {
        return totalScore+"";
    }

    @Override
    public String getNewAnswerText() {
        return submitJsonArror;
    }

    @Override
    public void resutlSaveUserAnswerCardMsg(SaveExamEntity saveExamEntity) {
        ToastUtil.show(this,saveExamEntity.getMsg());
        //答题结果页
        Intent it = new Intent(this, ExamResultUI.class);
        it.putExtra("tpTitle", tpTitle);
        it.putExtra("testScore", testScore);
        it.putExtra("passScore", passScore);
        it.putExtra("totalScore", totalScore+"");
        it.putExtra("answerBeginTime", answerBeginTime);
        it.putExtra("total", total);
        it.putExtra("mCDataBean", (Serializable) dataBean);
        it.putExtra("practiceType", "4");
        it.putExtra("expapersId",expapersId);
        startActivity(it);
        finish();
    }

    /**
     * 获取题型
     * @param dataBeans
     */
    private void tabSelect(List<ModelExamAnswerEntity.DataBean> dataBeans) {
        // Builds a private copy so that removing entries does not change the list the presenter
        // passed in.
        dataBean=new ArrayList<>();
        List<View> list= new ArrayList<View>();
        dataBean.addAll(dataBeans);
        // A custom question that is not a single choice gets no page. It leaves the list before
        // the pages are built, so that the count each page is given, the last-page check and the
        // answer card all follow the pages.
        for(int i=dataBean.size()-1;i>=0;i--){
            if(dataBean.get(i).getQuestionType()==7&&!(dataBean.get(i).getIsChoose()==1&&dataBean.get(i).getIsSingle()==1)){
                dataBean.remove(i);
            }
        }
        // Resets the shared answer state so answers from an earlier exam do not carry into this
        // one's submission.
        ModelExamAnswerUtils.getInstance().setAnswerMap();
        ModelExamAnswerUtils.getInstance().setSelectContent("");
        ModelExamAnswerUtils.getInstance().setQuestionBankId("");
        answerBeginTime= SdkDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // Each page builder receives the filtered size. For example, 10 questions with 2
        // non-single custom ones give 8 pages, each told there are 8, and totalText shows "/8".
        // Question types other than 1 to 7 get no page here.
        for(int i=0;i<dataBean.size();i++){
            switch (dataBean.get(i).getQuestionType()) {
                case 1: //单选
                    list.add(ModelExamAnswerUtils.getInstance().singleChoiceAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 2:  //多选
                    list.add(ModelExamAnswerUtils.getInstance().multipleChoiceAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 3: //判断
                    list.add(ModelExamAnswerUtils.getInstance().judgeTopicAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 4: //简答
                    list.add(ModelExamAnswerUtils.getInstance().shortAnswerQuestion(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 5: //兼容
                    list.add(ModelExamAnswerUtils.getInstance().compatibilityProblemAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 6:   //材料
                    list.add(ModelExamAnswerUtils.getInstance().materialProblemAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    break;
                case 7:  //自定义
                    // After the removal loop this check always holds; it keeps the page list
                    // aligned with dataBean.
                    if(dataBean.get(i).getIsChoose()==1&&dataBean.get(i).getIsSingle()==1){
                        list.add(ModelExamAnswerUtils.getInstance().customAnswer(ModelExamAnswerUI.this,dataBean.get(i),subjectId,viewFlipper,selectText,dataBean.size()));
                    }
                    break;
            }
        }
        viewFlipper.setViews(list);
        totalText.setText("/"+dataBean.size());
    }

    /**
     * 初始化viewFlipper和view的切换事件
     */
    private void initViewFlipperListener() {
        // Decides each fling on the flipper. A vertical move of more than 150 px is left
        // unhandled, so the page can scroll. Otherwise a horizontal move of more than 10 px turns
        // one page, and the return value tells whether the flipper used the gesture.
        viewFlipper.setCarouselChanged(new JRJCarouselFlipper.CarouselChanged() {
            @Override
            public boolean onChanged(MotionEvent e1, MotionEvent e2, float velocityX,
                                     float velocityY) {
                boolean swipeUp = e1.getY() - e2.getY() > 150; // 往上滑
                boolean swipeDown = e2.getY() - e1.getY() > 150; // 往下滑
                if (swipeUp || swipeDown) {
                    return false;
                } else {
                    // A leftward fling advances. On the last page (index dataBean.size()-1) it
                    // only shows a notice. Before the paper loads (dataBean null) it does nothing.
                    if (e1.getX() - e2.getX() > 10) { // 向左滑
                        if (dataBean == null) {
                            return false;
                        }
                        if (viewFlipper.getDisplayedChild() >= dataBean.size()-1) {
                            Toast.makeText(ModelExamAnswerUI.this, "最后一个题", Toast.LENGTH_SHORT).show();
                            viewFlipper.stopFlipping();
                        } else {
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ModelExamAnswerUI.this, R.anim.push_left_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ModelExamAnswerUI.this, R.anim.push_left_out));
                            int indexs = viewFlipper.getDisplayedChild();
                            viewFlipper.showNext();
                            int index = viewFlipper.getDisplayedChild();
                            // The counter is 1-based: moving from page index 3 to 4 shows "5".
                            selectText.setText(index+1+"");
                            return true;
                        }
                    } else if (e2.getX() - e1.getX() > 10) { // 右滑
                        if (viewFlipper.getDisplayedChild() <= 0) {
                            viewFlipper.stopFlipping();
                            Toast.makeText(ModelExamAnswerUI.this, "第一个题", Toast.LENGTH_SHORT).show();
                        } else {
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ModelExamAnswerUI.this, R.anim.push_right_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ModelExamAnswerUI.this, R.anim.push_right_out));
                            int indexs = viewFlipper.getDisplayedChild();
                            viewFlipper.showPrevious();
                            int index = viewFlipper.getDisplayedChild();
                            selectText.setText(index+1+"");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    //跳转答题view指定切换处
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0){
            String child=data.getStringExtra("child");
            if(!SdkStrUtil.isEmpty(child)){
                selectText.setText(Integer.valueOf(child)+1+"");
                viewFlipper.setDisplayedChild(Integer.valueOf(child));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The sheet receives the same filtered list the pages were built from, so its
            // positions match flipper indexes when it returns a child.
            case R.id.answerKaText: //答题卡
                Intent it = new Intent(this, ExamAnswerSheetUI.class);
                it.putExtra("mCDataBean", (Serializable) dataBean);
                it.putExtra("total",total);
                it.putExtra("practiceType","4");
                startActivityForResult(it,0);
                break;
            case R.id.submitPaperText:  //交卷
                // The score and answer list are cleared first, so submitting again after a failed
                // save does not double count.
                totalScore=0;
                submitAnswerList=new ArrayList<>();
                final Map<Integer, UserSelectAnswerEntity> answerMap = ModelExamAnswerUtils.getInstance().getAnswerList();
                // An empty or missing answer map blocks submission with a notice. Otherwise the
                // prompt warns when fewer questions are answered than there are pages, for example
                // 6 of 8.
                if (answerMap != null&&answerMap.size()>0) {
                        SwtsDialog.examAnswerHintDialog(this, "信息提示", answerMap.size()<dataBean.size()?"试卷还未做完，是否确认交卷？":"是否确认交卷？", "提交", true, new SwtsDialog.setConfirmClick() {
                            @Override
                            public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                                //循环获取试卷id,遍历选择是否一致得出对应分数
                                for(Integer i : answerMap.keySet()){
                                    if(answerMap.containsKey(i)){
                                        LogUtil.e("提交答题","第"+i+"题   答案："+answerMap.get(i).getUserAnswer());
                                        UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                                        for(int j=0;j<dataBean.size();j++) {
                                            if(answerMap.get(i).getId().equals(dataBean.get(j).getId())) {
                                                //兼容  材料
                                                if(dataBean.get(j).getQuestionType()==5||dataBean.get(j).getQuestionType()==6){
                                                    String[] userAnswerS=answerMap.get(i).getUserAnswer().split(";");
                                                    Arrays.sort(userAnswerS);
                                                    String[] answerS=dataBean.get(j).getAnwer().split(";");
                                                    Arrays.sort(answerS);
                                                    for(int t=0;t<answerS.length;t++){
                                                        for(int z=0;z<userAnswerS.length;z++){
                                                            if(answerS[t].equals(userAnswerS[z])){
                                                                totalScore+=dataBean.get(j).getScore();
                                                            }
                                                        }
                                                    }
                                                    // The sorted parts are joined again with ";".
                                                    // Removing the last character strips the trailing
                                                    // separator.
                                                    String strUid="";
                                                    for(int u=0;u<userAnswerS.length;u++){
                                                        strUid+=userAnswerS[u]+";";
                                                    }
                                                    if(!SdkStrUtil.isEmpty(strUid)){
                                                        strUid=strUid.substring(0,strUid.length()-1);
                                                    }
                                                    userSelectAnswerEntity.setUserAnswer(strUid);
                                                    userSelectAnswerEntity.setId(answerMap.get(i).getId());
                                                    submitAnswerList.add(userSelectAnswerEntity);
                                                }else if(dataBean.get(j).getQuestionType()==4) {  // 简答
                                                    // Short answers pass when the similarity ratio,
                                                    // rounded to two decimals, is at least 0.80. For
                                                    // example, 0.796 becomes "0.80" and scores.
                                                    // Locale.US keeps the decimal point a "." so
                                                    // Float.valueOf can parse the text.
                                                    if(Float.valueOf(String.format(Locale.US, "%.2f", SdkStrUtil.getSimilarityRatio(answerMap.get(i).getUserAnswer(),dataBean.get(j).getAnwer()))).floatValue()>=0.80f){
                                                        totalScore+=dataBean.get(j).getScore();
                                                    }
                                                    userSelectAnswerEntity.setUserAnswer(answerMap.get(i).getUserAnswer());
                                                    userSelectAnswerEntity.setId(answerMap.get(i).getId());
                                                    submitAnswerList.add(userSelectAnswerEntity);
                                                }else if(dataBean.get(j).getQuestionType()==2) { // 多选
                                                    // A multiple-choice answer scores only when its
                                                    // sorted ","-separated parts equal the sorted key
                                                    // exactly. For example, "C,A" against key "A,C"
                                                    // matches, while "A" or "A,B,C" does not.
                                                    String[] userAnswerS = answerMap.get(i).getUserAnswer().split(",");
                                                    Arrays.sort(userAnswerS);
                                                    String[] answerS = dataBean.get(j).getAnwer().split(",");
                                                    Arrays.sort(answerS);
                                                    boolean isCompletion=true;
                                                    if(userAnswerS.length!=answerS.length||userAnswerS.length==0){
                                                        isCompletion=false;
                                                    }else{
                                                        for(int k=0;k<userAnswerS.length;k++){
                                                            if(!userAnswerS[k].equals(answerS[k])&&isCompletion){
                                                                isCompletion=false;
                                                            }
                                                        }
                                                    }
                                                    if(isCompletion){  // 完全正确加分
                                                        totalScore+=dataBean.get(j).getScore();
                                                    }
                                                    String strUid="";
                                                    for(int u=0;u<userAnswerS.length;u++){
                                                        strUid+=userAnswerS[u]+",";
                                                    }
                                                    if(!SdkStrUtil.isEmpty(strUid)){
                                                        strUid=strUid.substring(0,strUid.length()-1);
                                                    }
                                                    userSelectAnswerEntity.setUserAnswer(strUid);
                                                    userSelectAnswerEntity.setId(answerMap.get(i).getId());
                                                    submitAnswerList.add(userSelectAnswerEntity);
                                                } else{
                                                    if(answerMap.get(i).getUserAnswer().compareTo(dataBean.get(j).getAnwer())==0){
                                                        totalScore+=dataBean.get(j).getScore();
                                                    }
                                                    userSelectAnswerEntity.setUserAnswer(answerMap.get(i).getUserAnswer());
                                                    userSelectAnswerEntity.setId(answerMap.get(i).getId());
                                                    submitAnswerList.add(userSelectAnswerEntity);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The end time and JSON are set before the save request, because
                                // the presenter reads them through getAnswerEndTime and
                                // getNewAnswerText.
                                answerEndTime= SdkDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                submitJsonArror= SdkJsonUtil.toJson(submitAnswerList);
                                LogUtil.e("提交答题","提交答题信息："+submitJsonArror+"  得分："+totalScore);
                                answerPresenter.saveUserAnswerCardRequestMsg();
                                sweetAlertDialog.dismiss();
                            }
                        });
                }else{
                    SwtsDialog.examAnswerHintDialog(this, "信息提示", "你还没有做题，不能交卷", null);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen goes away, so ticks do not keep arriving at this
        // handler.
        ModelExamCountDownUtils.getInstance().shopRun();
    }

    /**
     * Handles countdown ticks sent with what == 1. Each tick calls computeTime and then shows the
     * hour, minute and second fields of the shared ModelExamCountDownUtils instance.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ModelExamCountDownUtils.getInstance().computeTime();
                mHours_Tv.setText(ModelExamCountDownUtils.getInstance().getTv(ModelExamCountDownUtils.getInstance().mHour));
                mMinutes_Tv.setText(ModelExamCountDownUtils.getInstance().getTv(ModelExamCountDownUtils.getInstance().mMin));
                mSeconds_Tv.setText(ModelExamCountDownUtils.getInstance().getTv(ModelExamCountDownUtils.getInstance().mSecond));
                // When all three fields reach zero the timer is cancelled and the display stops
                // changing. Reaching zero does not submit the paper here.
                if (ModelExamCountDownUtils.getInstance().mSecond == 0 && ModelExamCountDownUtils.getInstance().mHour == 0 && ModelExamCountDownUtils.getInstance().mMin == 0) {
                    ModelExamCountDownUtils.getInstance().mTimer.cancel();
                }
            }
        }
    };
}
