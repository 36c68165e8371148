/*
 * Login model contract with one no-argument method, loginMsg.
 */
package com.example.administrator.xinxuetu.ui.login.model;

public interface LoginModel {
    void loginMsg();
}
