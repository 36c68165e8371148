/*
 * Runs a pre-exam practice session as a screen of swipeable question pages, one page per question.
 * initMethod sets up the views and swipe handling, then has the presenter request the question
 * total. If the total is not "0", the user may keep or clear locally stored answers of kind "2",
 * and then the questions are requested. tabSelect builds the pages, keeps the question list
 * aligned with them, and jumps to the last question found in the stored records. The counter text
 * and progress bar always show the current page as a 1-based number, whether the page changes by
 * swipe, by restore, or by the answer sheet's result.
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
import com.example.administrator.xinxuetu.ui.tab.home.presenter.BeforeExamInscribeAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ThemeChoiceUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterAnswerView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ChapterAnswerView passed to its own presenter and as the click listener for the
 * answer-card button.
 */
public class BeforeExamInscribeAnswerUI extends BaseMainUI implements ChapterAnswerView, View.OnClickListener {
    @Override
    public String getChapterId() {
        return null;
    }


    @Override
    public String getIsChapter() {
        // "2" is the same kind key used here for querying and deleting stored records and sent to
        // the answer sheet as practiceType.
        return "2";
    }

    /**
     * Both values are read from the launching intent in initView; getStringExtra gives null when
     * an extra is absent, replacing the empty default.
     */
    private String subjectId = "";
    private String classifyName = "";
    private JRJCarouselFlipper viewFlipper;
    private TextView backText, titleText, selectText, totalText;
    private LinearLayout backLayout, answerKaText;
    private BeforeExamInscribeAnswerPresenter answerPresenter;
    /**
     * dataBean holds only the questions that got a page, indexed like the flipper's children;
     * dataDbBeans holds stored answer records of kind "2".
     */
    private List<MChapterQuestionEntity.DataBean> dataBean, dataDbBeans;

