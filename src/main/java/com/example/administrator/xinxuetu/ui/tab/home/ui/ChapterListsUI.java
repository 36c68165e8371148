/*
 * Lists a subject's chapters for practice and opens ChapterAnswerUI for the tapped chapter.
 * initData reads the intent extras, asks ChapterListsPresenter for the chapters and fills the
 * adapter from resultChapterListMsg. Taps on positions 0 and 1 navigate at once. Any other tap
 * stores the chapter in dataBean and asks QuestionBankPresenter for the user's chosen subjects.
 * resultUserChooseSubjectMsg then either opens the same screen or shows a hint dialog. dataBean is
 * set on every tap before the enrollment check, so the later callback reads the chapter that was
 * tapped.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ChapterListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ChapterListsPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.QuestionBankPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterListsView;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 章节列表主界面
 */

public class ChapterListsUI extends BaseMainUI implements ChapterListsView, QuestionBankView {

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
        return R.layout.ui_chapter_list ;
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
        initTitle(titleText, "\u7ae0\u8282\u7ec3\u4e60");
        leftAndRightTextListener(backText, backLayout, "", true);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mChapterRecyclerview);
        listsPresenter = new ChapterListsPresenter(this, this);
        // The chapter list arrives in resultChapterListMsg, which hands the whole list to the
        // adapter.
        listsPresenter.requestChapterListMsg();
        bankPresenter = new QuestionBankPresenter(this, this);

        listsAdapter = new ChapterListsAdapter(this);
        listsAdapter.isSubject(isSubject);
        mChapterRecyclerview.setAdapter(listsAdapter);
        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                // Stored on every tap so the asynchronous enrollment callback knows which chapter
                // to open.
                dataBean = (ChapterListsEntity.DataBean) o;
                // 前两章直接进入，其余章节需先校验报名
                if(position==0||position==1){
                    // Same bundle keys as the enrollment path below, so ChapterAnswerUI receives
                    // the same extras on both paths.
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", dataBean.getName());
                    bundle.putString("categoryId", "" + dataBean.getId());
                    gotoActivity(ChapterAnswerUI.class, bundle);
                }else{
                    // The answer comes back in resultUserChooseSubjectMsg and is matched against
                    // subjectId.
                    bankPresenter.requestUserChooseSubjectMsg();
                }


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
        // A null or empty subject list leaves isOk false, which leads to the hint dialog.
        if (dataBeen != null && userChooseSubjectEntity.getData().size() > 0) {
            for (int j = 0; j < userChooseSubjectEntity.getData().size(); j++) {
                // Matching compares string forms, so a numeric subject id of 12 equals the extra
                // "12".
                if (String.valueOf(userChooseSubjectEntity.getData().get(j).getSubjectId()).equals(subjectId)) {
                    isOk = true;
                    break;
                }
            }
        }
        if (isOk) {
            Bundle bundle = new Bundle();
            bundle.putString("titleName", dataBean.getName());
            bundle.putString("categoryId", "" + dataBean.getId());
            // Opens the chapter stored in dataBean by the last tap.
            gotoActivity(ChapterAnswerUI.class, bundle);
        } else {
            // When the subject is not among the user's chosen subjects, shows a dialog with
            // ConstantClass texts and a null listener instead of navigating.
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt, ConstantClass.getInstance().exam_hint_error,null);
        }
    }

    @Override
    public String getClassId() {
        // This screen supplies an empty class id for the QuestionBankView request.
        return "";
    }
}
