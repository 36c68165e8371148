/*
 * Credits screen showing the user's current credit count and two tabs, credit detail and credit
 * rules, backed by a ViewPager. initMethod only binds views and click handlers. Each initResume
 * call requests the credit count again and rebuilds the fragments, titles and pager adapter. The
 * count is displayed in resultUserCreditMsg, and the detail and rule callbacks do nothing here.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.CreditsDetailFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.CreditsRegulationFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyCreditsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCreditsView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.TypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** 我的学分 */
public class MyCreditsUI extends BaseMainUI implements View.OnClickListener , MyCreditsView{

    private RelativeLayout backLayout;
    private TextView titleText,creditsText,withdrawText;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * mFragments and mTitles are handed to the adapter together, so their order must match: index
     * 0 is the detail fragment and its title, and index 1 is the rule fragment and its title.
     */
    private List<Fragment> mFragments;//fragment数据源
    private List<TypeListEntity.DataBean> mTitles;//tab标题数据源
    private TypePageAdapter mTypeAdapter;

    private void initView(){
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        creditsText = (TextView) findViewById(R.id.creditsText);
        withdrawText = (TextView) findViewById(R.id.withdrawText);

        mTabLayout = (TabLayout) findViewById(R.id.type_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.type_viewpager);

        withdrawText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private MyCreditsPresenter creditsPresenter;
    /**
     * A new presenter is created on each call and the count is requested at once. The reply is
     * shown by resultUserCreditMsg.
     */
    private void initData(){
        creditsPresenter = new MyCreditsPresenter(this,this);
        creditsPresenter.creditCountGetCreditByUserIdMsg();
    }

    /** tabLayout */
    private void tabSelect(){
        // Both lists are replaced with new objects on each call, so the pager receives fresh
        // fragments and a fresh adapter every time tabSelect runs.
        mFragments = new ArrayList<>();
        mFragments.add(new CreditsDetailFragmentUI().newInstance());
        mFragments.add(new CreditsRegulationFragmentUI().newInstance());

        mTitles = new ArrayList<>();
        TypeListEntity.DataBean mData = new TypeListEntity.DataBean();
        mData.setName("学分明细");
        mTitles.add(mData);

        TypeListEntity.DataBean mData1 = new TypeListEntity.DataBean();
        mData1.setName("学分规则");
        mTitles.add(mData1);

        // The offscreen limit equals the tab count, here 2, so neither page is destroyed while the
        // other is shown.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mTypeAdapter = new TypePageAdapter(getSupportFragmentManager());
        mTypeAdapter.setData(mFragments,mTitles);
        mViewPager.setAdapter(mTypeAdapter);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。

        // The first color is for unselected tabs and the second is for the selected tab.
        mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
    public void onClick(View view) {
        // withdrawText opens CreditsRechargeUI and the back layout closes the screen. Other ids
        // are ignored.
        switch (view.getId()){
            case R.id.backLayout:
                finish();
                break;
            case R.id.withdrawText:
                gotoActivity(CreditsRechargeUI.class);
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_my_credits;
    }

    @Override
    protected void initMethod() {
        initView();
    }

    @Override
    protected void initResume() {
        initData();
        tabSelect();
    }

    @Override
    public void resultCreditDetailMsg(CreditsDetailEntity entity) {

    }

    @Override
    public void resultCreditRegulationMsg(CreditsRegulationEntity entity) {

    }

    @Override
    public void resultUserCreditMsg(UserCreditEntity entity) {
        // The cast to int drops any fraction before display, so a credit of 12.7 would show as 12.
        creditsText.setText(((int)entity.getData().getNowCredit())+"");
    }
}
