/*
 * Wallet screen with two tabs, "提现记录" and "收入记录", paged by a ViewPager under a TabLayout.
 * initMethod binds the views and registers this activity as their click listener. It then calls
 * tabSelect, which builds the fragment and title lists in parallel and hands both to
 * TypePageAdapter before linking the tabs. onClick handles three buttons: back closes the screen,
 * walletButton opens WithdrawDepositUI, and withdrawText opens CashAccountManageUI.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.WithdrawalRecordFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.TypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *@ClassName WalletUI
 *@Description --钱包
 */

public class WalletUI extends BaseMainUI implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView titleText,withdrawText,walletButton;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TypePageAdapter mTypeAdapter;
    private List<Fragment> mFragments;
    private List<TypeListEntity.DataBean> mTitles;

    @Override
    protected int initLayout() {
        return R.layout.ui_wallet;
    }
    private void initView() {
        backLayout=findViewById(R.id.backLayout);
        titleText=findViewById(R.id.titleText);
        withdrawText=findViewById(R.id.withdrawText);//提现账户管理
        mTabLayout=findViewById(R.id.type_tablayout);
        mViewPager=findViewById(R.id.type_viewpager);
        walletButton=findViewById(R.id.walletButton);

        // These three views are the only ones routed to onClick; its switch matches exactly their
        // ids.
        walletButton.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }
    private void initData() {

    }

    /**
     * mFragments and mTitles must have the same length and order, because the adapter shows
     * fragment i under title i.
     */
    private void tabSelect(){
        mFragments = new ArrayList<>();

        mFragments.add(new WithdrawalRecordFragmentUI().newInstance(0));
        mFragments.add(new WithdrawalRecordFragmentUI().newInstance(0));
        mTitles = new ArrayList<>();
        // Only the name is set on each DataBean; it serves here purely as a tab label holder.
        TypeListEntity.DataBean bean1 = new TypeListEntity.DataBean();
        bean1.setName("提现记录");
        mTitles.add(bean1);
        bean1 = new TypeListEntity.DataBean();
        bean1.setName("收入记录");
        mTitles.add(bean1);

        // The limit equals the page count, 2, so both pages stay in memory while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mTypeAdapter = new TypePageAdapter(getSupportFragmentManager());
        mTypeAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mTypeAdapter);
        // MODE_FIXED gives the two tabs equal width instead of a scrollable strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // The first color is for unselected tabs and the second for the selected tab.
        mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page at the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    @Override
    protected void initMethod() {
        initView();
        initData();
        tabSelect();
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backLayout:
                finish();//返回
                break;
            case R.id.walletButton:
                gotoActivity(WithdrawDepositUI.class);
                break;
            case R.id.withdrawText:
                gotoActivity(CashAccountManageUI.class);
                break;
        }
    }
}
