/*
 * Declares two parameterless void requests whose data travels outside their signatures.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface LogoutModel {
    void requestLogoutMsg();
    void creditCountFrontSaveMsg();
}
