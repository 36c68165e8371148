/*
 * Pairs a list of fragments with a list of category entries, so that each pager page is one
 * fragment. The page's tab title is the name of the entry at the same position. The adapter starts
 * empty; setData swaps both lists at once and then asks the pager to redraw.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.xinxuetu.ui.start.adapter.ViewPagerAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：商城分类、学分、钱包的 Tab 页适配器，Tab 标题取分类名称
 */
public class TypePageAdapter extends ViewPagerAdapter {
    private List<TypeListEntity.DataBean> mTitles;

    public TypePageAdapter(FragmentManager fm) {
        // The fragment list starts empty and mTitles stays null until setData runs.
        super(fm, new ArrayList<Fragment>());
    }

    public void setData(List<Fragment> mFragments, List<TypeListEntity.DataBean> mTitles) {
        setFragments(mFragments);
        this.mTitles = mTitles;
        // Called after both lists are set, so the pager rereads the pages and titles together.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so mTitles must have an entry for every fragment;
        // a shorter list throws IndexOutOfBoundsException.
        return mTitles.get(position).getName();
    }
}
