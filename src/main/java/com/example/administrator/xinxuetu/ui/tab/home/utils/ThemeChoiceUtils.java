/*
 * Builds the answer view for one question of a given kind (single choice, multiple choice,
 * true/false, short answer, matching, material, and matching single choice) and grades what the
 * user enters. Each builder inflates a layout and looks up a stored answer for the question
 * according to flag. It then either shows that answer locked, with the right answer and analysis,
 * or shows a confirm button. On confirm, the handler grades the input, fills the shared fields,
 * calls a SubmitAnswerPresenter built with this object as its SubmitAnswerView, then saves the
 * answered bean through DbChapterAnswerOperationUtils. One singleton instance backs every view, so
 * the fields hold whatever the last builder or click wrote.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.db.DbChapterAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.AnswerAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.SubmitAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.SubmitAnswerView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.LineWrapRadioGroup;
import com.kwinbon.projectlibrary.htmlText.html.HtmlUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/***************************
 * 功能说明:题型选择工具类
 ****************************/
public class ThemeChoiceUtils implements SubmitAnswerView {
    /**
     * Answer text of the current submission. It holds an option label for single choice,
     * comma-joined labels for multiple choice, "Y" or "N" for true/false, free text for short
     * answers, and semicolon-joined entries for the matching kinds. Click handlers fill it before
     * the presenter save call and reset it to "" after the local save, so getAnwer returns ""
     * outside that window.
     */
    private String selectContent = "";
    /**
     * Last RadioButton checked in any single-choice or true/false view built by this instance; the
     * check listeners write it.
     */
    private RadioButton selectRadioButton;
    /**
     * Category id of the most recently built view; each builder overwrites it, and getChapterId
     * and getSubjectId both return it. Click handlers set cId or sId from their own captured
     * parameter instead, so the two can differ when several views exist.
     */
    private String categoryId = "";
    /**
     * 1 when the last graded answer was right and 0 otherwise; isRight returns it as text.
     */
    private int isRightWrong = 0;
    /**
     * The inverse of isRightWrong: 1 for a wrong answer and 0 for a right one. getErrFlag returns
     * it as text.
     */
    private int errFlag = 0;
    /**
     * Id of the question being submitted, copied from the bean just before the presenter is
     * created.
     */
    private String questionBankId = "";
    /**
     * Text of the last checked true/false button; the judge confirm handler maps it to "Y" or "N".
     * Every true/false view from this instance writes the same field.
     */
    private String judgeSelectContent = "";

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully constructed under the
     * double-checked locking below.
     */
    private static volatile ThemeChoiceUtils instance;

    /**
     * Returns the single shared instance and creates it on the first call. The outer null check
     * skips the lock once the instance exists. The inner check stops two threads that both passed
     * the first check from each creating one.
     */
    public static ThemeChoiceUtils getInstance() {
        if (instance == null) {
            synchronized (ThemeChoiceUtils.class) {
                if (instance == null) {
                    instance = new ThemeChoiceUtils();
                }
            }
        }
        return instance;
    }


