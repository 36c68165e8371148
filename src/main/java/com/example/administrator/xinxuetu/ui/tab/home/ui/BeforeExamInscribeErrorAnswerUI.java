/*
 * Activity that shows wrong-answer questions as swipeable pages, one question per page. initMethod
 * runs initView, which reads the intent extras and wires the back button and swipe handler, then
 * initData. initData checks for locally stored answer records, optionally asks whether to resume
 * or clear them, and then asks the presenter for the questions. The presenter's result arrives in
 * reslutErrorAnswerMsg, which hands the list to tabSelect to build the pages and restore the last
 * position. The dataBean list stays index-aligned with the flipper's children, and selectText and
 * studyBar always show that index plus one.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.db.DbChapterAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.BeforeExamInscribeErrorAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ThemeChoiceUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.ErrorAnswerView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考前冲刺-错题答
 */
public class BeforeExamInscribeErrorAnswerUI extends BaseMainUI implements ErrorAnswerView,View.OnClickListener{

    private JRJCarouselFlipper viewFlipper;
    private TextView backText, titleText,totalText,selectText;
    private LinearLayout backLayout, answerKaText;
    private String subjectId = "";
    /**
     * dataBean holds the questions that got a page, in page order; dataDbBeans holds the records
     * read from the local answer database under key "3".
     */
    private List<MChapterQuestionEntity.DataBean> dataBean,dataDbBeans;
    private BeforeExamInscribeErrorAnswerPresenter answerPresenter;
    private ProgressBar studyBar;
    private String classifyName = "";//题型

    @Override
    protected int initLayout() {
        return R.layout.ui_new_chapter_answer;

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView(){
        // subjectId is read before any database call or presenter request because getSubjectId and
        // deleteBeforeData both use it.
        subjectId = getIntent().getStringExtra("subjectId");
        classifyName = getIntent().getStringExtra("classifyName");
        viewFlipper =  findViewById(R.id.viewFlipper);
        backLayout =  findViewById(R.id.backLayout);
        backText =  findViewById(R.id.backText);
        titleText =  findViewById(R.id.titleText);
        totalText =  findViewById(R.id.totalText);
        answerKaText = (LinearLayout)findViewById(R.id.answerKaText);
        answerKaText.setOnClickListener(this);
        selectText = (TextView) findViewById(R.id.selectText);
        studyBar = (ProgressBar)findViewById(R.id.studyBar);

        // The back button does not close the screen directly; it shows the answer dialog hint, the
        // same as the hardware back key in onKeyDown.
        super.leftAndRightTextListener(backText, backLayout, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwtsDialog.answerDialogHint(BeforeExamInscribeErrorAnswerUI.this);
            }
        });

