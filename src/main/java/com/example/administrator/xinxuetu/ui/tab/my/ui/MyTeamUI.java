/*
 * Lists the user's team members in a non-refreshing XRecyclerView and shows how many there are.
 * initMethod finds the views, and initData then sets up the header, attaches a MyTeamAdapter and
 * asks MyTeamPresenter for the juniors list. The result comes back through
 * resultUserJuniorGetJuniorsMsg, which fills both the count label and the adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.MyTeamAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.MyTeamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyTeamPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyTeamView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

import java.util.ArrayList;

/**
 * 我的团队
 */
public class MyTeamUI extends BaseMainUI implements MyTeamView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mTeamRecyclerview;
    private MyTeamAdapter myTeamAdapter;
    private TextView teamNumberText;
    private MyTeamPresenter teamPresenter;

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mTeamRecyclerview = (XRecyclerView) findViewById(R.id.mTeamRecyclerview);
        teamNumberText = (TextView) findViewById(R.id.teamNumberText);
    }

    private void initData() {
        initTitle(titleText, "我的团队");
        leftAndRightTextListener(backText, backLayout, "", true);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mTeamRecyclerview);
        myTeamAdapter = new MyTeamAdapter(this);
        //将适配器添加到 RecyclerView
        mTeamRecyclerview.setAdapter(myTeamAdapter);

        teamPresenter = new MyTeamPresenter(this, this);
        // The request is sent once, during initMethod. initResume is empty, so the list is not
        // reloaded when initResume runs.
        teamPresenter.userJuniorGetJuniorsRequestMsg();
    }

    @Override
    protected void initResume() {

    }


    @Override
    public void resultUserJuniorGetJuniorsMsg(MyTeamEntity myTeamEntity) {
        // The count shown is the number of records in this response: three records show "3", and
        // an empty list shows "0". When data is null, the label is reset to "0" and the adapter
        // gets an empty list, so earlier rows do not remain.
        if (myTeamEntity.getData() != null) {//返回的数据
            //当前列表有数据
            if (myTeamEntity.getData().getRecords().size() > 0) {
                teamNumberText.setText(myTeamEntity.getData().getRecords().size() + "");
            } else {
                teamNumberText.setText("0");
            }
            // The records list is passed even when it is empty, so the adapter also sees an empty
            // result.
            myTeamAdapter.setListAll(myTeamEntity.getData().getRecords());
        } else {
            teamNumberText.setText("0");
            myTeamAdapter.setListAll(new ArrayList<>());
        }
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_my_team;
    }
}
