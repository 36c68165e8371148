/*
 * Screen that lists the user's past exam papers. initMethod wires the title bar and a
 * non-refreshing XRecyclerView with its adapter, then starts the history request through the
 * presenter, which is handed this screen as its view. The reply comes back through
 * resultUserDoHistoryExpapersMsg, which filters the papers and replaces the adapter's whole list.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.HistoryTestAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.HistoryTestEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.HistoryTestPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.HistoryTestView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史考试
 */
public class HistoryTestUI extends BaseMainUI implements HistoryTestView{

    private LinearLayout backLayout;
    private TextView backText,titleText;

    private XRecyclerView mHistoryXRecyclerView;
    private HistoryTestAdapter testAdapter;
    private HistoryTestPresenter testPresenter;

    private void initView(){
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);

        mHistoryXRecyclerView = (XRecyclerView) findViewById(R.id.mHistoryRecyclerview);
    }
    private void initData(){
        initTitle(titleText,"历史考试");
        leftAndRightTextListener(backText,backLayout,"",true);

        // The recycler is configured before the adapter is attached, and the request starts only
        // after the adapter exists, so the callback at the bottom has an adapter to fill.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,mHistoryXRecyclerView);
        testAdapter = new HistoryTestAdapter(this);
        mHistoryXRecyclerView.setAdapter(testAdapter);

        testPresenter = new HistoryTestPresenter(this,this);
        testPresenter.getUserDoHistoryExpapersRequestMsg();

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
        return R.layout.ui_history_test;
    }

    /** 历史考试试卷 */
    @Override
    public void resultUserDoHistoryExpapersMsg(HistoryTestEntity entity) {
        List<HistoryTestEntity.DataBean> list = new ArrayList<>();

        list.clear();
        // Null or empty data skips the loop, so the adapter receives an empty list and the screen
        // shows no papers.
        if (entity.getData() != null && entity.getData().size() > 0) {
            for (int i = 0;i < entity.getData().size();i++){
                // Papers with isTestTime 1 are kept only when publishAnswerTime is empty, or when
                // the value from SdkDateUtil.getTime(0) is at or past it. Papers with isTestTime 0
                // are kept unconditionally, and any other value is dropped. Example: flags 1 (time
                // not reached), 0 and 2 give a list holding only the second paper.
                if (entity.getData().get(i).getIsTestTime() == 1) {
                    if (!SdkStrUtil.isEmpty(entity.getData().get(i).getPublishAnswerTime())) {
                        if (SdkDateUtil.getTime(0) >= entity.getData().get(i).getPublishAnswerTime()){
                            list.add(entity.getData().get(i));
                        }
                    }else {
                        list.add(entity.getData().get(i));
                    }
                }else if (entity.getData().get(i).getIsTestTime() == 0){
                    list.add(entity.getData().get(i));
                }
            }
        }
        testAdapter.setListAll(list);
    }
}
