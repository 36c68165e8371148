/*
 * Adds nothing to ClassifyTypePageAdapter; its pages and titles are also given through setData.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * 功    能：视频课程（目录、评价、详情）的 Tab 页适配器
 */
public class VideoCourseTypePageAdapter extends ClassifyTypePageAdapter {
    public VideoCourseTypePageAdapter(FragmentManager fm) {
        super(fm);
    }
}
