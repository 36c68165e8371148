package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：商城分类、学分、钱包的 Tab 页适配器，Tab 标题取分类名称
 */
public class TypePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<TypeListEntity.DataBean> mTitles = new ArrayList<>();

    public TypePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> mFragments, List<TypeListEntity.DataBean> mTitles) {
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
