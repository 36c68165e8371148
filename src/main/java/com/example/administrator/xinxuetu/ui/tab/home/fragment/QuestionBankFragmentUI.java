/*
 * Offers six question-bank entries for one subject. Subject id, category id and name come from the
 * fragment arguments. Each tap stores which entry was chosen in typeFlag and asks the presenter
 * for the user's chosen subjects. resultUserChooseSubjectMsg then checks whether subjectId is in
 * that list and opens the matching screen. Chapter practice and the testing centre always open,
 * passing isSubject "1" or "0" to say whether the subject was chosen. The other four open only for
 * a chosen subject and otherwise show a hint dialog. The click and the result callback share
 * typeFlag, so the result is handled for the entry tapped last.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.QuestionBankPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.BeforeExamInscribeAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.BeforeExamInscribeErrorAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterErrorListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ModelExamListUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.TestingCentreListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.kwinbon.projectlibrary.util.ToastUtil;

public class QuestionBankFragmentUI extends BaseMainFragmentUI implements View.OnClickListener, QuestionBankView {
    private LinearLayout chapterPracticeLayout;
    private LinearLayout chapterPracticeErrorLayout;
    private LinearLayout testingCenterLayout;
    private LinearLayout beforeExamInscribeLayout;
    private LinearLayout beforeExamInscribeErrorLayout;
    private LinearLayout modelExamListLayout;
    private QuestionBankPresenter bankPresenter;
    private String categoryId = "";
    private String subjectId = "";
    private String classifyName = "";
    /**
     * -1 means no entry has been tapped yet. Values 0 to 5 are set in onClick and read only in
     * resultUserChooseSubjectMsg.
     */
    private int typeFlag = -1;

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_question_bank;
    }

    private void initView(View view) {
        //章节练习
        chapterPracticeLayout = view.findViewById(R.id.chapterPracticeLayout);
        chapterPracticeLayout.setOnClickListener(this);
        //章节错题
        chapterPracticeErrorLayout = view.findViewById(R.id.chapterPracticeErrorLayout);
        chapterPracticeErrorLayout.setOnClickListener(this);
        //考试中心
        testingCenterLayout = view.findViewById(R.id.testingCenterLayout);
        testingCenterLayout.setOnClickListener(this);
        //考前精编
        beforeExamInscribeLayout = view.findViewById(R.id.beforeExamInscribeLayout);
        beforeExamInscribeLayout.setOnClickListener(this);
        //考前精编错题
        beforeExamInscribeErrorLayout = view.findViewById(R.id.beforeExamInscribeErrorLayout);
        beforeExamInscribeErrorLayout.setOnClickListener(this);
        //模拟考试
        modelExamListLayout = view.findViewById(R.id.modelExamListLayout);
        modelExamListLayout.setOnClickListener(this);
    }

    public void initData() {
        // When arguments are missing, a toast asks the user to restart, the fields stay "", and
        // the presenter is still created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for an absent key. A null subjectId can never equal a
            // returned id, so every entry is treated as not chosen.
            subjectId = bundle.getString("subjectId");
            categoryId = bundle.getString("categoryId");
            classifyName = bundle.getString("classifyName");
        } else {
            ToastUtil.show(getContext(), "请退出程序，重新启动");
        }
        bankPresenter = new QuestionBankPresenter(getContext(), this);
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
        initData();
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    @Override
    public String getClassId() {
        // The class id given to the presenter is always empty from this fragment.
        return "";
    }

    @Override
    public void onClick(View v) {
        // Each handled case sets typeFlag before sending the same request, because the shared
        // callback uses that value to pick the destination screen.
        switch (v.getId()) {
            case R.id.chapterPracticeLayout:
                //章节练习
                typeFlag = 0;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            case R.id.chapterPracticeErrorLayout:
                //章节错题
                typeFlag = 1;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            case R.id.beforeExamInscribeLayout:
                //考前精编
                typeFlag = 2;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            case R.id.beforeExamInscribeErrorLayout:
                //考前精编错题
                typeFlag = 3;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            case R.id.modelExamListLayout:
                //模拟考试
                typeFlag = 4;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            case R.id.testingCenterLayout:
                //考试中心
                typeFlag = 5;
                bankPresenter.requestUserChooseSubjectMsg();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultUserChooseSubjectMsg(UserChooseSubjectEntity userChooseSubjectEntity) {
        // Stays false when data is null or empty, which sends the four restricted entries to the
        // hint dialog.
        boolean isSubjectListFlag = false;
        if (userChooseSubjectEntity.getData() != null && userChooseSubjectEntity.getData().size() > 0) {
            for (int i = 0; i < userChooseSubjectEntity.getData().size(); i++) {
                // Each numeric subject id is converted with String.valueOf and compared with the
                // argument string. For example, id 12 matches "12". The loop stops at the first
                // match.
                if (String.valueOf(userChooseSubjectEntity.getData().get(i).getSubjectId()).equals(subjectId)) {
                    isSubjectListFlag = true;
                    break;
                }
            }
        }

        switch (typeFlag) {
            case 0:
                //章节练习
                Intent intentChapter = new Intent(getContext(), ChapterListsUI.class);
                if (isSubjectListFlag) {
                    intentChapter.putExtra("isSubject", "1");
                    intentChapter.putExtra("subjectId", subjectId);
                    intentChapter.putExtra("categoryId", categoryId);
                } else {
                    intentChapter.putExtra("isSubject", "0");
                    intentChapter.putExtra("subjectId", subjectId);
                    intentChapter.putExtra("categoryId", categoryId);
                }
                getContext().startActivity(intentChapter);
                break;
            case 1:
                //章节错题
                if (isSubjectListFlag) {
                    Intent intentError = new Intent(getContext(), ChapterErrorListsUI.class);
                    intentError.putExtra("isSubject", "1");
                    intentError.putExtra("subjectId", subjectId);
                    intentError.putExtra("categoryId", categoryId);
                    getContext().startActivity(intentError);
                } else {
                    //弹出提示选择试卷
                    SwtsDialog.examAnswerHintDialog(getContext(), ConstantClass.getInstance().warmPrompt,
                            ConstantClass.getInstance().exam_hint_error, null);
                }
                break;
            case 2:
                //考前精编
                if (isSubjectListFlag) {
                    // The before-exam screens get subjectId and classifyName but not categoryId.
                    Intent intentBefore = new Intent(getContext(), BeforeExamInscribeAnswerUI.class);
                    intentBefore.putExtra("subjectId", subjectId);
                    intentBefore.putExtra("classifyName", classifyName);
                    getContext().startActivity(intentBefore);
                } else {
                    //弹出提示选择试卷
                    SwtsDialog.examAnswerHintDialog(getContext(), ConstantClass.getInstance().warmPrompt,
                            ConstantClass.getInstance().exam_hint_error, null);
                }
                break;
            case 3:
                //考前精编错题
                if (isSubjectListFlag) {
                    // Same extras as the before-exam entry, sent to the error-review screen.
                    Intent beforeErrorIntent = new Intent(getContext(), BeforeExamInscribeErrorAnswerUI.class);
                    beforeErrorIntent.putExtra("subjectId", subjectId);
                    beforeErrorIntent.putExtra("classifyName", classifyName);
                    getContext().startActivity(beforeErrorIntent);
                } else {
                    //弹出提示选择试卷
                    SwtsDialog.examAnswerHintDialog(getContext(), ConstantClass.getInstance().warmPrompt,
                            ConstantClass.getInstance().exam_hint_error, null);
                }
                break;
            case 4:
                //模拟考试
                if (isSubjectListFlag) {
                    // Only isSubject "1" is ever sent, because this branch runs only for a chosen
                    // subject. categoryId is not passed.
                    Intent modelExamList = new Intent(getContext(), ModelExamListUI.class);
                    modelExamList.putExtra("subjectId", subjectId);
                    modelExamList.putExtra("isSubject", "1");
                    getContext().startActivity(modelExamList);
                } else {
                    //弹出提示选择试卷
                    SwtsDialog.examAnswerHintDialog(getContext(), ConstantClass.getInstance().warmPrompt,
                            ConstantClass.getInstance().exam_hint_error, null);
                }
                break;
            case 5:
                //考试中心
                Intent examList = new Intent(getContext(), TestingCentreListsUI.class);
                if (isSubjectListFlag) {
                    examList.putExtra("subjectId", subjectId);
                    examList.putExtra("categoryId", categoryId);
                    examList.putExtra("isSubject", "1");
                } else {
                    examList.putExtra("subjectId", subjectId);
                    examList.putExtra("categoryId", categoryId);
                    examList.putExtra("isSubject", "0");
                }
                getContext().startActivity(examList);
                break;
            // Covers typeFlag -1, meaning a result with no preceding tap, in which case nothing is
            // opened.
            default:
                break;
        }
    }
}
