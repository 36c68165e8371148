/*
 * Screen that lists exam records for one test paper and is titled with the paper's name. The paper
 * id and name come from the launching intent. The presenter, built with this screen as its view,
 * reads the id from getTestPaperId and the record type from getSelType. Its reply is passed
 * unchanged to the adapter through resultMaxOrNewRecordMsg.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.TopScoreAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.TopScoreEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.TopScorePresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.TopScoreView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

/** 最近记录 */
public class LatestResultsUI extends BaseMainUI implements TopScoreView{

    private LinearLayout backLayout;
    private TextView backText,titleText;
    private XRecyclerView mTopScoreRecyclerview;

    private TopScoreAdapter scoreAdapter;
    private TopScorePresenter scorePresenter;

    private String expapersId = "";
    private String expapersName = "";

    private void initView(){
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);

        mTopScoreRecyclerview = (XRecyclerView) findViewById(R.id.mTopScoreRecyclerview);
    }
    private void initData(){
        // getStringExtra returns null when the extra is absent, so expapersId and expapersName
        // then become null instead of their empty defaults, and getTestPaperId hands out null.
        expapersId = getIntent().getStringExtra("expapersId");
        expapersName = getIntent().getStringExtra("expapersName");
        initTitle(titleText,expapersName);
        leftAndRightTextListener(backText,backLayout,"",true);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,mTopScoreRecyclerview);
        scoreAdapter = new TopScoreAdapter(this);
        mTopScoreRecyclerview.setAdapter(scoreAdapter);

        // The presenter is created after the intent has been read, so getTestPaperId already holds
        // the id when the request is made.
        scorePresenter = new TopScorePresenter(this,this);
        scorePresenter.getMaxOrNewRecordRequestMsg();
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
    protected int initLayout() {
        return R.layout.ui_top_score;
    }

    /** 试卷id */
    @Override
    public String getTestPaperId() {
        return expapersId;
    }

    /** 最近或最好成绩 */
    @Override
    public void resultMaxOrNewRecordMsg(TopScoreEntity entity) {
        // The entity's data list replaces the adapter contents as it is, with no filtering.
        scoreAdapter.setListAll(entity.getData());
    }

    /** 类型，1：最近考试记录 */
    @Override
    public String getSelType() {
        return "1";
    }
}
