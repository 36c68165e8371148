/*
 * Builds the home tab: a refreshable news list below a header that is filled step by step through
 * a chain of presenter requests. Each result callback fills one part of the header and then starts
 * the next request, in this order: banner type 2, then type 6 for the community block, then the
 * text broadcast, the type buttons and finally the news list. The newType field carries the state
 * between the two banner steps and is exposed through getNewType. Pulling to refresh starts the
 * chain again from the first banner request.
 */
package com.example.administrator.xinxuetu.ui.tab.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.HomeAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.InformEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.JournalismEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.HomePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.SearchIndustryUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.WebViewUI;
import com.example.administrator.xinxuetu.ui.tab.home.utils.HomeHeaderView;
import com.example.administrator.xinxuetu.ui.tab.home.view.HomeView;
import com.example.administrator.xinxuetu.utils.ActionBarColor;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeFragmentUI extends BaseMainFragmentUI implements OnRefreshListener, View.OnClickListener, HomeView {

    private LinearLayout applyLayout, searchImage;

    private SmartRefreshLayout smartRefreshLayout;

    private XRecyclerView mHomeRecyclerview;

    // 头部文件布局
    private View headerView;
    private HomeAdapter homeAdapter;

    /**
     * Marks which banner answer is expected: "2" for the carousel, "6" for the community block,
     * and empty once both have arrived.
     */
    private String newType = "";

    private HomePresenter homePresenter;

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_home;
    }

    private void initView(View view) {
        // The fragment's root view is kept as the header view, so HomeHeaderView receives the
        // whole root layout for every header section.
        this.headerView = view;
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mHomeRecyclerview = view.findViewById(R.id.mHomeRecyclerview);
        applyLayout = view.findViewById(R.id.applyLayout);
        searchImage = view.findViewById(R.id.searchImage);

        applyLayout.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }

    public void initData() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        // Must be "2" before the first request so that resutlBannerMsg treats the first answer as
        // the carousel.
        newType = "2";
        homePresenter = new HomePresenter(getContext(), loadingDialog, this);
        homePresenter.requestBannerMsg();
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mHomeRecyclerview);
        HomeHeaderView.getInstance().floatingPlatenView(getContext(), headerView); // 添加头部内容
        homeAdapter = new HomeAdapter(getContext());
        mHomeRecyclerview.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The cast matches the list passed to setListAll in resutlJournalismMsg. The four
                // extras use the same keys as the ad dialog in TabActivity.
                JournalismEntity.DataBean dataBean = (JournalismEntity.DataBean) data;
                Intent intent = new Intent(getContext(), WebViewUI.class);
                intent.putExtra("url", dataBean.getUrl());
                intent.putExtra("details", dataBean.getDetails());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("cover", dataBean.getCover());
                getContext().startActivity(intent);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        ActionBarColor.setStatusBar(getActivity());
    }

    @Override
    protected void onHidden(boolean isSupport) {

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applyLayout:
                gotoActivity(ApplyUI.class);
                break;
            case R.id.searchImage:
                gotoActivity(SearchIndustryUI.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        HomeHeaderView.getInstance().floatingPlatenView(getContext(), headerView); // 添加头部内容
        newType = "2";
        // Resets newType to "2" so the restarted chain fills the carousel again first.
        homePresenter.requestBannerMsg();

        // Called right after the requests are sent, so the refresh header closes without waiting
        // for any result callback.
        refreshLayout.finishRefresh();
    }

    @Override
    public String getNewType() {
        return newType;
    }

    @Override
    public void resutlBannerMsg(BannerEntity entity) {
        // 轮播图广告
        if (!SdkStrUtil.isEmpty(newType) && newType.equals("2")) {
            // With "2", the answer fills the carousel and type "6" is requested next. That answer
            // then takes the else branch, fills the community block, clears newType and moves on
            // to the text broadcast. Any other value, including empty, also takes the else branch.
            HomeHeaderView.getInstance().bannerInit(getContext(), headerView, entity.getData());
            newType = "6";
            homePresenter.requestBannerMsg();
        } else {
            HomeHeaderView.getInstance().communityInit(getContext(), headerView, entity.getData());
            newType = "";
            homePresenter.requestInformMsg();
        }
    }

    @Override
    public void resutlInformMsg(InformEntity entity) {
        // 文本广播
        HomeHeaderView.getInstance().textBannerInit(getContext(), headerView, entity);

        // Each callback starts the next request, so a failed step stops the rest of the header and
        // the news list from loading.
        homePresenter.requestTypeButtonMsg();
    }

    @Override
    public void resutlTypeButtonMsg(TypeButtonEntity entity) {
        // 按钮类型
        HomeHeaderView.getInstance().typeButtonInit(getContext(), headerView, entity);
        // Last request of the chain; its result fills the list through the adapter.
        homePresenter.requestJournalismMsg();
    }

    @Override
    public void resutlJournalismMsg(JournalismEntity entity) {
        // 快讯入驻企业
        homeAdapter.setListAll(entity.getData());
    }

}