    private void initView() {
        subjectId = getIntent().getStringExtra("subjectId");
        classifyName = getIntent().getStringExtra("classifyName");
        viewFlipper = (JRJCarouselFlipper) findViewById(R.id.viewFlipper);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        totalText = (TextView) findViewById(R.id.totalText);
        answerKaText = (LinearLayout) findViewById(R.id.answerKaText);
        answerKaText.setOnClickListener(this);
        selectText = (TextView) findViewById(R.id.selectText);
        studyBar = (ProgressBar) findViewById(R.id.studyBar);
        // The title bar's back control opens the same exit hint dialog as the hardware back key.
        leftAndRightTextListener(backText, backLayout, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwtsDialog.answerDialogHint(BeforeExamInscribeAnswerUI.this);
            }
        });
        viewFlipper.setCarouselChanged(new JRJCarouselFlipper.CarouselChanged() {
            @Override
            public boolean onChanged(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float down = 150;
                // A drag of more than 150 pixels vertically, in either direction, is not treated
                // as a page swipe.
                if (e1.getY() - e2.getY() > down || e2.getY() - e1.getY() > down) {
                    return false;
                } else {
                    if (dataBean == null) {
                        return false;
                    }
                    if (e1.getX() - e2.getX() > 10) {//向左滑动
                        // dataBean is null until the question list arrives, so swipes are ignored
                        // until then; the bound uses the data list size, which matches the number
                        // of views because questions without a page are dropped from the list.
                        if (viewFlipper.getDisplayedChild() >= dataBean.size() - 1) {
                            Toast.makeText(BeforeExamInscribeAnswerUI.this, "最后一个题", Toast.LENGTH_SHORT).show();
                            viewFlipper.stopFlipping();
                            return false;
                        } else {
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeAnswerUI.this, R.anim.push_left_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeAnswerUI.this, R.anim.push_left_out));
                            viewFlipper.getDisplayedChild();
                            viewFlipper.showNext();
                            // The counter is 1-based: a swipe from child 2 to child 3 shows "4".
                            selectText.setText((viewFlipper.getDisplayedChild() + 1) + "");
                            studyBar.setProgress(viewFlipper.getDisplayedChild() + 1);
                        }
                        return true;
                    } else if (e2.getX() - e1.getX() > 10) {//向右滑动
                        // Child 0 is the first page, so a right swipe there only shows a toast.
                        if (viewFlipper.getDisplayedChild() <= 0) {
                            viewFlipper.stopFlipping();
                            Toast.makeText(BeforeExamInscribeAnswerUI.this, "第一个题", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeAnswerUI.this, R.anim.push_right_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(BeforeExamInscribeAnswerUI.this, R.anim.push_right_out));
                            viewFlipper.getDisplayedChild();
                            viewFlipper.showPrevious();
                            selectText.setText((viewFlipper.getDisplayedChild() + 1) + "");
                            studyBar.setProgress(viewFlipper.getDisplayedChild() + 1);
                        }
                        return true;
                    }
                    return false;
                }
            }
        });
    }

    private void initData() {
        answerPresenter = new BeforeExamInscribeAnswerPresenter(this, this);
        // Only the total is requested here; the question list is requested later, from the total
        // callback.
        answerPresenter.requestMChapterQuestionTotalMsg();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is consumed, so the activity is not closed
        // directly and the hint dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            SwtsDialog.answerDialogHint(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_new_chapter_answer;
    }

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
    }


    /**
     * 科目Id
     */
    @Override
    public String getSubjectId() {
        return subjectId;
    }

    /**
     * 最大题数
     */
    @Override
    public String getAnswerLimit() {
        // Returns the total stored by resultMChapterQuestionTotalMsg, which is an empty string
        // until that callback has run.
        return total;
    }


    /**
     * 页码
     */
    @Override
    public String getPageNo() {
        // Page number and page size are both fixed at "1" for this screen.
        return "1";
    }

    /**
     * 分页码
     */
    @Override
    public String getLimit() {
        return "1";
    }

    /**
     * Question count as a string received in resultMChapterQuestionTotalMsg; it is also forwarded
     * to the answer sheet.
     */
    private String total = "";

    @Override
    public void resultMChapterQuestionTotalMsg(String total) {
        this.total = total;
        // Only the exact string "0" ends the session with a toast; any other value goes on to load
        // questions.
        if (this.total.equals("0")) {
            ToastUtil.show(this, "暂时没有考题哦！");
            finish();
        } else {
            dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryData(this, "2");
            // The dialog appears only when stored records of kind "2" exist, and both of its
            // buttons lead to the same question request.
            if (dataDbBeans != null && dataDbBeans.size() > 0) {
                SwtsDialog.examAnswerHintDialog(this, "温馨提示", "需加载上一次答题记录吗?", "确定", "取消", new SwtsDialog.setConfirmClick() {
                    @Override
                    public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        answerPresenter.requestMChapterQuestionMsg();
                    }
                }, new SwtsDialog.setCancelClick() {
                    @Override
                    public void cancelClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Choosing cancel deletes the stored records of kind "2" for this subject
                        // before the questions are requested, so the later restore step in
                        // tabSelect works only on the records that remain.
                        DbChapterAnswerOperationUtils.getInstance().deleteBeforeData(BeforeExamInscribeAnswerUI.this, "2", subjectId);
                        answerPresenter.requestMChapterQuestionMsg();
                    }
                });
            } else {
                answerPresenter.requestMChapterQuestionMsg();
            }
        }
    }


    @Override
    public void resultMChapterQuestionMsg(MChapterQuestionEntity mQuestionEntity) {
        // The screen is reset to the first page here; tabSelect may move it again if stored
        // records match.
        selectText.setText("1");
        studyBar.setProgress(1);
        if (!SdkStrUtil.isEmpty(classifyName)) {
            initTitle(titleText, classifyName);
        } else {
            initTitle(titleText, "");
        }
        tabSelect(mQuestionEntity.getData());
    }

    /**
     * 主体题型集合
     */
    private void tabSelect(List<MChapterQuestionEntity.DataBean> data) {
        // The questions are copied into a new list, so removing items from dataBean leaves the
        // entity's own list untouched.
        dataBean = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        dataBean.addAll(data);
        for (int i = 0; i < dataBean.size(); i++) {
            // A question type outside 1 to 7 adds no page and is dropped by the check below.
            switch (dataBean.get(i).getQuestionType()) {
                case 1://单选题
                    viewList.add(ThemeChoiceUtils.getInstance().singleChoiceAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 2://多选题
                    viewList.add(ThemeChoiceUtils.getInstance().multipleChoiceAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 3://判断题
                    viewList.add(ThemeChoiceUtils.getInstance().judgeTopicAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 4://简答题
                    viewList.add(ThemeChoiceUtils.getInstance().shortAnswerQuestion(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 5://组合题
                    viewList.add(ThemeChoiceUtils.getInstance().compatibilityProblemAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 6://材料题
                    viewList.add(ThemeChoiceUtils.getInstance().materialProblemAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    break;
                case 7://自定义题
                    // A custom question gets a page only when both flags are 1.
                    if (dataBean.get(i).getIsChoose() == 1 && dataBean.get(i).getIsSingle() == 1) {
                        viewList.add(ThemeChoiceUtils.getInstance().customAnswer(BeforeExamInscribeAnswerUI.this, dataBean.get(i), subjectId, 1, 2));
                    }
                    break;
            }
            // A question that gets no page is dropped so that list indices match the pages.
            if (viewList.size() == i) {
                // Decrementing i re-checks the index that the next item shifts into. With types
                // [1, 7 without both flags, 2], index 1 adds no page, so it is removed, and the
                // type 2 question then becomes index 1 and gets the second page.
                dataBean.remove(i--);
            }
        }
        viewFlipper.setViews(viewList);
        // The count shown and the progress maximum come from the questions that got a page, not
        // from total, so they can differ from the limit that was requested.
        totalText.setText("/" + dataBean.size());
        studyBar.setMax(dataBean.size());
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryData(this, "2");
        if (dataDbBeans != null && dataDbBeans.size() > 0) {
            // If no stored record matches, position stays 0 and the first page remains shown.
            Integer position = 0;
            for (int i = 0; i < dataBean.size(); i++) {
                for (int j = 0; j < dataDbBeans.size(); j++) {
                    // Position ends as the highest matching index in question order, not in record
                    // order. With questions [a, b, c] and records [c, a], it ends at 2.
                    if (dataBean.get(i).getId().equals(dataDbBeans.get(j).getId())) {
                        position = i;
                    }
                }
            }
            selectText.setText((position + 1) + "");
            studyBar.setProgress(position + 1);
            // The counter and progress bar are set to position + 1 because the child index is
            // 0-based.
            viewFlipper.setDisplayedChild(position);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.answerKaText) {//答题卡
            Intent intent = new Intent(this, AnswerSheetUI.class);
            // The filtered list is sent, so indices returned by the answer sheet refer to the same
            // pages as the flipper.
            intent.putExtra("mCDataBean", (Serializable) dataBean);
            intent.putExtra("total", total);
            intent.putExtra("practiceType", "2");
            // Request code 0 is the case handled in onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://答题卡
                // The answer sheet returns a 0-based page index as a string; an empty value leaves
                // the page unchanged. For example, "3" selects child 3 and shows "4".
                String child = data.getStringExtra("child");
                if (!SdkStrUtil.isEmpty(child)) {
                    selectText.setText((Integer.valueOf(child) + 1) + "");
                    studyBar.setProgress(Integer.valueOf(child) + 1);
                    viewFlipper.setDisplayedChild(Integer.valueOf(child));
                }
                break;
        }
    }

    /**
     * Its maximum is set in tabSelect to the number of pages, and its progress is always the
     * 1-based index of the current page.
     */
    private ProgressBar studyBar;
}
