/*
 * Shows the video-watching records for one subject, whose id arrives as the "subjectId" intent
 * extra. initData reads that id, sets up the list and the pull-to-refresh header, and then starts
 * the first request. The presenter gets the subject through getSubjectId and returns rows through
 * resultUserWatchVideoRecordMsg, which replaces the adapter's contents. A pull-to-refresh sends
 * the same request again.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.StudyProgressAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.StudyProgressPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.StudyProgressView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

//新版学习进度（单个）
public class StudyProgressUI extends BaseMainUI implements StudyProgressView, OnRefreshListener {


    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;

    private XRecyclerView mRecyclerview;
    private StudyProgressAdapter progressAdapter;

    private StudyProgressPresenter progressPresenter;


    /**
     * getStringExtra returns null when the extra is missing, which replaces this empty default.
     */
    private String subjectId="";


    private void initView() {

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);

        mRecyclerview = findViewById(R.id.mRecyclerview);


    }

    private void initData() {
        // The id has to be read before the presenter is created and starts its request, because
        // the request gets it through getSubjectId.
        subjectId = getIntent().getStringExtra("subjectId");



        initTitle(titleText,"学习进度");
        leftAndRightTextListener(backText,backLayout,"",true);

        // The recycler view itself does not refresh; pull-to-refresh comes from the
        // SmartRefreshLayout around it.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,mRecyclerview);

        progressAdapter = new StudyProgressAdapter(this);
        mRecyclerview.setAdapter(progressAdapter);


        //初始化下拉刷新
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // This activity is the refresh listener, so pulling down calls onRefresh.
        smartRefreshLayout.setOnRefreshListener(this);//刷新监听



        progressPresenter = new StudyProgressPresenter(this,this);
        progressPresenter.getUserWatchVideoRecordRequestMsg();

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
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public void resultUserWatchVideoRecordMsg(StudyProgressEntity studyProgressEntity) {
        progressAdapter.setListAll(studyProgressEntity.getData());
    }

    @Override
    public String getCategoryId() {
        // An empty category id is reported for the request.
        return "";
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The same request as the first load is sent again; rows change only when
        // resultUserWatchVideoRecordMsg arrives.
        progressPresenter.getUserWatchVideoRecordRequestMsg();

        // The refresh indicator is closed right after the request is sent, without waiting for the
        // result.
        refreshLayout.finishRefresh();


    }

    @Override
    protected int initLayout() {
        return R.layout.ui_study_progress;
    }
}
