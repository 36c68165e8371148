/*
 * Shows a list of score records for one exam paper. initData takes the paper id and name from the
 * intent, uses the name as the title, and sets up the XRecyclerView without pull-to-refresh. It
 * attaches a TopScoreAdapter, then creates TopScorePresenter and asks it for the records once. The
 * presenter reads getTestPaperId and getSelType. Its result arrives in resultMaxOrNewRecordMsg,
 * which replaces the adapter's whole list.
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

/**
 *@ClassName TopScoreUI
 *@Description --最高得分和最新得分
 */

public class TopScoreUI extends BaseMainUI implements TopScoreView {

    private LinearLayout backLayout;
    private TextView backText,titleText;
    private XRecyclerView mTopScoreRecyclerview;//最高得分
    private TopScoreAdapter scoreAdapter;
    private TopScorePresenter scorePresenter;
    private String expapersId="",expapersName="";

    @Override
    protected int initLayout() {
        return R.layout.ui_top_score;
    }

    private void initView() {
        backLayout=findViewById(R.id.backLayout);
        backText=findViewById(R.id.backText);
        titleText=findViewById(R.id.titleText);
        mTopScoreRecyclerview=findViewById(R.id.mTopScoreRecyclerview);
    }
    private void initData() {
        // Both extras may be absent, in which case these fields become null and replace their ""
        // defaults.
        expapersId= getIntent().getStringExtra("expapersId");
        expapersName=getIntent().getStringExtra("expapersName");
        initTitle(titleText,expapersName);
        leftAndRightTextListener(backText,backLayout,"",true);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,mTopScoreRecyclerview);
        scoreAdapter=new TopScoreAdapter(this);
        mTopScoreRecyclerview.setAdapter(scoreAdapter);
        scorePresenter=new TopScorePresenter(this,this);

        // Sent only after the adapter is attached, so the result callback always has an adapter to
        // fill.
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
    public String getTestPaperId() {
        return expapersId;
    }

    @Override
    public void resultMaxOrNewRecordMsg(TopScoreEntity scoreEntity) {
        // setListAll takes the entity's data list as the full content, so a second result would
        // replace the first rather than append.
        scoreAdapter.setListAll(scoreEntity.getData());
    }

    @Override
    public String getSelType() {
        // Always "2", so every request from this screen uses the same selection type.
        return "2";
    }
}
