/*
 * Login screen that collects a phone number and password and hands them to a LoginPresenter,
 * serving as its LoginView. initMethod wires the views first and then builds the presenter.
 * onClick routes taps on register, login, password visibility, forgot password and agreement.
 * Login runs only when the write-storage permission is granted and the agreement box is checked;
 * on success, loginResult opens the tab screen and closes this one.
 */
package com.example.administrator.xinxuetu.ui.login.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.forgetpass.ui.ForgetPassUI;
import com.example.administrator.xinxuetu.ui.login.presenter.LoginPresenter;
import com.example.administrator.xinxuetu.ui.login.view.LoginView;
import com.example.administrator.xinxuetu.ui.register.ui.RegisterUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.utils.APPUtils;
import com.kwinbon.projectlibrary.util.ToastUtil;

/*
    作用 ：登录界面
*/
public class LoginUI extends BaseMainUI implements View.OnClickListener, LoginView {
    private EditText editPhone, editPass;
    private TextView registerButton, forgetPassButton, loginButton, xieyiText;
    /**
     * Whether the password is currently shown as plain text; it starts false and each tap on the
     * eye icon flips it.
     */
    private boolean showBool = false;
    private CheckBox checkBoxSelecr;
    private LoginPresenter loginPresenter;
    private ImageView showAndClosePass;

    private void initView() {
        editPhone = (EditText) findViewById(R.id.editPhone);
        editPass = (EditText) findViewById(R.id.editPass);
        registerButton = (TextView) findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        loginButton = (TextView) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        showAndClosePass = (ImageView) findViewById(R.id.showAndClosePass);
        showAndClosePass.setOnClickListener(this);
        forgetPassButton = (TextView) findViewById(R.id.forgetPassButton);
        forgetPassButton.setOnClickListener(this);
        xieyiText = (TextView) findViewById(R.id.xieyiText);
        xieyiText.setOnClickListener(this);
        checkBoxSelecr = (CheckBox) findViewById(R.id.checkBoxSelecr);
    }

    private void initData() {
        // The text is nine characters long, so the span from index 6 to sp3.length() = 9 covers
        // exactly the last three characters.
        SpannableString sp3 = new SpannableString("还没有账号？去注册");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#27cbfe"));
        //“去注册”着色
        sp3.setSpan(foregroundColorSpan, 6, sp3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        registerButton.setText(sp3);
        APPUtils.getInstance().notification(this);
        // Built after initView because, when login is tapped, the presenter reads editPhone and
        // editPass through getLoginPhone and getLoginPass.
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_login;
    }

    @Override
    protected void initMethod() {
        // initView must come first: initData sets text on registerButton, which is null until
        // findViewById runs.
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerButton:
                // Registration, like login, requires the agreement box to be checked; the
                // forgot-password and agreement screens do not.
                if (checkBoxSelecr.isChecked()) {
                    gotoActivity(RegisterUI.class);
                } else {
                    ToastUtil.show(this, "请勾选隐私政策与用户协议");
                }

                break;
            case R.id.loginButton:
                // Only the write permission is checked, but when it is missing, read and write are
                // requested together with request code 100. That tap then ends without attempting
                // login, so the user must tap again after granting.
                int hasWriteStoragePermissionRES = ContextCompat.checkSelfPermission(LoginUI.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermissionRES == PackageManager.PERMISSION_GRANTED) {
                    if (checkBoxSelecr.isChecked()) {
                        loginPresenter.loginMsg();
                    } else {
                        ToastUtil.show(this, "请勾选隐私政策与用户协议");
                    }
                } else {
                    ActivityCompat.requestPermissions(LoginUI.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
                break;
            case R.id.showAndClosePass:
                // HideReturnsTransformationMethod shows the characters in clear text and
                // PasswordTransformationMethod masks them again; the icon is swapped to match.
                if (!showBool) {
                    //显示密码
                    editPass.setTransformationMethod(HideReturnsTransformationMethod                                                            .getInstance());
                    showAndClosePass.setImageResource(R.drawable.open_eyes_bg);
                    showBool = true;
                } else {
                    //隐藏密码
                    editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showAndClosePass.setImageResource(R.drawable.close_eyes_bg);
                    showBool = false;
                }
                break;
            case R.id.forgetPassButton:
                gotoActivity(ForgetPassUI.class);
                break;
            case R.id.xieyiText:
                gotoActivity(AgreementUI.class);
                break;
        }
    }

    @Override
    public boolean isAutoLogin() {
        // Always false here, so the presenter reads the two EditText fields and never calls
        // getSavePhone or getSavePass on this view.
        return false;
    }

    @Override
    public void loginFailed() {
    }

    @Override
    public String getSavePhone() {
        return null;
    }

    @Override
    public String getSavePass() {
        return null;
    }

    @Override
    public EditText getLoginPhone() {
        return editPhone;
    }

    @Override
    public EditText getLoginPass() {
        return editPass;
    }

    @Override
    public void loginResult() {
        // Calling finish() after starting TabActivity removes the login screen, so Back from the
        // tabs does not return here.
        gotoActivity(TabActivity.class);
        finish();
    }
}
