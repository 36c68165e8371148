package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：分类、题库、服务评价的 Tab 页适配器
 * getItem returns the fragment instance handed to setData; the titles are the tab texts, by index.
 */
public class ClassifyTypePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public ClassifyTypePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> mFragments, List<String> mTitles) {
        this.mFragments = mFragments;
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
