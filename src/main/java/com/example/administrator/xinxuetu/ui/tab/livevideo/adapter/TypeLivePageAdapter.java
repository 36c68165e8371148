package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：直播分类 Tab 页适配器，Tab 标题取分类名称
 */
public class TypeLivePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<LiveBroadcastEntity.DataBean> mTitles = new ArrayList<>();

    public TypeLivePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> mFragments, List<LiveBroadcastEntity.DataBean> mTitles) {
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
        return mTitles.get(position).getName();
    }
}
