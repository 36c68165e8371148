/*
 * Shows the mock-exam paper types for one subject and opens the paper list of the type the user
 * taps. initMethod runs initView and then initData. initData reads subjectId and isSubject from
 * the launching Intent, sets the title and back control, creates the presenter and issues the list
 * request, then attaches the adapter and its click listener. The request result arrives in
 * resultModelExamListMsg, which fills the adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ModelExamListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ModelExamListPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamListView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

public class ModelExamListUI extends BaseMainUI implements ModelExamListView {

    private LinearLayout     backLayout;
    private TextView         backText;
    private TextView         titleText;
    private XRecyclerView    mExamRecyclerview;


    /**
     * Both are overwritten in initData by getStringExtra, which returns null when the extra is
     * absent, so the empty defaults do not survive a missing extra.
     */
    private String isSubject = "";
    private String subjectId = "";

    private ModelExamListsAdapter listsAdapter;
    private ModelExamListPresenter listPresenter;

    @Override
    protected int initLayout() {
        return R.layout.ui_model_exam_list;
    }

    @Override
    protected void initResume() {

    }

    /**
     * initView has to run first because initData uses titleText, backText, backLayout and
     * mExamRecyclerview, which stay null until they are looked up.
     */
    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mExamRecyclerview = (XRecyclerView) findViewById(R.id.mExamRecyclerview);
    }

    private void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        isSubject = getIntent().getStringExtra("isSubject");
        initTitle(titleText,"模拟考试");
        leftAndRightTextListener(backText,backLayout,"",true);
        // The shared helper configures the list before the adapter is attached.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mExamRecyclerview);
        listPresenter = new ModelExamListPresenter(this, this);
        listPresenter.requestModelExamListMsg();
        listsAdapter = new ModelExamListsAdapter(this);
        // The adapter receives the raw isSubject extra, which can be null.
        listsAdapter.isSubject(isSubject);
        mExamRecyclerview.setAdapter(listsAdapter);
        //点击套卷
        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The cast assumes every adapter item is a ModelExamEntity.DataBean, which holds
                // while only resultModelExamListMsg fills the list.
                ModelExamEntity.DataBean bean = (ModelExamEntity.DataBean) object;
                Intent intent = new Intent(ModelExamListUI.this,ModelExamTypeListUI.class);
                // These keys must match the ones ModelExamTypeListUI reads: subjectId, examName
                // and exPapersTypeId.
                intent.putExtra("subjectId",subjectId);
                intent.putExtra("examName",bean.getTypeName());
                intent.putExtra("exPapersTypeId",bean.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public void resultModelExamListMsg(ModelExamEntity data) {
        listsAdapter.setListAll(data.getData());
    }
}
