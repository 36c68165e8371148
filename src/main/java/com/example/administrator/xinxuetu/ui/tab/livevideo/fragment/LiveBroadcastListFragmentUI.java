/*
 * Shows a paged list of live rooms and opens a room's course screen when a row is tapped. Setup
 * runs view lookup, then data setup, which issues the first request. The presenter reads the trade
 * id, search title, page and limit back through this view's getters and delivers each result to
 * resultGetLiveRoomListMsg. That method appends the result to goodsList and hands the whole list
 * to the adapter. Pull-to-refresh resets to page 1 and empties the list, while load-more advances
 * the page.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.fragment;

import android.content.Intent;
import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.LiveBroadcastListAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.presenter.LiveBroadcastListPresenter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.ui.LiveVideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveBroadcastListView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveBroadcastListFragmentUI extends BaseMainFragmentUI implements LiveBroadcastListView, OnRefreshListener, OnLoadMoreListener {
    private LiveBroadcastListPresenter listPresenter;
    private LiveBroadcastListAdapter liveBroadcastListAdapter;

    private XRecyclerView mLiveXRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<LiveBroadcastListEntity.DataBean> goodsList;
    /**
     * Pages start at 1 and reach the presenter as text through getPageNo; limit is already text.
     */
    private int page = 1;
    private String limit = "20";

    private String tradeId, liveTitle;

    /**
     * 进行传输数据
     *
     * @param liveTitle 搜索内容
     */
    public LiveBroadcastListFragmentUI newInstance(String tid, String liveTitle) {
        // Sets fields on this existing instance and returns it, so it must run before initData
        // sends the first request, because the presenter reads tradeId and liveTitle through the
        // getters.
        this.tradeId = tid;
        this.liveTitle = liveTitle;
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_live_broadcast_list;
    }

    @Override
    protected void initMethod(View mContentView) {
        // initView must come first, because initData uses both views it looks up.
        initView(mContentView);
        initData();
    }

    private void initView(View mContentView) {
        smartRefreshLayout = (SmartRefreshLayout)mContentView.findViewById(R.id.smartRefreshLayout);
        mLiveXRecyclerView = (XRecyclerView) mContentView.findViewById(R.id.mLiveRecyclerview);
    }

    private void initData() {
        // The list exists before the first request so the result callback has a list to append to.
        goodsList = new ArrayList<>();
        listPresenter = new LiveBroadcastListPresenter(getContext(), this);
        listPresenter.getLiveRoomListRequestMsg();

        // Refresh and load-more gestures come from smartRefreshLayout, set up at the end of this
        // method.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mLiveXRecyclerView);
        liveBroadcastListAdapter = new LiveBroadcastListAdapter(getContext());
        mLiveXRecyclerView.setAdapter(liveBroadcastListAdapter);
        liveBroadcastListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                LiveBroadcastListEntity.DataBean data = (LiveBroadcastListEntity.DataBean) item;
                Intent intent = new Intent(getContext(), LiveVideoCourseUI.class);
                intent.putExtra("liveRoomId",data.getId());
                intent.putExtra("liveCode",data.getLiveCode());
                intent.putExtra("liveCover",data.getLiveCover());
                // Concatenating an empty string sends the trial time as a String extra, so the
                // receiving screen must read it as a string.
                intent.putExtra("freeViewingTime",data.getFreeViewingTime()+"");
                getContext().startActivity(intent);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The increment precedes the request because the presenter reads the page through
        // getPageNo. The footer closes at once, not when the response arrives.
        page++;
        listPresenter.getLiveRoomListRequestMsg();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the page and clearing the list makes the next result replace the rows: after
        // three pages of 20 the list holds 60, and refresh brings it back to 20.
        page = 1;
        if (goodsList != null) {
            goodsList.clear();
        }
        listPresenter.getLiveRoomListRequestMsg();
        refreshlayout.finishRefresh();
    }

    @Override
    public String getTradeId() {
        return tradeId;
    }

    @Override
    public String getLiveTitle() {
        return liveTitle;
    }

    @Override
    public String getPageNo() {
        return page + "";
    }

    @Override
    public String getLimit() {
        return limit;
    }

    @Override
    public void resultGetLiveRoomListMsg(LiveBroadcastListEntity liveBroadcastListEntity) {
        // Results accumulate: a second page of 20 added to the first gives 40 entries, and the
        // adapter gets the whole list each time.
        goodsList.addAll(liveBroadcastListEntity.getData());
        liveBroadcastListAdapter.setListAll(goodsList);
    }

    @Override
    protected void onHidden(boolean hidden) {

    }
}
