/*
 * Shows the first guide page by returning its layout to the base fragment class and looking up its
 * image view once the view reaches initMethod; the other hooks are empty.
 */
package com.example.administrator.xinxuetu.ui.start.fragment;

import android.view.View;
import android.widget.ImageView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;

public class GuidePageFragmentOne extends BaseMainFragmentUI {
    private ImageView imageView;

    @Override
    protected int initLayout() {
        return R.layout.fragment_ui_guide_page_one;
    }

    @Override
    protected void initMethod(View view) {
        imageView = (ImageView) view.findViewById(R.id.imageView);

    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

}
