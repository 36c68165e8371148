/*
 * Lets a presenter read the new, confirm and old password fields as EditText and return a
 * RegisterEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import android.widget.EditText;

import com.example.administrator.xinxuetu.ui.register.entity.RegisterEntity;

/**
 * 功能描述：修改密码类
 */

public interface ChangePasswordView {
    EditText getNewPass();
    EditText getAffirm();
    EditText getOldPass();
    void resultChangePassMsg(RegisterEntity registerEntity);
}
