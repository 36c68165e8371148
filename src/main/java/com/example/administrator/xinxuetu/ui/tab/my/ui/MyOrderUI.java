/*
 * Shows the user's orders as four swipeable pages, one per order-status tab, under a titled header
 * with a back control. initMethod finds the views, sets the title and back handling, and then
 * builds the tabs. Each page is a MyOrderListFragmentUI created with a 1-based type number. The
 * pages and the titles go to an OrderTypePageAdapter, and the TabLayout is bound to the ViewPager
 * so that the tab titles come from the adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.OrderTypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.MyOrderListFragmentUI;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderUI extends BaseMainUI {

    private TextView mBackText;
    private LinearLayout mBackLayout;
    private TextView mTitleText;

    private TabLayout mTypeTablayout;
    private ViewPager mTypeViewpager;
    private OrderTypePageAdapter mTypeAdapter;
    private List<Fragment> mFragments;

    public void initView() {
        mBackText = (TextView) findViewById(R.id.backText);
        mBackLayout = (LinearLayout) findViewById(R.id.backLayout);
        mTitleText = (TextView) findViewById(R.id.titleText);

        mTypeTablayout = (TabLayout) findViewById(R.id.type_tablayout);
        mTypeViewpager = (ViewPager) findViewById(R.id.type_viewpager);
    }

    /**
     * 订单状态分类
     */
    private void initTabSwitch() {
        //给ViewPager设置适配器
        final String[] tabTitles = new String[]{"全部", "已付款", "未收货", "已收货"};
        // Fragment i gets type i + 1, so the tabs map to types 1, 2, 3 and 4 in title order. The
        // list order must match the titles array.
        mFragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            mFragments.add(new MyOrderListFragmentUI().newInstance(i + 1));
        }
        // The limit equals the tab count of 4, so every page stays alive after it is created and
        // switching tabs does not rebuild an order list.
        mTypeViewpager.setOffscreenPageLimit(tabTitles.length);
        mTypeAdapter = new OrderTypePageAdapter(getSupportFragmentManager());
        mTypeAdapter.setData(mFragments, tabTitles);
        mTypeViewpager.setAdapter(mTypeAdapter);

        //将TabLayout和ViewPager绑定在一起
        mTypeTablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so it must come
        // after setAdapter.
        mTypeTablayout.setupWithViewPager(mTypeViewpager);

        // The first color is for unselected tab text and the second is for the selected tab.
        mTypeTablayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));

        mTypeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换到选中Tab对应的页面
                mTypeViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void initData() {

    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // initView must run first, because the title, back handling and initTabSwitch all use the
        // views it finds.
        initView();
        initData();
        initTitle(mTitleText, "订 单");
        leftAndRightTextListener(mBackText, mBackLayout, "", true);
        //初始化Tab标题
        initTabSwitch();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_my_order;
    }
}
