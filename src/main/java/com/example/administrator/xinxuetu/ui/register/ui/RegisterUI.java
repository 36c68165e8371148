/*
 * Register screen that connects its input fields and buttons to RegisterPresenter and implements
 * RegisterView, so the presenter can read the fields and report outcomes. initLayout supplies the
 * layout, and initMethod looks up the views before creating the presenter with this activity as
 * both context and view. onClick sends taps to fetching a code, registering, toggling password
 * visibility or closing the screen. A successful code request starts a MyCount countdown on the
 * obtain-code text. A successful registration finishes the activity, and onDestroy cancels any
 * countdown still running.
 */
package com.example.administrator.xinxuetu.ui.register.ui;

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
import com.example.administrator.xinxuetu.ui.register.presenter.RegisterPresenter;
import com.example.administrator.xinxuetu.ui.register.view.RegisterView;
import com.kwinbon.projectlibrary.util.MyCount;
import com.kwinbon.projectlibrary.util.ToastUtil;

public class RegisterUI extends BaseMainUI implements View.OnClickListener, RegisterView {

    /**
     * Each flag records whether its password field is currently shown as plain text. A tap flips
     * the field's transformation method, its eye icon and the flag together.
     */
    private Boolean showBooleanOne = false;
    private Boolean showBooleanTwo = true;

    // 设置倒计时总毫秒数
    private int millisInFuture = 60000;
    // 设置间隔时间
    private int countDownInterval = 1000;

    private RelativeLayout backImageButton;
    private EditText registereEditPhone;
    private EditText editCode;
    private EditText registerEditPass;
    private EditText registerAffirmEditPass;
    private TextView obtainCode;
    private ImageView showAndClosePassOne;
    private ImageView showAndClosePassTwo;
    private TextView registerButton;

    /**
     * Stays null until the first successful code request; onDestroy checks it before cancelling.
     */
    private MyCount myCount;

    private RegisterPresenter registerPresenter;

    /**
     * The views must be found before initData runs, because the presenter reads them through the
     * RegisterView getters below.
     */
    private void initView(){
        backImageButton = (RelativeLayout) findViewById(R.id.backImageButton);
        backImageButton.setOnClickListener(this);
        registereEditPhone = (EditText) findViewById(R.id.registereEditPhone);
        registerEditPass = (EditText) findViewById(R.id.registerEditPass);
        registerAffirmEditPass = (EditText) findViewById(R.id.registerAffirmEditPass);
        editCode = (EditText) findViewById(R.id.editCode);
        obtainCode = (TextView) findViewById(R.id.obtainCode);
        obtainCode.setOnClickListener(this);
        showAndClosePassOne = (ImageView) findViewById(R.id.showAndClosePassOne);
        showAndClosePassOne.setOnClickListener(this);
        showAndClosePassTwo = (ImageView) findViewById(R.id.showAndClosePassTwo);
        showAndClosePassTwo.setOnClickListener(this);
        registerButton = (TextView) findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
    }

    private void initData(){
        // The activity is passed as both the Context and the RegisterView.
        registerPresenter = new RegisterPresenter(this, this);
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_register;
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageButton:
                finish();
                break;
            case R.id.obtainCode:
                registerPresenter.getCodeMsg();
                break;
            case R.id.showAndClosePassOne:
                // When the flag is true the field is plain text, so a tap masks it with
                // PasswordTransformationMethod and shows the closed-eye icon. When it is false,
                // HideReturnsTransformationMethod reveals the text and the open-eye icon is set.
                if (showBooleanOne) {
                    registerEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showAndClosePassOne.setImageResource(R.drawable.close_eyes_bg);
                    showBooleanOne = false;
                } else {
                    registerEditPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showAndClosePassOne.setImageResource(R.drawable.open_eyes_bg);
                    showBooleanOne = true;
                }
                break;
            case R.id.showAndClosePassTwo:
                if (showBooleanTwo) {
                    registerAffirmEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showAndClosePassTwo.setImageResource(R.drawable.close_eyes_bg);
                    showBooleanTwo = false;
                } else {
                    registerAffirmEditPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showAndClosePassTwo.setImageResource(R.drawable.open_eyes_bg);
                    showBooleanTwo = true;
                }
                break;
            case R.id.registerButton:
                registerPresenter.requestRegisterMsg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating obtainCode after the screen is destroyed.
        // The label and clickability are then reset to the "获取验证码" state.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
            if (obtainCode != null){
                obtainCode.setText("获取验证码");
                obtainCode.setClickable(true);
            }
        }
    }

    @Override
    public EditText getRegisterPhone() {
        return registereEditPhone;
    }

    @Override
    public EditText getRegisterCode() {
        return editCode;
    }

    @Override
    public EditText getRegisterPass() {
        return registerEditPass;
    }

    @Override
    public EditText getRegisterAffirmPass() {
        return registerAffirmEditPass;
    }

    @Override
    public void codeRequestBackResult() {
        // Each successful code request builds a new MyCount over obtainCode with millisInFuture
        // and countDownInterval. Its finishStop callback writes the string it receives into
        // obtainCode.
        myCount = new MyCount(millisInFuture, countDownInterval, obtainCode,
                ConstantClass.getInstance().countFlagZero,
                new MyCount.onFinishStop() {
                    @Override
                    public void finishStop(String str) {
                        obtainCode.setText(str);
                    }
                });
        myCount.start();
    }

    @Override
    public void registerRequestBackResult() {
        // Shows the success toast and finishes this activity.
        ToastUtil.show(this, "注册成功，请登录");
        finish();
    }
}
