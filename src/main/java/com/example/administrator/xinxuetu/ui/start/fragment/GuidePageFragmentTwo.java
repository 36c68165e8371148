/*
 * Second guide page, which only supplies its layout resource to the base fragment class; it looks
 * up no views and every other hook is empty.
 */
package com.example.administrator.xinxuetu.ui.start.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;

public class GuidePageFragmentTwo extends BaseMainFragmentUI {
    @Override
    protected int initLayout() {
        return R.layout.fragment_ui_guide_page_two;
    }

    @Override
    protected void initMethod(View view) {
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

}
