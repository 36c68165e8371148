/*
 * Uses the same empty-then-filled scheme as the live category tabs, but takes its titles from a
 * plain string array passed in with the fragments.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.xinxuetu.ui.start.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：我的订单 Tab 页适配器（全部、已付款、未收货、已收货）
 */
public class OrderTypePageAdapter extends ViewPagerAdapter {
    private String[] mTitles;

    public OrderTypePageAdapter(FragmentManager fm) {
        super(fm, new ArrayList<Fragment>());
    }

    public void setData(List<Fragment> mFragments, String[] mTitles) {
        setFragments(mFragments);
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A direct array index: the array must be at least as long as the fragment list, or a page
        // beyond it throws.
        return mTitles[position];
    }
}
