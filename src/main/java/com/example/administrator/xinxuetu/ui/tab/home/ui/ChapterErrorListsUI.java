/*
 * Lists a subject's chapters for wrong-question practice and opens a chapter's wrong questions
 * only for a subject the user has enrolled in. initData reads the intent extras and asks
 * ChapterListsPresenter for the chapters, which arrive in resultChapterListMsg and fill the
 * adapter. A tap stores the chapter in dataBean and asks QuestionBankPresenter for the user's
 * chosen subjects. If subjectId is among them, resultUserChooseSubjectMsg starts a wrong-question
 * request through a new ErrorAnswerPresenter. Its callback opens ChapterErrorAnswerUI only when
 * the chapter has wrong questions. getChapterId and that navigation both read dataBean, so the
 * tapped chapter must be stored before the request chain starts.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ChapterListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ChapterListsPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ErrorAnswerPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.QuestionBankPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterListsView;
import com.example.administrator.xinxuetu.ui.tab.home.view.ErrorAnswerView;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.List;

/**
 * 章节错题练习主界面
 */

public class ChapterErrorListsUI extends BaseMainUI implements ChapterListsView, QuestionBankView, ErrorAnswerView {

    /*--------------基础头部--------------*/
    private TextView backText;
    private LinearLayout backLayout;
    private TextView titleText;

    /*--------------列表--------------*/
    private ChapterListsPresenter listsPresenter;
    private QuestionBankPresenter bankPresenter;
    private XRecyclerView mChapterRecyclerview;
    private ChapterListsAdapter listsAdapter;

    /*--------------数据--------------*/
    private String isSubject = "", subjectId = "", pageNo = "1", categoryId = "";
    private ChapterListsEntity.DataBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.ui_chapter_list;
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
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mChapterRecyclerview = (XRecyclerView) findViewById(R.id.mChapterRecyclerview);
    }

    private void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        isSubject = getIntent().getStringExtra("isSubject");
        categoryId = getIntent().getStringExtra("categoryId");
        initTitle(titleText, "\u7ae0\u8282\u9519\u9898\u7ec3\u4e60");
        leftAndRightTextListener(backText, backLayout, "", true);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mChapterRecyclerview);
        listsPresenter = new ChapterListsPresenter(this, this);
        listsPresenter.requestChapterListMsg();
        bankPresenter = new QuestionBankPresenter(this, this);

        listsAdapter = new ChapterListsAdapter(this);
        listsAdapter.isSubject(isSubject);
        mChapterRecyclerview.setAdapter(listsAdapter);
        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                // Remembers the tapped chapter for getChapterId and for the bundle built in
                // reslutErrorAnswerMsg.
                dataBean = (ChapterListsEntity.DataBean) o;
                bankPresenter.requestUserChooseSubjectMsg();
            }
        });
    }

    /*--------------------------网络--------------------------*/
    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getPageNo() {
        return pageNo;
    }

    @Override
    public void resultChapterListMsg(ChapterListsEntity chapterListsEntity) {
        listsAdapter.setListAll(chapterListsEntity.getData());
    }

    @Override
    public void resultUserChooseSubjectMsg(UserChooseSubjectEntity userChooseSubjectEntity) {
        boolean isOk = false;
        List<UserChooseSubjectEntity.DataBean> dataBeen = userChooseSubjectEntity.getData();
        // A null or empty subject list leaves isOk false, which leads to the not-enrolled toast.
        if (dataBeen != null && userChooseSubjectEntity.getData().size() > 0) {
            for (int j = 0; j < userChooseSubjectEntity.getData().size(); j++) {
                // The subject id is turned into a string before the comparison, so a numeric id of
                // 12 matches the extra "12".
                if (String.valueOf(userChooseSubjectEntity.getData().get(j).getSubjectId()).equals(subjectId)) {
                    isOk = true;
                    break;
                }
            }
        }
        if (isOk) {
            // A new presenter is created for each check. Its request reads getChapterId, getLimit,
            // getPage and isChapter from this screen.
            new ErrorAnswerPresenter(this,this).getWrongChapterQuestionMsg();
        } else {
            ToastUtil.show(this, "\u4f60\u672a\u62a5\u540d\uff0c\u8bf7\u53bb\u62a5\u540d");
        }
    }

    @Override
    public String getClassId() {
        return "";
    }

    @Override
    public String getLimit() {
        // Fetching everything in one page here only decides whether the chapter has any wrong
        // questions. ChapterErrorAnswerUI loads them again itself.
        return "10000";
    }

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    public String isChapter() {
        return "1";
    }

    @Override
    public String getChapterId() {
        // Converts the tapped chapter's id to a string by concatenation.
        return "" + dataBean.getId();
    }

    @Override
    public void reslutErrorAnswerMsg(MChapterQuestionEntity mChapterQuestionEntity) {
        if (mChapterQuestionEntity.getData().size() <= 0) {
            ToastUtil.show(this, "\u6b64\u7ae0\u8282\u6682\u672a\u6709\u9519\u9898");
            // Unlike the answer screen, an empty result keeps the user on this list instead of
            // closing anything.
            return;
        }
        Bundle bundle = new Bundle();
        // These bundle keys are the ones ChapterErrorAnswerUI reads in its initView.
        bundle.putString("titleName", dataBean.getName());
        bundle.putString("categoryId", "" + dataBean.getId());
        gotoActivity(ChapterErrorAnswerUI.class, bundle);
    }
}
