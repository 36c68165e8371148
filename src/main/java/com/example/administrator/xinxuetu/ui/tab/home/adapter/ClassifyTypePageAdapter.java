/*
 * Adds page titles to the fragment pager: it starts with no pages, and setData installs the
 * fragments and their titles together, then refreshes the pager.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.xinxuetu.ui.start.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：分类、题库、服务评价的 Tab 页适配器
 */
public class ClassifyTypePageAdapter extends ViewPagerAdapter {
    private List<String> mTitles;

    public ClassifyTypePageAdapter(FragmentManager fm) {
        super(fm, new ArrayList<Fragment>());
    }

    public void setData(List<Fragment> mFragments, List<String> mTitles) {
        setFragments(mFragments);
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragments' index, so mTitles must be set and at least as long as the
        // fragment list.
        return mTitles.get(position);
    }
}
