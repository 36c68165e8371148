/*
 * Declares the two forgot-password actions: requesting a verification code and resetting the
 * password.
 */
package com.example.administrator.xinxuetu.ui.forgetpass.model;

public interface ForgetModel {
    void getCodeMsg();
    void requestForgetMsg();
}