        viewFlipper.setCarouselChanged(new JRJCarouselFlipper.CarouselChanged() {
            /**
             * 滑动状态
             */
            @Override
            public boolean onChanged(MotionEvent e1, MotionEvent e2, float x, float y) {
                // A drag with more than 150 px of vertical travel in either direction is treated
                // as a scroll, not a page swipe, and is ignored.
                if ((e1.getY() -e2.getY() > 150 ? true : false) || (e2.getY() -e1.getY() > 150 ? true : false)) {
                    return false;
                }

                //初始化动画
                if (e1.getX() - e2.getX() > 10) {
                    //下一页
                    // 设置View视图切换的动画
                    if (dataBean == null) {
                        return false;
                    }
                    // Stops at the last page: with 5 questions, index 4 is the last one, so no
                    // further page is shown.
                    if (viewFlipper.getDisplayedChild() >= dataBean.size()-1){
                        Toast.makeText(BeforeExamInscribeErrorAnswerUI.this,"最后一个题",Toast.LENGTH_SHORT).show();
                        viewFlipper.stopFlipping();
                        return false;
                    }
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeErrorAnswerUI.this, R.anim.push_left_in));
                    viewFlipper. setOutAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeErrorAnswerUI.this, R.anim.push_left_out));
                    //showNext()和showPrevious()切换View视图
                    viewFlipper.getDisplayedChild();
                    viewFlipper.showNext();
                    // getDisplayedChild is zero-based, so index 2 is shown as "3" and sets
                    // progress 3 of the total.
                    selectText.setText(viewFlipper.getDisplayedChild()+1+"");
                    studyBar.setProgress(viewFlipper.getDisplayedChild()+1);
                    return true;
                } else if (e2.getX() - e1.getX() > 10) {
                    // Rightward travel of more than 10 px moves back, but never before index 0.
                    if (viewFlipper.getDisplayedChild() <= 0){
                        viewFlipper.stopFlipping();
                        Toast.makeText(BeforeExamInscribeErrorAnswerUI.this,"第一个题",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    //上一页
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeErrorAnswerUI.this, R.anim.push_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeErrorAnswerUI.this, R.anim.push_right_out));
                    //showNext()和showPrevious()切换View视图
                    viewFlipper.getDisplayedChild();
                    viewFlipper.showPrevious();
                    selectText.setText(viewFlipper.getDisplayedChild()+1+"");
                    studyBar.setProgress(viewFlipper.getDisplayedChild()+1);
                    return true;
                }
                return false;
            }
        });
    }

    private void initData(){
        answerPresenter = new BeforeExamInscribeErrorAnswerPresenter(this,this);
        // Saved records under key "3" decide whether to ask about resuming; in every branch the
        // question request is still made.
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryData(BeforeExamInscribeErrorAnswerUI.this,"3");
        if (dataDbBeans!=null){
            if (dataDbBeans.size()>0){
                SwtsDialog.examAnswerHintDialog(BeforeExamInscribeErrorAnswerUI.this, "温馨提示", "需加载上一次答题记录吗?", "确定", "取消", new SwtsDialog.setConfirmClick() {
                    @Override
                    public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        // Keeping the records lets tabSelect later jump to the saved position.
                        answerPresenter.getWrongChapterQuestionMsg();
                    }
                }, new SwtsDialog.setCancelClick() {
                    @Override
                    public void cancelClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Cancelling deletes the saved records for this subject before requesting,
                        // so tabSelect finds none and starts at the first page.
                        DbChapterAnswerOperationUtils.getInstance().deleteBeforeData(BeforeExamInscribeErrorAnswerUI.this,"3",subjectId);
                        answerPresenter.getWrongChapterQuestionMsg();
                    }
                });
            }else {
                answerPresenter.getWrongChapterQuestionMsg();
            }
        }else{
            answerPresenter.getWrongChapterQuestionMsg();
        }
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String isChapter() {
        // Fixed values returned to satisfy the ErrorAnswerView contract.
        return "2";
    }

    @Override
    public void reslutErrorAnswerMsg(MChapterQuestionEntity mChapterQuestionEntity) {
        if (mChapterQuestionEntity.getData().size()<=0){
            ToastUtil.show(BeforeExamInscribeErrorAnswerUI.this,"暂时没有错题哦！继续努力");
            finish();
        }
        // Starts the counter and progress at the first question; tabSelect may move both to a
        // restored position.
        selectText.setText("1");

        studyBar.setProgress(1);
        // The title comes from the classifyName intent extra, or is left blank when it is empty.
        if(!SdkStrUtil.isEmpty(classifyName)){
            initTitle(titleText, classifyName);
        }else{
            initTitle(titleText, "");
        }

        tabSelect(mChapterQuestionEntity.getData());

    }

    /**
     * Builds one view per question by type, then fills the flipper, the total label and the
     * progress maximum, and finally restores the saved position.
     */
    private void tabSelect(final List<MChapterQuestionEntity.DataBean> data){
        // The list is copied, so questions can be removed without changing the caller's list.
        dataBean = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        dataBean.addAll(data);
        for (int i = 0; i < dataBean.size(); i++) {
            //1单项选择题,2.多项选择题,3.题判断题,4.简答题,5.不定项选择题,6.材料分析题,7.其他
            switch (dataBean.get(i).getQuestionType()){
                case 1:
                    //单选
                    viewList.add(ThemeChoiceUtils.getInstance().singleChoiceAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 2:
                    //多选
                    viewList.add(ThemeChoiceUtils.getInstance().multipleChoiceAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 3:
                        //判断题
                    viewList.add(ThemeChoiceUtils.getInstance().judgeTopicAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 4:
                    //简答题
                    viewList.add(ThemeChoiceUtils.getInstance().shortAnswerQuestion(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 5:
                    //不定项
                    viewList.add(ThemeChoiceUtils.getInstance().compatibilityProblemAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 6:
                    //材料分析
                    viewList.add(ThemeChoiceUtils.getInstance().materialProblemAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    break;
                case 7:
                    // Type 7 gets a page only when both isChoose and isSingle are 1. For example,
                    // if the third of five questions is type 7 with isSingle 0, viewList stays at
                    // size 2 when i is 2. That question is then removed and the loop re-checks
                    // index 2.
                    if (dataBean.get(i).getIsChoose() == 1 && dataBean.get(i).getIsSingle()==1) {
                        viewList.add(ThemeChoiceUtils.getInstance().customAnswer(BeforeExamInscribeErrorAnswerUI.this,dataBean.get(i),subjectId,1,3));
                    }

                    break;
            }
            // A question that gets no page is dropped so that list indices match the pages.
            if (viewList.size() == i) {
                dataBean.remove(i--);
            }

        }
        viewFlipper.setViews(viewList);
        // The total is the number of questions that got a page. It is also the progress bar
        // maximum, so progress runs from 1 to the total.
        totalText.setText("/"+dataBean.size());
        studyBar.setMax(dataBean.size());
        // The database is read again here because the cancel path may have cleared it after
        // initData's first read.
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryData(BeforeExamInscribeErrorAnswerUI.this,"3");
        if (dataDbBeans != null && dataDbBeans.size()>0){
            Integer selectIndex = 0;
            // Every saved record is compared by id, and the last question in page order that
            // matches any record wins. For example, if pages 1 and 3 match, selectIndex becomes 2
            // and the label shows "3".
            for (int i = 0; i < dataBean.size(); i++) {
                for (int j = 0; j < dataDbBeans.size(); j++) {
                    if (dataBean.get(i).getId().equals(dataDbBeans.get(j).getId())){
                        selectIndex = i;
                    }
                }
            }

            selectText.setText( selectIndex+ 1 + "");
            studyBar.setProgress(selectIndex + 1);
            viewFlipper.setDisplayedChild(selectIndex);
        }
    }


    @Override
    public String getChapterId() {
        return null;
    }

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    public String getLimit() {
        return "1000";
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.answerKaText) {
            Intent intent = new Intent(BeforeExamInscribeErrorAnswerUI.this,AnswerSheetUI.class);
            // The page-aligned list is passed, so an index chosen on the answer sheet maps
            // directly to a flipper child.
            intent.putExtra("mCDataBean", (Serializable) dataBean);
            intent.putExtra("total", "");
            intent.putExtra("practiceType","3");
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The answer sheet returns the chosen zero-based index as the "child" string. For
                // example, "4" shows label 5 and flipper child 4. An empty value leaves the
                // position unchanged.
                String child = data.getStringExtra("child");
                if (!SdkStrUtil.isEmpty(child)) {
                    selectText.setText(Integer.valueOf(child) + 1+"");
                    studyBar.setProgress(Integer.valueOf(child) + 1);
                    viewFlipper.setDisplayedChild(Integer.valueOf(child));
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same dialog as the back button and consumes the event; other keys
        // use the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            SwtsDialog.answerDialogHint(BeforeExamInscribeErrorAnswerUI.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
