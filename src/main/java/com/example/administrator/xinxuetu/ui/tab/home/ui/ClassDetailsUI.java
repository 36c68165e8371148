/*
 * Shows one class's details: the title and body text come from the className and
 * classDetailsContent extras of the launching intent.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;

public class ClassDetailsUI extends BaseMainUI {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    /**
     * Both public fields start as "" but initData overwrites them with the intent extras, which
     * are null when an extra is absent.
     */
    public String className="";
    public String classDetailsContent="";
    private TextView classDetailsText;

    //初始化布局
    @Override
    protected int initLayout() {
        return R.layout.ui_class_details;
    }

    //初始化控件
    public void initView(){
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        classDetailsText = (TextView) findViewById(R.id.classDetailsText);
    }

    /**
     * Must run after initView, because it writes into the title and details TextViews that
     * initView looks up.
     */
    public void initData(){
        className = getIntent().getStringExtra("className");
        classDetailsContent = getIntent().getStringExtra("classDetailsContent");
        initTitle(titleText,className);
        leftAndRightTextListener(backText,backLayout,"",true);
        classDetailsText.setText(classDetailsContent);
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // initView runs first so every view is looked up before initData fills it.
        initView();
        initData();
    }
}
