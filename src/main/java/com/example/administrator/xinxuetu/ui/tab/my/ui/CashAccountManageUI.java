/*
 * Shows the withdrawal account management screen, which only finds its title and back views and
 * sets the title text and back behaviour when initMethod runs.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;

/**
 *
 * @描述 提现账户管理
 */

public class CashAccountManageUI extends BaseMainUI{

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
    }

    private void initData() {
        initTitle(titleText, "提现账户管理");
        leftAndRightTextListener(backText, backLayout, "", true);
    }

    @Override
    protected void initMethod() {
        // initView must run first, because initData uses the fields it assigns.
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected int initLayout() {
        return R.layout.ui_cash_account_manage;
    }
}
