/*
 * Withdrawal screen showing an account name, an amount field and a withdraw button, titled "提现"
 * with the shared back-text handling. initMethod binds the views in initView first, because
 * initData then sets the title and back listener on them.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;

/**
 *@ClassName WithdrawDepositUI
 *@Description --提现
 */

public class WithdrawDepositUI extends BaseMainUI {

    private LinearLayout backLayout;
    private TextView backText,titleText,withdrawButton,accountName;
    private EditText withdrawMoney;

    @Override
    protected int initLayout() {
        return R.layout.ui_withdraw_deposit;
    }
    private void initView() {
        backLayout=findViewById(R.id.backLayout);
        backText=findViewById(R.id.backText);
        titleText=findViewById(R.id.titleText);
        accountName=findViewById(R.id.accountName);
        // The amount is entered as free text in this EditText; nothing on this screen reads or
        // parses it.
        withdrawMoney=findViewById(R.id.withdrawMoney);//提现金额
        withdrawButton=findViewById(R.id.withdrawButton);

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    private void initData() {
        initTitle(titleText,"提现");
        leftAndRightTextListener(backText,backLayout,"",true);

    }
    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }
}
