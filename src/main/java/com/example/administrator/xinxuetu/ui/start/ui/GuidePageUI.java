/*
 * Hosts the three guide page fragments in a swipeable ViewPager. initMethod calls initView, which
 * builds one instance of each page and adds them to a list in the order one, two, three. It then
 * hands that list, with the support fragment manager, to a ViewPagerAdapter, so each page's
 * position follows its list index.
 */
package com.example.administrator.xinxuetu.ui.start.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.start.adapter.ViewPagerAdapter;
import com.example.administrator.xinxuetu.ui.start.fragment.GuidePageFragmentOne;
import com.example.administrator.xinxuetu.ui.start.fragment.GuidePageFragmentThree;
import com.example.administrator.xinxuetu.ui.start.fragment.GuidePageFragmentTwo;

import java.util.ArrayList;
import java.util.List;

public class GuidePageUI extends BaseMainUI {
    private ViewPager mViewPager;
    private PagerAdapter mPgAdapter;
    private List<Fragment> mListFragment = new ArrayList<>();
    private GuidePageFragmentOne mFragment1;
    private GuidePageFragmentTwo mFragment2;
    private GuidePageFragmentThree mFragment3;

    @Override
    protected int initLayout() {
        return R.layout.ui_guide_page;
    }

    @Override
    protected void initMethod() {
        initView();
    }

    public void initView() {
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
        mFragment1 = new GuidePageFragmentOne();
        mFragment2 = new GuidePageFragmentTwo();
        mFragment3 = new GuidePageFragmentThree();

        // Insertion order sets page order: index 0 is the first page and index 2 is the page with
        // the start button.
        mListFragment.add(mFragment1);
        mListFragment.add(mFragment2);
        mListFragment.add(mFragment3);
        mPgAdapter = new ViewPagerAdapter(getSupportFragmentManager(),mListFragment);
        mViewPager.setAdapter(mPgAdapter);
    }

    @Override
    protected void initResume() {

    }

}
