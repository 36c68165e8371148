/*
 * Single callback, invoked with no data, for the logout outcome.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

/**
 * 功能描述：退出登录类
 */

public interface LogoutView {
    void resuleLogoutMsg();
}
