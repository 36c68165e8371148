/*
 * Shows one chapter's wrong-answer questions as swipeable pages and keeps a 1-based counter and
 * progress bar in step with the visible page. initMethod runs initView first, which reads the
 * categoryId and titleName extras, binds the views and installs the swipe handler. It then runs
 * initData, which looks for saved answer records for this chapter and, if there are any, lets the
 * user keep or delete them before the presenter fetches the questions. The presenter's callback
 * reslutErrorAnswerMsg hands the questions to tabSelect, which builds the pages. The dataBean list
 * and the flipper's children share one index, so swipes, the answer sheet and its returned "child"
 * index all move the same position.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ErrorAnswerPresenter;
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
 * 章节错题练习
 *
 */
public class ChapterErrorAnswerUI extends BaseMainUI implements ErrorAnswerView, View.OnClickListener {

    /*--------------基础头部--------------*/
    private TextView backText;
    private LinearLayout backLayout;
    private TextView selectText, totalText, titleText;
    private ProgressBar studyBar;
    private LinearLayout answerKaText;

    /*--------------数据--------------*/
    private JRJCarouselFlipper viewFlipper;
    /**
     * categoryId comes from the launching intent and has two uses: it is the chapter id for the
     * request and the key for saved answer records.
     */
    private String categoryId = "", titleName = "", total = "";
    /**
     * dataBean holds only the questions that got a page, in page order. dataDbBeans holds this
     * chapter's saved answer records from the local database.
     */
    private List<MChapterQuestionEntity.DataBean> dataBean, dataDbBeans;
    private ErrorAnswerPresenter answerPresenter;

    @Override
    protected int initLayout() {
        return R.layout.ui_new_chapter_answer;
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getString("categoryId");
        titleName = bundle.getString("titleName");

        viewFlipper = (JRJCarouselFlipper) findViewById(R.id.viewFlipper);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);

        titleText = (TextView) findViewById(R.id.titleText);
        totalText = (TextView) findViewById(R.id.totalText);
        answerKaText = (LinearLayout) findViewById(R.id.answerKaText);
        answerKaText.setOnClickListener(this);
        selectText = (TextView) findViewById(R.id.selectText);
        studyBar = (ProgressBar) findViewById(R.id.studyBar);