    /******* 单选题 *********/
    public View singleChoiceAnswer(final Context context,
                                   final MChapterQuestionEntity.DataBean dataBean,
                                   String categoryId, final int flag, final int saveFinish) {
        // Builds a single-choice view with one round button per option. flag 0 looks up a stored
        // answer by saveFinish, category and question id, and flag 1 by saveFinish and question id
        // only. Any other flag skips the lookup, so the view starts unanswered and its confirm
        // handler saves locally without calling the presenter or setting cId or sId.
        this.categoryId = categoryId;
        // Kept so the confirm handler can scan the buttons for the checked one directly.
        final List<RadioButton> radioButtons = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_single_choice_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));
        final LineWrapRadioGroup singleRadioGroup = (LineWrapRadioGroup) view.findViewById(R.id.singleRadioGroup);
        final List<MChapterQuestionEntity.DataBean> beans;
        if (flag == 0) { //做过的题目
            // saveFinish is passed as its decimal string, the same text the confirm handler stores
            // as the topic flag when it saves the answer.
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考和模拟做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        } else {
            beans = null;
        }
        // One button per getOptionNum(). Labels come from answerFlag by index, so an option count
        // larger than that array raises ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dataBean.getOptionNum(); i++) {
            RadioButton radioButton = new RadioButton(context);
            // Each button is a square of the x200 dimension with a left margin of x80 and a top
            // margin of x20, all converted through CommonUtils.px2sp.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)),
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)));
            layoutParams.setMargins(CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x80)),
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x20)),
                    0, 0);
            radioButton.setText(ConstantClass.getInstance().answerFlag[i]);
            // Review colouring uses only the first stored record. The option whose label equals
            // the stored answer gets the correct style when that answer equals the right answer,
            // and the error style otherwise; every other option keeps the plain style. Example:
            // stored "C", right "B" gives C the error style while A, B and D stay plain. The right
            // answer is then only named in answerText below.
            if (beans != null && beans.size() > 0) {
                if (beans.get(0).getUserAnwer().equals(ConstantClass.getInstance().answerFlag[i])){
                    if (beans.get(0).getUserAnwer().equals(dataBean.getAnwer())) {
                        radioButton.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                        radioButton.setBackgroundResource(R.drawable.single_circle_image_correct);
                    } else {
                        radioButton.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                        radioButton.setBackgroundResource(R.drawable.single_circle_image_error);
                    }
                }else{
                    radioButton.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                    radioButton.setBackgroundResource(R.drawable.single_circle_image);
                }
            } else {
                radioButton.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                radioButton.setBackgroundResource(R.drawable.single_circle_image);
            }
            // Ids are the option indexes 0 to n-1, so the checked-change listener can find the
            // button by its id. Clearing the button drawable leaves only the circle background
            // visible.
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setId(i);
            radioButton.setButtonDrawable(null);
            radioButton.setLayoutParams(layoutParams);
            singleRadioGroup.addView(radioButton);
            radioButtons.add(radioButton);
        }
        // Keeps selectContent in step with the checked option. The confirm handler recomputes
        // selectContent from the checked button itself.
        singleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton = (RadioButton) group.findViewById(checkedId);
                selectContent = selectRadioButton.getText().toString();
            }
        });
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);

        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        // A stored answer locks the view: buttons disabled, confirm hidden with GONE, answer and
        // analysis shown. Here the analysis is rendered even when empty, with no placeholder text.
        if (beans != null && beans.size() > 0) {
            //单选
            for (int i = 0; i < singleRadioGroup.getChildCount(); i++) {
                singleRadioGroup.getChildAt(i).setEnabled(false);
            }
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        View.OnClickListener listener;
        confirmButton.setOnClickListener(listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A radio group has at most one checked button, so the loop styles just that one.
                // A label equal to the right answer gets the correct background and breaks the
                // loop; any other label gets the error background.
                boolean isSelected = false;
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i).isChecked()) {
                        isSelected = true;
                        selectContent = radioButtons.get(i).getText().toString();
                        radioButtons.get(i).setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                        if (selectContent.equals(dataBean.getAnwer())) {
                            radioButtons.get(i).setBackgroundResource(R.drawable.single_circle_image_correct);
                            break;
                        }
                        radioButtons.get(i).setBackgroundResource(R.drawable.single_circle_image_error);
                    }
                }
                // With nothing checked, the user is prompted for an answer and nothing is graded
                // or saved.
                if (!isSelected) {
                    ToastUtil.show(context, "请输入答案");
                    return;
                }
                // Grading is an exact string comparison of the chosen label with the stored right
                // answer. Example: label "B" against answer "B" gives isRightWrong 1 and errFlag
                // 0.
                if (selectContent.equals(dataBean.getAnwer())) {
                    isRightWrong = 1;
                    errFlag = 0;
                } else {
                    isRightWrong = 0;
                    errFlag = 1;
                }
                //单选
                answerAnalysisLayout.setVisibility(View.VISIBLE);
                answerText.setText(dataBean.getAnwer());
                // A blank parse falls back to a placeholder text saying no analysis is available.
                if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                    analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                } else {
                    analysisText.setText("暂无题目解析");
                }
                // INVISIBLE keeps the button's layout space, unlike the GONE used in review mode.
                // An invisible view receives no clicks, so each view submits once.
                confirmButton.setVisibility(View.INVISIBLE);
                for (int i = 0; i < singleRadioGroup.getChildCount(); i++) {
                    singleRadioGroup.getChildAt(i).setEnabled(false);
                }
                // Every field read through the SubmitAnswerView getters (question id, answer,
                // right and error flags, category) is set before the presenter is created and its
                // save method called.
                questionBankId = dataBean.getId();
                SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                // flag 0 calls saveUserSubmitAnswerMsg and flag 1 calls
                // saveUserBeforeExamInscribeAnswerMsg; other flags make no presenter call.
                if (flag == 0) {
                    submitAnswerPresenter.saveUserSubmitAnswerMsg();

                } else if (flag == 1) {
                    submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                }
                // The user's answer and saveFinish (as text) are written back into the bean before
                // the local save, which stores the same fields the review lookups above read.
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag(saveFinish + "");
                if (flag == 0) {
                    // Integer.valueOf throws NumberFormatException when the category id is not a
                    // decimal integer. flag 0 stores the value as cId and flag 1 as sId.
                    dataBean.setCId(Integer.valueOf(categoryId));
                } else if (flag == 1) {
                    dataBean.setSId(Integer.valueOf(categoryId));
                }
                DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                // Cleared after the save so that a later getAnwer call returns "" rather than this
                // submission's answer.
                selectContent = "";
            }
        });
        return view;
    }


    /*****************
     * 多选题
     *******************/
    public View multipleChoiceAnswer(final Context context,
                                     final MChapterQuestionEntity.DataBean dataBean,
                                     String categoryId, final int flag, final int saveFinish) {
        // Builds the multiple-choice view. It uses checkboxes instead of radio buttons and joins
        // answers with commas, with the same three-way flag handling for lookup and saving as the
        // single-choice builder.
        this.categoryId = categoryId;

        final List<CheckBox> checkBoxes = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_multiple_choice_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));
        LineWrapRadioGroup mLinearLayout = (LineWrapRadioGroup) view.findViewById(R.id.multipleLayout);
        // Starts null, so any flag other than 0 or 1 leaves the view unanswered.
        List<MChapterQuestionEntity.DataBean> beans1 = null;
        if (flag == 0) { //做过的题目
            beans1 = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //从做过的开考或者模拟考试按照的题目
            beans1 = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        }
        for (int i = 0; i < dataBean.getOptionNum(); i++) {
            CheckBox checkBox = new CheckBox(context);//根据个数生成多少个选择框
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)),
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)));
            layoutParams.setMargins(CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x80)),
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x20)),
                    0, 0);
            checkBox.setText(ConstantClass.getInstance().answerFlag[i]);
            // Review colouring for an option labelled L: the stored answer is split on commas and
            // scanned. When an entry equals L, the option turns correct if L is among the right
            // answers and error otherwise, and the scan stops at the next non-matching entry.
            // Options the user never picked keep the plain style. Example: stored "A,C", right
            // "A,B" gives A correct, C error, and B and D plain.
            if (beans1 != null && beans1.size() > 0) {
                boolean isError = false;
                String[] userAnswers = beans1.get(0).getUserAnwer().split(",");
                for (int j = 0; j < userAnswers.length; j++) {
                    // The right answer is split again for each stored entry, and entries are
                    // compared as exact strings, so they match only labels written without
                    // surrounding spaces.
                    String[] rightAnswer = dataBean.getAnwer().split(",");
                    if (userAnswers[j].equals(ConstantClass.getInstance().answerFlag[i])) {
                        for (int k = 0; k < rightAnswer.length; k++) {
                            if (userAnswers[j].equals(rightAnswer[k])) {
                                checkBox.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                                checkBox.setBackgroundResource(R.drawable.single_circle_image_correct);
                                isError = true;
                                break;
                            } else {
                                checkBox.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                                checkBox.setBackgroundResource(R.drawable.single_circle_image_error);
                                isError = true;
                            }
                        }
                    } else {
                        if (isError) {
                            break;
                        }
                        checkBox.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                        checkBox.setBackgroundResource(R.drawable.single_circle_image);
                    }
                }

            } else {
                checkBox.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                checkBox.setBackgroundResource(R.drawable.single_circle_image);
            }
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setId(i);
            checkBox.setButtonDrawable(null);
            checkBox.setLayoutParams(layoutParams);
            mLinearLayout.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        // With a stored answer, the checkboxes are disabled and the right answer and analysis are
        // shown, as in the single-choice view.
        if (beans1 != null && beans1.size() > 0) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setEnabled(false);
            }
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grading fields and selectContent are reset first, so values from an earlier
                // question do not carry into this grade.
                isRightWrong = 0;
                errFlag = 0;
                selectContent = "";
                boolean isSelected = false;
                // Each checked box is styled against the comma-split right answers. The error
                // background is set for every non-matching answer until a match sets the correct
                // one and stops the scan, so the final style is correct only when the label is a
                // right answer. Its label is then appended with a trailing comma, in option order.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        isSelected = true;
                        checkBoxes.get(i).setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                        for (String answer : dataBean.getAnwer().split(",")) {
                            if (checkBoxes.get(i).getText().toString().equals(answer)) {
                                checkBoxes.get(i).setBackgroundResource(R.drawable.single_circle_image_correct);
                                break;
                            } else {
                                checkBoxes.get(i).setBackgroundResource(R.drawable.single_circle_image_error);
                            }
                        }
                        selectContent += checkBoxes.get(i).getText().toString() + ",";
                    }
                }
                if (!isSelected) {
                    ToastUtil.show(context, "请输入答案");
                    return;
                }
                // Drops the final comma. isSelected guarantees at least one label, so the string
                // is not empty here. Example: A and C checked gives "A,C," and then "A,C".
                selectContent = selectContent.substring(0, selectContent.length() - 1);
                String[] rightanswers = dataBean.getAnwer().split(",");
                String[] useranswers = selectContent.split(",");
                // The user's labels are sorted. They are compared with the right answers in their
                // stored split order, position by position, after a length check. Example: right
                // "A,C" against user "A,C" is right. User "A" alone fails the length check, and
                // user "A,B" fails at position 1.
                Arrays.sort(useranswers);
                if (useranswers.length == rightanswers.length) {
                    // A matching position sets the right flags, and the first mismatch sets the
                    // wrong flags and breaks. The flags therefore end as right only when every
                    // position matches.
                    for (int i = 0; i < useranswers.length; i++) {
                        if (!useranswers[i].equals(rightanswers[i])) {
                            isRightWrong = 0;
                            errFlag = 1;
                            break;
                        } else {
                            isRightWrong = 1;
                            errFlag = 0;
                        }
                    }
                } else {
                    isRightWrong = 0;
                    errFlag = 1;
                }
                answerAnalysisLayout.setVisibility(View.VISIBLE);
                answerText.setText(dataBean.getAnwer());
                if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                    analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                } else {
                    analysisText.setText("暂无题目解析");
                }
                confirmButton.setVisibility(View.INVISIBLE);
                for (int i = 0; i < checkBoxes.size(); i++) {
                    checkBoxes.get(i).setEnabled(false);
                }
                // Same submit sequence as single choice: shared fields set, presenter called by
                // flag, bean updated and saved locally, answer field cleared.
                questionBankId = dataBean.getId();
                SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                if (flag == 0) {
                    submitAnswerPresenter.saveUserSubmitAnswerMsg();
                } else if (flag == 1) {
                    submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                }
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag(saveFinish + "");
                if (flag == 0) {
                    dataBean.setCId(Integer.valueOf(categoryId));
                } else if (flag == 1) {
                    dataBean.setSId(Integer.valueOf(categoryId));
                }
                DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                selectContent = "";
            }
        });
        return view;
    }


    /**************
     * 判断题
     ****************/
    public View judgeTopicAnswer(final Context context,
                                 final MChapterQuestionEntity.DataBean dataBean,
                                 String categoryId, final int flag, final int saveFinish) {
        // Builds the true/false view from two radio buttons defined in the layout. Stored and
        // right answers use "Y" and "N", which are shown to the user as the texts 对 and 错.
        this.categoryId = categoryId;

        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_judge_topic_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));
        RadioGroup judgeTopicRadio = (RadioGroup) view.findViewById(R.id.judgeTopicRadio);
        final RadioButton correctCheck = (RadioButton) view.findViewById(R.id.correctCheck);
        final RadioButton errorCheck = (RadioButton) view.findViewById(R.id.errorCheck);

        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        List<MChapterQuestionEntity.DataBean> beans = null;
        if (flag == 0) { //做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考按照模拟考试做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        }
        // In review, the stored answer checks the matching button, and a value other than "Y" or
        // "N" leaves both unchecked. Both buttons are locked and the right answer is shown as 对 or
        // 錯. Any other right-answer value leaves answerText as the layout set it.
        if (beans != null && beans.size() > 0) {
            if (beans.get(0).getUserAnwer().equals("Y")) {
                correctCheck.setChecked(true);
                errorCheck.setChecked(false);
            } else if (beans.get(0).getUserAnwer().equals("N")) {
                correctCheck.setChecked(false);
                errorCheck.setChecked(true);
            }
            correctCheck.setEnabled(false);
            errorCheck.setEnabled(false);
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            if (dataBean.getAnwer().equals("Y")) {
                answerText.setText("对");
            } else if (dataBean.getAnwer().equals("N")) {
                answerText.setText("错");
            }
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        // Records the checked button's text in the shared judgeSelectContent, which the confirm
        // handler later maps to a letter.
        judgeTopicRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedBtn = (RadioButton) group.findViewById(checkedId);
                judgeSelectContent = checkedBtn.getText().toString();
                selectRadioButton = checkedBtn;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button being checked is enough to submit; otherwise the user is prompted
                // and nothing changes.
                if (correctCheck.isChecked() || errorCheck.isChecked()) {
                    answerAnalysisLayout.setVisibility(View.VISIBLE);
                    if (dataBean.getAnwer().equals("Y")) {
                        answerText.setText("对");
                    } else if (dataBean.getAnwer().equals("N")) {
                        answerText.setText("错");
                    }
                    if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                        analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                    } else {
                        analysisText.setText("暂无题目解析");
                    }
                    confirmButton.setVisibility(View.INVISIBLE);
                    correctCheck.setEnabled(false);
                    errorCheck.setEnabled(false);
                    // Button text 对 becomes "Y" and 错 becomes "N". Any other text leaves
                    // selectContent as it was before the click.
                    if (judgeSelectContent.equals("对")) {
                        selectContent = "Y";
                    } else if (judgeSelectContent.equals("错")) {
                        selectContent = "N";
                    }
                    // Right when the mapped letter equals the stored right answer. Example: 对 maps
                    // to "Y", and "Y" against "Y" gives isRightWrong 1 and errFlag 0.
                    if (selectContent.equals(dataBean.getAnwer())) {
                        isRightWrong = 1;
                        errFlag = 0;
                    } else {
                        isRightWrong = 0;
                        errFlag = 1;
                    }
                    // Same submit sequence as the choice views, with selectContent holding the
                    // letter.
                    questionBankId = dataBean.getId();
                    SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                    if (flag == 0) {//做过的题目
                        submitAnswerPresenter.saveUserSubmitAnswerMsg();
                    } else if (flag == 1) { //开考和模拟做过的题目
                        submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                    }
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag(saveFinish + "");
                    if (flag == 0) {
                        dataBean.setCId(Integer.valueOf(categoryId));
                    } else if (flag == 1) {
                        dataBean.setSId(Integer.valueOf(categoryId));
                    }
                    DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                    selectContent = "";
                } else {
                    ToastUtil.show(context, "请输入答案");
                }
            }
        });
        return view;

    }

    /*****************
     * 简答题
     *******************/
    public View shortAnswerQuestion(final Context context,
                                    final MChapterQuestionEntity.DataBean dataBean,
                                    String categoryId, final int flag, final int saveFinish) {
        // Builds the short-answer view around a free-text EditText. Grading uses a similarity
        // ratio rather than an exact match.
        this.categoryId = categoryId;

        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_short_question_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));
        final EditText answerEdit = (EditText) view.findViewById(R.id.answerEdit);
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        final List<MChapterQuestionEntity.DataBean> beans;
        if (flag == 0) { //做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考按照模拟考试做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        } else {
            beans = null;
        }
        // In review, the stored text is restored into the disabled edit box and the right answer
        // and analysis are shown.
        if (beans != null && beans.size() > 0) {
            answerEdit.setText(beans.get(0).getUserAnwer());
            answerEdit.setEnabled(false);
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that SdkStrUtil.isEmpty reports as empty is rejected with a prompt before
                // anything is locked or graded.
                if (SdkStrUtil.isEmpty(answerEdit.getText().toString())) {
                    ToastUtil.show(context, "请输入答案");
                    return;
                }
                answerEdit.setEnabled(false);
                answerAnalysisLayout.setVisibility(View.VISIBLE);
                answerText.setText(dataBean.getAnwer());
                if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                    analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                } else {
                    analysisText.setText("暂无题目解析");
                }
                confirmButton.setVisibility(View.INVISIBLE);
                selectContent = answerEdit.getText().toString();
                // The ratio from SdkStrUtil.getSimilarityRatio is formatted to two decimals with
                // Locale.US, so the decimal point is a dot that Float.valueOf can parse. The
                // result is compared with 0.80. Example: 0.797 formats to "0.80", which as a float
                // widens to just above the double 0.80, so it counts as right; 0.794 formats to
                // "0.79" and counts as wrong.
                String data = String.format(Locale.US, "%.2f", SdkStrUtil.getSimilarityRatio(selectContent, dataBean.getAnwer()));
                if (Float.valueOf(data) >= 0.80) {
                    isRightWrong = 1;
                    errFlag = 0;
                } else {
                    isRightWrong = 0;
                    errFlag = 1;
                }
                // Same submit sequence as the other views, with the typed text as the answer.
                questionBankId = dataBean.getId();
                SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                if (flag == 0) {
                    submitAnswerPresenter.saveUserSubmitAnswerMsg();
                } else if (flag == 1) {
                    submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                }
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag(saveFinish + "");
                // Written without braces, but the branches match the other views: flag 0 sets cId
                // and flag 1 sets sId.
                if (flag == 0)
                    dataBean.setCId(Integer.valueOf(categoryId));
                else if (flag == 1)
                    dataBean.setSId(Integer.valueOf(categoryId));
                DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                selectContent = "";
            }
        });
        return view;
    }


    /*****************
     * 配伍题
     *******************/
    public View compatibilityProblemAnswer(final Context context,
                                           final MChapterQuestionEntity.DataBean dataBean,
                                           String categoryId, final int flag, final int saveFinish) {
        // Builds the matching view. An AnswerAdapter in an XRecyclerView lists the sub-questions,
        // and the right answer is a semicolon-separated list with one entry per sub-question,
        // compared in order.
        this.categoryId = categoryId;

        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_compatibility_problem_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));
        XRecyclerView mAnswerRecyclerview = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context, mAnswerRecyclerview);
        final AnswerAdapter answerAdapter = new AnswerAdapter(context);
        // The adapter receives the option count here and, further down, the stored record, the
        // split right answers and the row labels.
        answerAdapter.getQuestionNum(dataBean.getOptionNum());
        mAnswerRecyclerview.setAdapter(answerAdapter);
        List<String> answerOption = new ArrayList<>();
        // Row labels run from "1" to getQuestionNum(); for example, three sub-questions give "1",
        // "2" and "3". A count of zero or less gives an empty list.
        for (int k = 0; k < dataBean.getQuestionNum(); k++) {
            answerOption.add((k + 1) + "");
        }
        List<MChapterQuestionEntity.DataBean> beans = null;
        if (flag == 0) { //做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考按照模拟考试做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        }
        // beans may be null for flags other than 0 or 1, or empty when nothing is stored; either
        // is passed to the adapter as it is.
        answerAdapter.setRecordAnswers(beans);
        final String[] anwerOneSplit = dataBean.getAnwer().split(";");
        answerAdapter.rightAnswers(anwerOneSplit);
        answerAdapter.setListAll(answerOption);
        final Map<Integer, String> selectMap = new HashMap<>();
        // Mirrors the adapter's latest selection. The map is cleared and refilled on each
        // callback, so it holds exactly what the adapter last reported.
        answerAdapter.setOnSelectContent(new AnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> mapSelect) {
                selectMap.clear();
                selectMap.putAll(mapSelect);
            }
        });
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        // With a stored record, the confirm button is hidden and the answer and analysis are
        // shown. This method disables no rows itself.
        if (beans != null && beans.size() > 0) {
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        // Collects the confirmed selection; entries are only added, never removed.
        final Map<Integer, String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContent = "";
                // Submitting needs as many selections as right-answer entries. Example: answer
                // "A;C;B" needs three. Fewer selections give a prompt to choose every answer.
                if (anwerOneSplit.length == selectMap.size()) {
                    // The confirmed map and the right answers are handed to the adapter so it can
                    // show the result.
                    anwerSelectList.putAll(selectMap);
                    answerAdapter.rightAnswers(anwerOneSplit);
                    answerAdapter.setSelectAffirm(anwerSelectList);
                    answerAnalysisLayout.setVisibility(View.VISIBLE);
                    answerText.setText(dataBean.getAnwer());
                    if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                        analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                    } else {
                        analysisText.setText("暂无题目解析");
                    }
                    confirmButton.setVisibility(View.INVISIBLE);
                    // Entries are read by the keys 0 to size−1 and joined with semicolons, so the
                    // string follows key order. Example: {0:"A",1:"C",2:"B"} gives "A;C;B" once
                    // the trailing semicolon is cut.
                    for (int index = 0; index < anwerSelectList.size(); index++) {
                        selectContent += anwerSelectList.get(index) + ";";
                    }
                    selectContent = selectContent.substring(0, selectContent.length() - 1);
                    String[] rightanswers = dataBean.getAnwer().split(";");
                    String[] useranswers = selectContent.split(";");
                    // Graded position by position against the split right answer. Example: "A;C;B"
                    // against "A;C;B" is right, while "A;B;C" is wrong at position 1.
                    if (useranswers.length == rightanswers.length) {
                        for (int i = 0; i < useranswers.length; i++) {
                            if (!useranswers[i].equals(rightanswers[i])) {
                                isRightWrong = 0;
                                errFlag = 1;
                                break;
                            } else {
                                isRightWrong = 1;
                                errFlag = 0;
                            }
                        }
                    } else {
                        isRightWrong = 0;
                        errFlag = 1;
                    }
                    // Same submit sequence as the other views, with the semicolon-joined string as
                    // the answer.
                    questionBankId = dataBean.getId();
                    SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                    if (flag == 0) {
                        submitAnswerPresenter.saveUserSubmitAnswerMsg();
                    } else if (flag == 1) {
                        submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                    }
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag(saveFinish + "");
                    if (flag == 0) {
                        dataBean.setCId(Integer.valueOf(categoryId));
                    } else if (flag == 1) {
                        dataBean.setSId(Integer.valueOf(categoryId));
                    }
                    DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                    selectContent = "";

                } else {
                    ToastUtil.show(context, "请选择全部答案");
                }
            }
        });
        return view;
    }

    /***********************************
     * 材料题
     *******************************/
    public View materialProblemAnswer(final Context context,
                                      final MChapterQuestionEntity.DataBean dataBean,
                                      String categoryId, final int flag, final int saveFinish) {
        // Builds the material view. Apart from its layout, it follows the matching builder step
        // for step: adapter setup, stored-record lookup, count check on confirm, ordered semicolon
        // comparison and the same submit sequence.
        this.categoryId = categoryId;

        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_material_problem_answer, null);
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));

        XRecyclerView mAnswerRecyclerview = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context, mAnswerRecyclerview);
        final AnswerAdapter answerAdapter = new AnswerAdapter(context);
        answerAdapter.getQuestionNum(dataBean.getOptionNum());
        mAnswerRecyclerview.setAdapter(answerAdapter);
        List<String> answerOption = new ArrayList<>();
        // Row labels "1" to getQuestionNum(), as in the matching view.
        for (int k = 0; k < dataBean.getQuestionNum(); k++) {
            answerOption.add((k + 1) + "");
        }
        List<MChapterQuestionEntity.DataBean> beans = null;
        if (flag == 0) { //做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考按照模拟考试做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        }
        // A null list (unhandled flag) or an empty list (nothing stored) is passed on as it is.
        answerAdapter.setRecordAnswers(beans);
        final String[] anwerOneSplit = dataBean.getAnwer().split(";");
        answerAdapter.rightAnswers(anwerOneSplit);
        answerAdapter.setListAll(answerOption);
        final Map<Integer, String> selectMap = new HashMap<>();
        // The selection map is replaced on every adapter callback rather than merged.
        answerAdapter.setOnSelectContent(new AnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> mapSelect) {
                selectMap.clear();
                selectMap.putAll(mapSelect);
            }
        });
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        if (beans != null && beans.size() > 0) {
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        final Map<Integer, String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContent = "";
                // Submission requires one selection per semicolon-separated right-answer entry;
                // otherwise the user is prompted.
                if (anwerOneSplit.length == selectMap.size()) {
                    anwerSelectList.putAll(selectMap);
                    answerAdapter.rightAnswers(anwerOneSplit);
                    answerAdapter.setSelectAffirm(anwerSelectList);
                    answerAnalysisLayout.setVisibility(View.VISIBLE);
                    answerText.setText(dataBean.getAnwer());
                    if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
                        analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                    } else {
                        analysisText.setText("暂无题目解析");
                    }
                    confirmButton.setVisibility(View.INVISIBLE);
                    // Joined in key order 0 to size−1, then the trailing semicolon is removed.
                    for (int index = 0; index < anwerSelectList.size(); index++) {
                        selectContent += anwerSelectList.get(index) + ";";
                    }
                    selectContent = selectContent.substring(0, selectContent.length() - 1);
                    String[] rightanswers = dataBean.getAnwer().split(";");
                    String[] useranswers = selectContent.split(";");
                    // All positions must match for the answer to count as right; a length mismatch
                    // counts as wrong.
                    if (useranswers.length == rightanswers.length) {
                        for (int i = 0; i < useranswers.length; i++) {
                            if (!useranswers[i].equals(rightanswers[i])) {
                                isRightWrong = 0;
                                errFlag = 1;
                                break;
                            } else {
                                isRightWrong = 1;
                                errFlag = 0;
                            }
                        }
                    } else {
                        isRightWrong = 0;
                        errFlag = 1;
                    }
                    // Same submit sequence: shared fields, presenter by flag, bean update, local
                    // save, answer reset.
                    questionBankId = dataBean.getId();
                    SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                    if (flag == 0) {
                        submitAnswerPresenter.saveUserSubmitAnswerMsg();
                    } else if (flag == 1) {
                        submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                    }
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag(saveFinish + "");
                    if (flag == 0) {
                        dataBean.setCId(Integer.valueOf(categoryId));
                    } else if (flag == 1) {
                        dataBean.setSId(Integer.valueOf(categoryId));
                    }
                    DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                    selectContent = "";

                } else {
                    ToastUtil.show(context, "请选择全部答案");
                }
            }
        });
        return view;
    }


    /***********************************
     * 自定义 配伍单选题
     *******************************/
    public View customAnswer(final Context context,
                             final MChapterQuestionEntity.DataBean dataBean,
                             String categoryId, final int flag, final int saveFinish) {
        // Reuses the matching layout with its title replaced and otherwise runs the matching flow.
        // Its confirm handler splits the right answer again on each click and always renders the
        // parse through HtmlUtils, with no placeholder for an empty analysis.
        this.categoryId = categoryId;

        View view = LayoutInflater.from(context).inflate(R.layout.ui_fragment_compatibility_problem_answer, null);
        ((TextView)view.findViewById(R.id.titleAnswer)).setText("配伍单选题");
        TextView topicText = (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context, topicText, dataBean.getStem()));

        XRecyclerView mAnswerRecyclerview = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context, mAnswerRecyclerview);
        final AnswerAdapter answerAdapter = new AnswerAdapter(context);
        answerAdapter.getQuestionNum(dataBean.getOptionNum());
        mAnswerRecyclerview.setAdapter(answerAdapter);
        List<String> answerOption = new ArrayList<>();
        for (int k = 0; k < dataBean.getQuestionNum(); k++) {
            answerOption.add((k + 1) + "");
        }
        List<MChapterQuestionEntity.DataBean> beans = null;
        if (flag == 0) { //做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryThreeData(context, saveFinish + "", categoryId, dataBean.getId());
        } else if (flag == 1) { //开考按照模拟考试做过的题目
            beans = DbChapterAnswerOperationUtils.getInstance().queryBeforeTwoData(context, saveFinish + "", dataBean.getId());
        }
        answerAdapter.setRecordAnswers(beans);
        // Used for the adapter's initial state; the click handler splits its own copy.
        String[] anwerOneSplit = dataBean.getAnwer().split(";");
        answerAdapter.rightAnswers(anwerOneSplit);
        answerAdapter.setListAll(answerOption);
        final Map<Integer, String> selectMap = new HashMap<>();
        answerAdapter.setOnSelectContent(new AnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> mapSelect) {
                selectMap.clear();
                selectMap.putAll(mapSelect);
            }
        });
        final TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        final LinearLayout answerAnalysisLayout = (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        final TextView answerText = (TextView) view.findViewById(R.id.answerText);
        final TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        if (beans != null && beans.size() > 0) {
            confirmButton.setVisibility(View.GONE);
            answerAnalysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(dataBean.getAnwer());
            analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            answerAnalysisLayout.setVisibility(View.GONE);
        }
        final Map<Integer, String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContent = "";
                // This local copy shadows the outer array, and the split is repeated on every
                // click.
                String[] anwerOneSplit = dataBean.getAnwer().split(";");
                if (anwerOneSplit.length == selectMap.size()) {
                    anwerSelectList.putAll(selectMap);
                    answerAdapter.rightAnswers(anwerOneSplit);
                    answerAdapter.setSelectAffirm(anwerSelectList);
                    answerAnalysisLayout.setVisibility(View.VISIBLE);
                    answerText.setText(dataBean.getAnwer());
                    // Unlike the other builders, this one renders the parse even when it is empty.
                    analysisText.setText(HtmlUtils.getHtml(context, analysisText, dataBean.getParse()));
                    confirmButton.setVisibility(View.INVISIBLE);
                    // Same key-ordered join as the matching view; for example, {0:"B",1:"A"} gives
                    // "B;A".
                    for (int index = 0; index < anwerSelectList.size(); index++) {
                        selectContent += anwerSelectList.get(index) + ";";
                    }
                    selectContent = selectContent.substring(0, selectContent.length() - 1);
                    String[] rightanswers = dataBean.getAnwer().split(";");
                    String[] useranswers = selectContent.split(";");
                    if (useranswers.length == rightanswers.length) {
                        for (int i = 0; i < useranswers.length; i++) {
                            if (!useranswers[i].equals(rightanswers[i])) {
                                isRightWrong = 0;
                                errFlag = 1;
                                break;
                            } else {
                                isRightWrong = 1;
                                errFlag = 0;
                            }
                        }
                    } else {
                        isRightWrong = 0;
                        errFlag = 1;
                    }
                    questionBankId = dataBean.getId();
                    SubmitAnswerPresenter submitAnswerPresenter = new SubmitAnswerPresenter(context, ThemeChoiceUtils.this);
                    if (flag == 0) {
                        submitAnswerPresenter.saveUserSubmitAnswerMsg();
                    } else if (flag == 1) {
                        submitAnswerPresenter.saveUserBeforeExamInscribeAnswerMsg();
                    }
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag(saveFinish + "");
                    if (flag == 0) {
                        dataBean.setCId(Integer.valueOf(categoryId));
                    } else if (flag == 1) {
                        dataBean.setSId(Integer.valueOf(categoryId));
                    }
                    DbChapterAnswerOperationUtils.getInstance().saveData(context, dataBean);
                    selectContent = "";
                } else {
                    ToastUtil.show(context, "请选择全部答案");
                }
            }
        });
        return view;
    }

    /**
     * Empty: the presenter's result callback leaves the view as it is.
     */
    @Override
    public void resultSubmitAnswerMsg() {

    }

    /**
     * Id of the question last submitted, or "" before any submission.
     */
    @Override
    public String getQuestionBankId() {
        return questionBankId;
    }

    /**
     * Holds an answer only between its computation in a click handler and the reset after the
     * local save.
     */
    @Override
    public String getAnwer() {
        return selectContent;
    }

    /**
     * The category of the most recently built view, which is not necessarily the view whose
     * confirm button was pressed.
     */
    @Override
    public String getChapterId() {
        return categoryId;
    }

    /**
     * "1" for right and "0" for wrong.
     */
    @Override
    public String isRight() {
        return isRightWrong + "";
    }

    /**
     * Returns the same field as getChapterId.
     */
    @Override
    public String getSubjectId() {
        return categoryId;
    }

    /**
     * "1" for wrong and "0" for right, the inverse of isRight.
     */
    @Override
    public String getErrFlag() {
        return errFlag+"";
    }
}
