/*
 * Contract through which the presenter reads the four input fields and reports request results.
 */
package com.example.administrator.xinxuetu.ui.forgetpass.view;

import android.widget.EditText;

public interface ForgetView {
    EditText getForgetPhone();

    EditText getForgetCode();

    EditText getForgetNewPass();

    EditText getForgetAffirmPass();

    void codeRequestBackResult();

    void forgetRequestBackResult();
}
