package com.example.administrator.xinxuetu.ui.login.view;

import android.widget.EditText;

/**
 * Contract between the login screen and its presenter; the saved phone and password are only
 * meaningful when isAutoLogin returns true.
 */
public interface LoginView {
    /**
     * 获取登录手机号对应的EditText
     * @return  返回手机号对应的EditText
     */
    EditText getLoginPhone();

    /**
     * 获取登录密码对应的EditText
     * @return  返回密码对应的EditText
     */
    EditText getLoginPass();

    /**
     * 判断是否是自动登录
     * @return true 登录提交数据是自动登录  false手动登录
     */
    boolean isAutoLogin();

    /**
     * 获取自动登录保存的手机号
     */
    String getSavePhone();

    /**
     * 获取自动登录保存的密码
     */
    String getSavePass();

    void loginResult();

    /**
     * 登录未成功（密码错误或网络失败）
     */
    void loginFailed();
}
