/*
 * Gives a register presenter the phone, code and two password inputs, plus result callbacks for
 * both requests.
 */
package com.example.administrator.xinxuetu.ui.register.view;

import android.widget.EditText;

public interface RegisterView {
    EditText getRegisterPhone();
    EditText getRegisterCode();
    EditText getRegisterPass();
    EditText getRegisterAffirmPass();
    void codeRequestBackResult();//验证码回调结果
    void registerRequestBackResult();//注册回调结果
}
