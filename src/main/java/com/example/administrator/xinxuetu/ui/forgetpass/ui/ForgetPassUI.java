/*
 * Password-recovery screen that binds the phone, new-password, confirm-password and code fields
 * and hands taps on the get-code and submit buttons to a ForgetPresenter. The presenter reads
 * input back through the ForgetView getters and reports through two callbacks.
 * codeRequestBackResult starts a 60-second MyCount countdown on the get-code button.
 * forgetRequestBackResult shows a success toast and closes the screen. Two eye icons toggle
 * plaintext display of each password field independently.
 */
package com.example.administrator.xinxuetu.ui.forgetpass.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.forgetpass.presenter.ForgetPresenter;
import com.example.administrator.xinxuetu.ui.forgetpass.view.ForgetView;
import com.kwinbon.projectlibrary.util.MyCount;
import com.kwinbon.projectlibrary.util.ToastUtil;

/**
 * 作用：找回密码界面
 */
public class ForgetPassUI extends BaseMainUI implements View.OnClickListener, ForgetView {
    private RelativeLayout backImageButton;
    private EditText forgerPassEditPhone;
    private EditText forgerPassEditPass;
    private EditText forgerPassAffirmEditPass;
    private EditText forgerEditCode;
    private TextView forgeroObtainCode;
    private TextView submitButton;
    /**
     * Each flag records whether its password field is currently shown as plaintext; both start
     * false, so the first tap reveals.
     */
    private Boolean showBooleanOne = false, showBooleanTwo = false;
    private ImageView showAndClosePassOne, showAndClosePassTwo;
    /**
     * 60 * 1 * 1000 = 60000 ms, so with the 1000 ms interval below the countdown covers 60
     * one-second steps.
     */
    private int millisInFuture = 60 * 1 * 1000;//单位毫秒
    private int countDownInterval = 1000;//间隔毫秒
    /**
     * Stays null until a code request succeeds; onDestroy checks it before cancelling.
     */
    private MyCount myCount;
    private ForgetPresenter forgetPresenter;

    private void initView() {
        backImageButton = (RelativeLayout) findViewById(R.id.backImageButton);
        backImageButton.setOnClickListener(this);
        forgerPassEditPhone = (EditText) findViewById(R.id.forgerPassEditPhone);
        forgerPassEditPass = (EditText) findViewById(R.id.forgerPassEditPass);
        forgerPassAffirmEditPass = (EditText) findViewById(R.id.forgerPassAffirmEditPass);
        forgerEditCode = (EditText) findViewById(R.id.forgerEditCode);
        forgeroObtainCode = (TextView) findViewById(R.id.forgeroObtainCode);
        forgeroObtainCode.setOnClickListener(this);
        showAndClosePassOne = (ImageView) findViewById(R.id.showAndClosePassOne);
        showAndClosePassOne.setOnClickListener(this);
        showAndClosePassTwo = (ImageView) findViewById(R.id.showAndClosePassTwo);
        showAndClosePassTwo.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
    }

    /**
     * Runs after initView in initMethod, so the views are bound before the presenter is created
     * with this screen as its view.
     */
    private void initData() {
        forgetPresenter = new ForgetPresenter(this, this);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_forger_pass;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    /**
     * Nothing is refreshed on resume; the screen keeps its state in its fields and the countdown.
     */
    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            case R.id.forgeroObtainCode://获取验证码
                forgetPresenter.getCodeMsg();
                break;
            case R.id.showAndClosePassOne:
                // When false the field is masked, so this branch reveals it and flips the flag;
                // the next tap takes the else branch.
                if (!showBooleanOne) {
                    //显示密码
                    forgerPassEditPass.setTransformationMethod(HideReturnsTransformationMethod                                                            .getInstance());
                    showAndClosePassOne.setImageResource(R.drawable.open_eyes_bg);
                    showBooleanOne = true;
                } else {
                    //隐藏密码
                    forgerPassEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showAndClosePassOne.setImageResource(R.drawable.close_eyes_bg);
                    showBooleanOne = false;
                }

                break;
            case R.id.showAndClosePassTwo:
                // Same toggle for the confirm field, tracked by its own flag so the two fields
                // switch independently.
                if (!showBooleanTwo) {
                    //显示密码
                    forgerPassAffirmEditPass.setTransformationMethod(HideReturnsTransformationMethod                                                            .getInstance());
                    showAndClosePassTwo.setImageResource(R.drawable.open_eyes_bg);
                    showBooleanTwo = true;
                } else {
                    //隐藏密码
                    forgerPassAffirmEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showAndClosePassTwo.setImageResource(R.drawable.close_eyes_bg);
                    showBooleanTwo = false;
                }

                break;
            // Reading and checking the fields is left to the presenter, which pulls them through
            // the getters below.
            case R.id.submitButton:
                forgetPresenter.requestForgetMsg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that was given the get-code button and drops the reference, then
        // restores the button's label and makes it clickable again.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
            if (forgeroObtainCode != null) {
                forgeroObtainCode.setText("获取验证码");
                forgeroObtainCode.setClickable(true);
            }
        }
    }

    @Override
    public EditText getForgetPhone() {
        return forgerPassEditPhone;
    }

    @Override
    public EditText getForgetCode() {
        return forgerEditCode;
    }

    @Override
    public EditText getForgetNewPass() {
        return forgerPassEditPass;
    }

    @Override
    public EditText getForgetAffirmPass() {
        return forgerPassAffirmEditPass;
    }

    @Override
    public void codeRequestBackResult() {
        // Builds a countdown of millisInFuture in countDownInterval steps bound to the get-code
        // button; when it finishes, the callback writes the message it receives onto that button.
        myCount = new MyCount(millisInFuture, countDownInterval, forgeroObtainCode, ConstantClass.getInstance().countFlagZero, new MyCount.onFinishStop() {
            @Override
            public void finishStop(String msg) {
                forgeroObtainCode.setText(msg);
            }
        });
        myCount.start();
    }

    @Override
    public void forgetRequestBackResult() {
        // Toast tells the user the password was reset and to log in; finish then closes this
        // screen.
        ToastUtil.show(this, "密码重置成功，请登录");
        finish();
    }
}
