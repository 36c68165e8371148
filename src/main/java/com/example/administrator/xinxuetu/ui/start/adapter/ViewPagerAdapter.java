/*
 * Serves one Fragment per page from a list the caller supplies; the page count is the list size,
 * or zero while the list is null.
 */
package com.example.administrator.xinxuetu.ui.start.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功    能：引导页适配器，每页一个引导 Fragment；带标题的 Tab 页适配器都由它派生
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragment;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mListFragment) {
        super(fm);
        this.mListFragment = mListFragment;
    }

    /**
     * Replaces the list without refreshing the pager, so the caller must then call
     * notifyDataSetChanged, as ClassifyTypePageAdapter.setData does.
     */
    protected void setFragments(List<Fragment> mListFragment) {
        this.mListFragment = mListFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        return mListFragment == null ? 0 : mListFragment.size();
    }
}
