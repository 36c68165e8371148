/*
 * Runs a chapter practice screen: it first asks the presenter for the chapter's question count
 * and, when there are questions, offers to restore or discard locally saved answers before
 * requesting the questions themselves. ThemeChoiceUtils turns each returned question into one
 * page, and the pages go into a swipeable flipper while a counter and progress bar track the
 * current 1-based position. Horizontal swipes, the index returned from the answer sheet screen and
 * saved records can each move the flipper, and each of these paths updates the counter and bar
 * itself. dataBean is shared by the swipe bounds, the answer sheet launch and the restore search,
 * so it must stay aligned with the flipper's children.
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
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.db.DbChapterAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ChapterAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ThemeChoiceUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterAnswerView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterAnswerUI extends BaseMainUI implements ChapterAnswerView, View.OnClickListener {

    private LinearLayout answerKaText, backLayout;
    private JRJCarouselFlipper viewFlipper;
    private ChapterAnswerPresenter answerPresenter;

    private TextView selectText, totalText, backText, titleText;
    private ProgressBar studyBar;

    private String categoryId = "";
    /**
     * Question count as text from resultMChapterQuestionTotalMsg; it stays "" until that callback
     * runs, and getAnswerLimit and the answer sheet launch both read it.
     */
    private String total = "";
    /**
     * Questions that received a page, in flipper order; null until the first tabSelect, which the
     * left-swipe check guards against.
     */
    private List<MChapterQuestionEntity.DataBean> dataBean;

    private String titleName = "";
    /**
     * Locally saved answer records for this chapter, looked up under the key pair "0" and
     * categoryId.
     */
    private List<MChapterQuestionEntity.DataBean> dataDbBeans;

    @Override
    protected void initResume() {

    }

    private void initView() {
        // The extras must carry categoryId and titleName; categoryId has to be set before initData
        // starts the first request because getChapterId returns it.
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getString("categoryId");
        titleName = bundle.getString("titleName");

        viewFlipper = findViewById(R.id.viewFlipper);
        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);
        totalText = findViewById(R.id.totalText);
        answerKaText = findViewById(R.id.answerKaText);
        answerKaText.setOnClickListener(this);
        selectText = findViewById(R.id.selectText);
        studyBar = findViewById(R.id.studyBar);

        // The on-screen back control shows the same hint dialog as the hardware back key instead
        // of leaving directly.
        leftAndRightTextListener(backText, backLayout, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwtsDialog.answerDialogHint(ChapterAnswerUI.this);
            }
        });

        viewFlipper.setCarouselChanged(new JRJCarouselFlipper.CarouselChanged() {
            @Override
            public boolean onChanged(MotionEvent event, MotionEvent event2, float velocityX,
                                     float velocityY) {
                // Vertical movement is checked first, so a drag that moves more than 150 pixels up
                // or down is rejected even if it also moves sideways.
                if (event.getY() - event2.getY() > 150) { //上划
                    return false;
                } else if (event2.getY() - event.getY() > 150) { //下划

                    return false;
                }
                // A horizontal move of more than 10 pixels counts as a swipe; for example a start
                // x of 300 and an end x of 200 gives 100, which moves to the next question.
                if (event.getX() - event2.getX() > 10) {  // 左划
                    if (dataBean == null) {
                        return false;
                    }
                    // With 5 questions the last child index is 4, so a left swipe there shows a
                    // toast and stays on the same page.
                    if (viewFlipper.getDisplayedChild() >= dataBean.size() - 1) {
                        Toast.makeText(ChapterAnswerUI.this, "最后一个题", Toast.LENGTH_SHORT).show();
                        viewFlipper.stopFlipping();
                        return false;
                    }
                    // Animations are set on every swipe because the left and right directions use
                    // different pairs.
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ChapterAnswerUI.this,
                            R.anim.push_left_in));//向左滑动进入动画
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ChapterAnswerUI.this,
                            R.anim.push_left_out));//向左滑动滑出动画
                    viewFlipper.getDisplayedChild();
                    viewFlipper.showNext();
                    // Child indices are zero-based, so one is added for the counter and progress
                    // bar shown to the user.
                    selectText.setText(viewFlipper.getDisplayedChild() + 1 + "");
                    studyBar.setProgress(viewFlipper.getDisplayedChild() + 1);
                    return true;
                }
                if (event2.getX() - event.getX() > 10) { // 右划
                    // Index 0 is the first page, so a right swipe there is refused with a toast.
                    if (viewFlipper.getDisplayedChild() <= 0) {
                        viewFlipper.stopFlipping();
                        Toast.makeText(ChapterAnswerUI.this, "第一个题", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ChapterAnswerUI.this,
                            R.anim.push_right_in));//向右滑动进入动画
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ChapterAnswerUI.this,
                            R.anim.push_right_out));//向右滑动滑出动画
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed, so the hint dialog appears once instead of
        // the screen closing.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            SwtsDialog.answerDialogHint(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // Only the count is requested here; the question list is requested later from
        // resultMChapterQuestionTotalMsg.
        answerPresenter = new ChapterAnswerPresenter(this, this);
        answerPresenter.requestMChapterQuestionTotalMsg();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_new_chapter_answer;
    }

    @Override
    protected void initMethod() {
        // initView must run first so categoryId and the views exist before the first request
        // starts.
        initView();
        initData();
    }

    @Override
    public String getSubjectId() {
        return null;
    }

    @Override
    public String getChapterId() {
        return categoryId;
    }

    @Override
    public String getIsChapter() {
        // Fixed values reported through the view interface, unlike getChapterId and
        // getAnswerLimit, which depend on screen state.
        return "1";
    }

    @Override
    public String getLimit() {
        return "1";
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getAnswerLimit() {
        return total;
    }

    @Override
    public void resultMChapterQuestionTotalMsg(String data) {
        total = data;
        // A count of "0" shows a prompt and closes the screen once it is confirmed, so no question
        // request is made.
        if (total.equals("0")) {
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt, "此章节暂未提供练习",
                    new SwtsDialog.setConfirmClick() {
                        @Override
                        public void confirmClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            // The same "0" and categoryId pair is used again in tabSelect and by
            // deleteConditionData, so all three address the same saved records.
            dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryTwoData(ChapterAnswerUI.this, "0",
                    categoryId);
            if (dataDbBeans != null && dataDbBeans.size() > 0) {
                SwtsDialog.examAnswerHintDialog(ChapterAnswerUI.this, "温馨提示", "需加载上一次答题记录吗?", "确定",
                        "取消", new SwtsDialog.setConfirmClick() {
                            @Override
                            public void confirmClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                answerPresenter.requestMChapterQuestionMsg();
                            }
                        }, new SwtsDialog.setCancelClick() {
                            @Override
                            public void cancelClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                // Declining deletes the saved records before loading, so tabSelect
                                // then finds none and starts at the first question.
                                DbChapterAnswerOperationUtils.getInstance().deleteConditionData(ChapterAnswerUI.this,
                                        "0", categoryId);
                                answerPresenter.requestMChapterQuestionMsg();
                            }
                        });
            } else {
                answerPresenter.requestMChapterQuestionMsg();
            }
        }
    }

    @Override
    public void resultMChapterQuestionMsg(MChapterQuestionEntity data) {
        // The counter and bar are reset to the first question; tabSelect may then move them to a
        // restored position.
        selectText.setText("1");
        studyBar.setProgress(1);

        if (!SdkStrUtil.isEmpty(titleName)) {
            initTitle(titleText, titleName);
        } else {
            initTitle(titleText, "");
        }

        tabSelect(data.getData());
    }

    /**
     * Builds one page per supported question and fills the flipper, then jumps to a restored
     * position if saved records exist.
     */
    private void tabSelect(List<MChapterQuestionEntity.DataBean> data) {
        // A fresh copy is made, so the removals below do not change the list passed in.
        dataBean = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        dataBean.addAll(data);
        for (int i = 0; i < dataBean.size(); i++) {
            switch (dataBean.get(i).getQuestionType()) {
                case 1:
                    // 单选题
                    viewList.add(ThemeChoiceUtils.getInstance().singleChoiceAnswer(this, dataBean.get(i),
                            categoryId, 0, 0));
                    break;
                case 2:
                    // 多选题
                    viewList.add(ThemeChoiceUtils.getInstance().multipleChoiceAnswer(this, dataBean.get(i),
                            categoryId, 0, 0));
                    break;
                case 3:
                    // 判断题
                    viewList.add(ThemeChoiceUtils.getInstance().judgeTopicAnswer(this, dataBean.get(i),
                            categoryId, 0, 0));
                    break;
                case 4:
                    // 简答题
                    viewList.add(ThemeChoiceUtils.getInstance().shortAnswerQuestion(this, dataBean.get(i),
                            categoryId, 0, 0));
                    break;
                case 5:
                    // 配伍题
                    viewList.add(ThemeChoiceUtils.getInstance().compatibilityProblemAnswer(this,
                            dataBean.get(i), categoryId, 0, 0));
                    break;
                case 6:
                    // 材料题
                    viewList.add(ThemeChoiceUtils.getInstance().materialProblemAnswer(this,
                            dataBean.get(i), categoryId, 0, 0));
                    break;
                case 7:
                    // Type 7 gets a page only when both flags are 1; any other type 7 question,
                    // and any type outside 1 to 7, produces no page.
                    if (dataBean.get(i).getIsChoose() == 1 && dataBean.get(i).getIsSingle() == 1) {
                        // 单选自定义题
                        viewList.add(ThemeChoiceUtils.getInstance().customAnswer(this, dataBean.get(i), categoryId,
                                0, 0));
                    }
                    break;
            }
            // A question that gets no page is dropped so that list indices match the pages.
            if (viewList.size() == i) {
                // Decrementing i makes the loop revisit the same index, which now holds the
                // following question; for types [1, 7 not single, 2] the second entry is removed
                // at i = 1, and the type 2 question is then handled at i = 1.
                dataBean.remove(i--);
            }
        }

        // The flipper's child order follows viewList, so a child index maps to the question at the
        // same position in dataBean.
        viewFlipper.setViews(viewList);
        // The totals use the filtered size, not the count string, so the bar and counter match the
        // pages actually shown.
        totalText.setText("/" + dataBean.size());
        studyBar.setMax(dataBean.size());

        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryTwoData(ChapterAnswerUI.this, "0",
                categoryId);
        if (dataDbBeans != null && dataDbBeans.size() > 0) {
            // 定位到已保存记录中最后一道题
            Integer in = 0;
            for (int i = 0; i < dataBean.size(); i++) {
                for (int j = 0; j < dataDbBeans.size(); j++) {
                    if (dataBean.get(i).getId().equals(dataDbBeans.get(j).getId())) {
                        in = i;
                    }
                }
            }
            selectText.setText(in + 1 + "");
            studyBar.setProgress(in + 1);
            viewFlipper.setDisplayedChild(in);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.answerKaText) {
            Intent intent = new Intent(this, AnswerSheetUI.class);
            // The filtered list is sent so that positions in it line up with flipper child
            // indices.
            intent.putExtra("mCDataBean", (Serializable) dataBean);
            intent.putExtra("total", total);
            intent.putExtra("practiceType", "0");
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // The "child" extra is a zero-based page index as text; for example "3" shows question
            // 4, and an empty or absent value leaves the position unchanged.
            String index = data.getStringExtra("child");
            if (!SdkStrUtil.isEmpty(index)) {
                selectText.setText(Integer.valueOf(index) + 1 + "");
                studyBar.setProgress(Integer.valueOf(index) + 1);
                viewFlipper.getChildCount();
                viewFlipper.setDisplayedChild(Integer.valueOf(index));
            }
        }
    }
}
