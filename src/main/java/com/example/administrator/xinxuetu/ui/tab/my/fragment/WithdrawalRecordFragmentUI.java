/*
 * Shows the withdrawal record layout and does no setup in initMethod; newInstance only stores an
 * int in cid and returns this instance.
 */
package com.example.administrator.xinxuetu.ui.tab.my.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;

/**
 * Description  提现记录
 */

public class WithdrawalRecordFragmentUI extends BaseMainFragmentUI {

    private int cid = 0;

    public WithdrawalRecordFragmentUI newInstance(int cid) {

        this.cid = cid;
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_withdrawalrecord;
    }

    @Override
    protected void initMethod(View rootView) {

    }

    @Override
    protected void initStartMethod() {
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

}