        leftAndRightTextListener(backText, backLayout, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwtsDialog.answerDialogHint(ChapterErrorAnswerUI.this);
            }
        });
        viewFlipper.setCarouselChanged(new JRJCarouselFlipper.CarouselChanged() {
            @Override
            public boolean onChanged(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A drag of more than 150 px vertically is not treated as a page turn. Otherwise a
                // horizontal move of more than 10 px turns the page. For example, e1 at (300,400)
                // and e2 at (200,430) differ by 30 vertically and 100 to the left, so it is a left
                // swipe to the next question.
                if (e1.getY() - e2.getY() > 150 || e2.getY() - e1.getY() > 150) {
                    return false;
                } else if (e1.getX() - e2.getX() > 10) { // 向左滑动
                    // Until tabSelect has run, dataBean is null, so left swipes are ignored.
                    if (dataBean == null) {
                        return false;
                    }
                    // The last page index is size-1. At that page the swipe is refused with a
                    // toast and returns false.
                    if (viewFlipper.getDisplayedChild()>=dataBean.size()-1) {
                        Toast.makeText(ChapterErrorAnswerUI.this, "\u6700\u540e\u4e00\u4e2a\u9898", Toast.LENGTH_SHORT).show();
                        viewFlipper.stopFlipping();
                        return false;
                    }
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ChapterErrorAnswerUI.this, R.anim.push_left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ChapterErrorAnswerUI.this, R.anim.push_left_out));
                    viewFlipper.getDisplayedChild();
                    viewFlipper.showNext();
                    // The counter and progress bar are 1-based, so after showNext moves to child
                    // index 3 they read "4" and 4.
                    selectText.setText(viewFlipper.getDisplayedChild() + 1 + "");
                    studyBar.setProgress(viewFlipper.getDisplayedChild() + 1);
                    return true;
                } else if (e2.getX() - e1.getX() > 10) { // 向右滑动
                    // At child 0 there is no previous page, so the right swipe is refused with a
                    // toast.
                    if (viewFlipper.getDisplayedChild()<=0) {
                        viewFlipper.stopFlipping();
                        Toast.makeText(ChapterErrorAnswerUI.this, "\u7b2c\u4e00\u4e2a\u9898", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ChapterErrorAnswerUI.this, R.anim.push_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ChapterErrorAnswerUI.this, R.anim.push_right_out));
                    viewFlipper.getDisplayedChild();
                    viewFlipper.showPrevious();
                    selectText.setText(viewFlipper.getDisplayedChild() + 1 + "");
                    studyBar.setProgress(viewFlipper.getDisplayedChild() + 1);
                    return true;
                }
                return false;
            }
        });
    }

    /*监听返回按钮*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press is intercepted: it shows the SwtsDialog hint instead of closing
        // the screen. All other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            SwtsDialog.answerDialogHint(this);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*数据*/
    private void initData() {
        answerPresenter = new ErrorAnswerPresenter(this,this);
        // Saved records are selected by chapter mode ("1" from isChapter) together with this
        // categoryId.
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryTwoData(this, isChapter(), categoryId);
        if (dataDbBeans != null && dataDbBeans.size()>0) {
            // The questions are requested only after the user chooses. Confirm keeps the saved
            // records, so tabSelect later jumps to the last answered question. Cancel deletes them
            // first, so the practice starts at question 1.
            SwtsDialog.examAnswerHintDialog(this, "\u6e29\u99a8\u63d0\u793a", "\u9700\u52a0\u8f7d\u4e0a\u4e00\u6b21\u7b54\u9898\u8bb0\u5f55\u5417?", "\u7ee7\u7eed", "\u53d6\u6d88", new SwtsDialog.setConfirmClick() {
                @Override
                public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    answerPresenter.getWrongChapterQuestionMsg();
                }
            }, new SwtsDialog.setCancelClick() {
                @Override
                public void cancelClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    DbChapterAnswerOperationUtils.getInstance().deleteConditionData(ChapterErrorAnswerUI.this, isChapter(), categoryId);
                    answerPresenter.getWrongChapterQuestionMsg();
                }
            });
        } else {
            // With no saved records the questions are requested at once, without a dialog.
            answerPresenter.getWrongChapterQuestionMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*-------------------------网络-------------------------*/
    @Override
    public String getLimit() {
        // A limit of 10000 with page "1" asks for the chapter's wrong questions in a single page.
        return "10000";
    }

    @Override
    public String getPage() {
        return "1";
    }

    /**
     * "1" selects chapter mode, both for the request and for the local record queries.
     */
    @Override
    public String isChapter() {
        return "1";
    }

    @Override
    public String getChapterId() {
        return categoryId;
    }

    @Override
    public String getSubjectId() {
        return null;
    }

    @Override
    public void reslutErrorAnswerMsg(MChapterQuestionEntity mChapterQuestionEntity) {
        // An empty result shows a toast and closes this screen.
        if (mChapterQuestionEntity.getData().size() <= 0) {
            ToastUtil.show(this, "\u6b64\u7ae0\u8282\u6682\u672a\u6709\u9519\u9898");
            finish();
        }
            // Resets the counter and progress to the first question before the pages are built.
            selectText.setText("1");
            studyBar.setProgress(1);
            if (!SdkStrUtil.isEmpty(titleName)) {
                initTitle(titleText, titleName);
            } else {
                initTitle(titleText, "");
            }
            tabSelect(mChapterQuestionEntity.getData());
    }

    /**
     * Copies the questions, then builds one page per question with ThemeChoiceUtils, chosen by
     * question type. Every builder gets the same categoryId and the arguments 0 and 1.
     */
    private void tabSelect(List<MChapterQuestionEntity.DataBean> dataBeen) {
        dataBean = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        dataBean.addAll(dataBeen);

        for (int i = 0; i < dataBean.size(); i++) {
            switch (dataBean.get(i).getQuestionType()) {
                case 1: // 单选
                    viewList.add(ThemeChoiceUtils.getInstance().singleChoiceAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 2: // 多选
                    viewList.add(ThemeChoiceUtils.getInstance().multipleChoiceAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 3: // 判断
                    viewList.add(ThemeChoiceUtils.getInstance().judgeTopicAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 4: // 简答
                    viewList.add(ThemeChoiceUtils.getInstance().shortAnswerQuestion(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 5:
                    viewList.add(ThemeChoiceUtils.getInstance().compatibilityProblemAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 6: // 材料
                    viewList.add(ThemeChoiceUtils.getInstance().materialProblemAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    break;
                case 7:
                    // A type-7 question gets a page only when both isChoose and isSingle are 1.
                    // Other type-7 questions, and any type outside 1 to 7, get no page.
                    if (dataBean.get(i).getIsChoose() == 1 && dataBean.get(i).getIsSingle() == 1) {
                        viewList.add(ThemeChoiceUtils.getInstance().customAnswer(this, dataBean.get(i), categoryId, 0, 1));
                    }
                    break;
                default:
            }
            // A question that gets no page is dropped so that list indices match the pages.
            if (viewList.size() == i) {
                // The post-decrement makes the loop test the same index again, which now holds the
                // next question. For example, with three questions where question 1 gets no page,
                // question 1 is removed, i goes back to 1, and the former question 2 is checked
                // next.
                dataBean.remove(i--);
            }
        }
        viewFlipper.setViews(viewList);
        // The total and the progress maximum use the filtered count, so they match the number of
        // pages.
        totalText.setText("/" + dataBean.size());
        studyBar.setMax(dataBean.size());
        // The records are queried again here because the cancel path in initData may have deleted
        // them since the first query.
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryTwoData(this, isChapter(), categoryId);
        if (dataDbBeans != null && dataDbBeans.size()>0) {
            // 定位到上次作答记录中最后一道题
            Integer index = 0;
            // Every match overwrites index, so the result is the highest page position whose
            // question id appears in the saved records. For example, if matches are at positions 2
            // and 5, the screen opens on page 5 and shows "6". With no match, index stays 0.
            for (int i = 0; i < dataBean.size(); i++) {
                for (int j = 0; j < dataDbBeans.size(); j++) {
                    if (dataBean.get(i).getId().equals(dataDbBeans.get(j).getId())) {
                        index = i;
                    }
                }
            }
            selectText.setText((index + 1) + "");
            studyBar.setProgress(index + 1);
            // Page positions equal dataBean positions, so the matched index can be displayed
            // directly.
            viewFlipper.setDisplayedChild(index);
        }
    }

    /*
     * 打开题卡
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answerKaText:
                Intent intent = new Intent(this, AnswerSheetUI.class);
                // Sends the filtered question list, so its order matches the pages. practiceType
                // "1" goes with it, and request code 0 is handled in onActivityResult.
                intent.putExtra("mCDataBean", (Serializable) dataBean);
                intent.putExtra("total", "");
                intent.putExtra("practiceType", "1");
                startActivityForResult(intent, 0);
                break;
        }
    }

    /*
     * 题卡回来
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // "child" is a 0-based page index as a string. For example, "4" shows the fifth
                // page and the counter "5". When it is empty, the position does not change.
                String child = data.getStringExtra("child");
                if (!SdkStrUtil.isEmpty(child)) {
                    selectText.setText(Integer.valueOf(child) + 1 + "");
                    studyBar.setProgress(Integer.valueOf(child) + 1);
                    viewFlipper.setDisplayedChild(Integer.valueOf(child));
                }
                break;
            default:
        }
    }
}
