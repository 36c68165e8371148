/*
 * Declares the two register actions the presenter implements: requesting a verification code and
 * submitting registration.
 */
package com.example.administrator.xinxuetu.ui.register.model;

public interface RegisterModel {

    /**
     * 获取验证码
     */
    void getCodeMsg();

    /**
     * 注册请求
     */
    void requestRegisterMsg();
}
