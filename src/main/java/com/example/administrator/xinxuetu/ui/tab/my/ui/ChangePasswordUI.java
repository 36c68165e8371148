/*
 * Lets the user change their password with old, new and confirmation fields. The activity is its
 * own click listener and is passed to ChangePasswordPresenter as the view. A tap on the submit
 * button asks the presenter to send the request. The three EditText widgets are exposed through
 * the view getters. When the result returns, resultChangePassMsg shows the server's message and
 * closes the screen.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.register.entity.RegisterEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.ChangePasswordPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.ChangePasswordView;
import com.kwinbon.projectlibrary.util.ToastUtil;

/**
 *
 * @描述 更改密码Ui
 */

public class ChangePasswordUI extends BaseMainUI implements View.OnClickListener, ChangePasswordView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private EditText oldPassEdit;
    private EditText newPassEdit;
    private EditText affirmPassEdit;
    private TextView submitChangeButton;
    private ChangePasswordPresenter passwordPresenter;

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        oldPassEdit = (EditText) findViewById(R.id.oldPassEdit);
        newPassEdit = (EditText) findViewById(R.id.newPassEdit);
        affirmPassEdit = (EditText) findViewById(R.id.affirmPassEdit);
        submitChangeButton = (TextView) findViewById(R.id.submitChangeButton);
        // The listener is registered here. passwordPresenter is only created later in initData,
        // which initMethod runs right after.
        submitChangeButton.setOnClickListener(this);
    }

    private void initData() {
        initTitle(titleText, "修改密码");
        leftAndRightTextListener(backText, backLayout, "", true);
        passwordPresenter = new ChangePasswordPresenter(this, this);
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected int initLayout() {
        return R.layout.ui_change_password;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is wired to this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.submitChangeButton://提交修改密码
                passwordPresenter.requestChangePassWordMsg();
                break;
        }
    }

    /**
     * The getters return the widgets themselves, not their text, so the caller reads whatever text
     * is in them when it asks.
     */
    @Override
    public EditText getOldPass() {
        return oldPassEdit;
    }

    @Override
    public EditText getNewPass() {
        return newPassEdit;
    }

    @Override
    public EditText getAffirm() {
        return affirmPassEdit;
    }

    @Override
    public void resultChangePassMsg(RegisterEntity msg) {
        ToastUtil.show(this, msg.getMsg());
        finish();
    }
}
