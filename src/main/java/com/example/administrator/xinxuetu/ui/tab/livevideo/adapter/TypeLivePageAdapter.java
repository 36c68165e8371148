/*
 * Starts with an empty fragment list and waits for setData, which swaps in the fragments and the
 * category entries together and then refreshes the pager.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.xinxuetu.ui.start.adapter.ViewPagerAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：直播分类 Tab 页适配器，Tab 标题取分类名称
 */
public class TypeLivePageAdapter extends ViewPagerAdapter {
    private List<LiveBroadcastEntity.DataBean> mTitles;

    public TypeLivePageAdapter(FragmentManager fm) {
        super(fm, new ArrayList<Fragment>());
    }

    public void setData(List<Fragment> mFragments, List<LiveBroadcastEntity.DataBean> mTitles) {
        setFragments(mFragments);
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This indexes mTitles, so setData must have run and the list must have at least as many
        // entries as there are fragments.
        return mTitles.get(position).getName();
    }
}
