/*
 * Builds the live-broadcast tab: it binds its views, creates a LiveBroadcastPresenter that answers
 * through the LiveBroadcastView callbacks, and fills a room list whose items open
 * LiveVideoCourseUI. initData reads the fields that initView sets, so initMethod must run before
 * initStartMethod. When the category list arrives, typeListData builds one
 * LiveBroadcastListFragmentUI page per category in a ViewPager tied to the TabLayout. A
 * pull-to-refresh asks the presenter for the room list again, and the reply goes to the room
 * adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.AllLiveRoomListAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.TypeLivePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.fragment.LiveBroadcastListFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.presenter.LiveBroadcastPresenter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.ui.LiveVideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveBroadcastView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：直播
 */
public class LiveBroadcastFragmentUI extends BaseMainFragmentUI implements LiveBroadcastView, OnRefreshListener {

    //tabLayout与ViewPager
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds one page per category, in the same order as the category list that is handed to the
     * page adapter with it.
     */
    private List<Fragment> mFragments;
    private TypeLivePageAdapter pageAdapter;

    //标题
    private TextView titleText;
    //视频列表刷新
    private SmartRefreshLayout smartRefreshLayout;
    //视频列表
    private XRecyclerView mLiveXRecyclerView;
    //Presenter
    private LiveBroadcastPresenter broadcastPresenter;

    /**
     * Created in initData. resultLiveRoomGetLiveRoomMsg writes into it, so that callback depends
     * on initData having run first.
     */
    private AllLiveRoomListAdapter liveRoomListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_live_broadcast;
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    @Override
    protected void initStartMethod() {
        initData();
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        titleText = view.findViewById(R.id.titleText);
        mTabLayout = view.findViewById(R.id.type_tablayout);
        mViewPager = view.findViewById(R.id.type_viewpager);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mLiveXRecyclerView = (XRecyclerView) view.findViewById(R.id.mLiveRecyclerview);
    }

    /**
     * 加载数据
     */
    private void initData() {
        titleText.setText("直播");
        // The presenter gets this fragment as its view, so its replies come back through the
        // LiveBroadcastView methods at the end of this class.
        broadcastPresenter = new LiveBroadcastPresenter(getContext(), this);
        broadcastPresenter.liveRoomGetLiveRoomRequestMsg();

        // Sets up the recycler without its own refresh, because pulling to refresh is handled by
        // the surrounding SmartRefreshLayout.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mLiveXRecyclerView);
        liveRoomListAdapter = new AllLiveRoomListAdapter(getContext());
        mLiveXRecyclerView.setAdapter(liveRoomListAdapter);
        liveRoomListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Items are the DataBean objects passed in by resultLiveRoomGetLiveRoomMsg. The
                // room id, code, cover and free viewing time are sent as extras, and the last one
                // is turned into a String by concatenation whatever its type, so 300 becomes
                // "300".
                LiveBroadcastListEntity.DataBean bean = (LiveBroadcastListEntity.DataBean) item;
                Intent intent = new Intent(getContext(), LiveVideoCourseUI.class);
                intent.putExtra("liveRoomId", bean.getId());
                intent.putExtra("liveCode", bean.getLiveCode());
                intent.putExtra("liveCover", bean.getLiveCover());
                intent.putExtra("freeViewingTime", bean.getFreeViewingTime() + "");
                getContext().startActivity(intent);
            }
        });

        // Registering this fragment as the listener routes each pull gesture to onRefresh.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 为viewPager做准备工作
     */
    private void typeListData(List<LiveBroadcastEntity.DataBean> mDatas) {
        // A null or empty list builds no pages and shows the server-error toast instead.
        if (mDatas != null && mDatas.size() > 0) {
            mFragments = new ArrayList<Fragment>();
            //准备数据
            for (int i = 0; i < mDatas.size(); i++) {
                LiveBroadcastListFragmentUI sortListFragmentUI = new LiveBroadcastListFragmentUI();
                mFragments.add(sortListFragmentUI.newInstance(mDatas.get(i).getId() + "", mDatas.get(i).getName()));
            }
            // Keeps every category page alive off screen. With 6 categories the limit is 6, so
            // swiping between tabs never rebuilds a page fragment.
            mViewPager.setOffscreenPageLimit(mDatas.size());
            //初始化适配器
            pageAdapter = new TypeLivePageAdapter(getChildFragmentManager());
            //数据
            pageAdapter.setData(mFragments, mDatas);
            //配置适配器
            mViewPager.setAdapter(pageAdapter);
            // Five or more categories give a scrollable tab strip. Four or fewer share the width
            // evenly.
            if (mDatas.size() > 4) {
                //滚动模式
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                //充满模式
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            //将TabLayout与ViewPager进行关联
            mTabLayout.setupWithViewPager(mViewPager);
            // The first colour is for unselected tabs and the second is for the selected tab.
            mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
            //监听
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //选中时切换到对应viewpager列表
                    mViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            ToastUtil.show(getContext(), ConstantClass.getInstance().servers_abnormal);
        }
    }

    /**
     * LiveBroadcastPresenter回调
     */
    @Override
    public void resultlLiveBroadcastBataGridMsg(LiveBroadcastEntity mResultEntity) {
        //判断是否有数据
        if (mResultEntity.getData().size() > 0) {
            // A non-empty category list builds the tabs. An empty one shows a hint dialog and
            // creates no pages.
            typeListData(mResultEntity.getData());
        } else {
            SwtsDialog.examAnswerHintDialog(getContext(), ConstantClass.getInstance().warmPrompt, "暂时没有直播内容", null);
        }
    }

    @Override
    public void resultLiveRoomGetLiveRoomMsg(LiveBroadcastListEntity mResultEntity) {
        liveRoomListAdapter.setListAll(mResultEntity.getData());
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        // Only the room list is requested again, and the category tabs stay as they were built.
        // finishRefresh is called right after the request is sent, so the header closes without
        // waiting for the reply.
        broadcastPresenter.liveRoomGetLiveRoomRequestMsg();
        mRefreshLayout.finishRefresh();
    }
}
