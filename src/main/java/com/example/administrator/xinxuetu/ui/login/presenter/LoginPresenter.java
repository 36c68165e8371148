/*
 * Validates a phone number and password, posts them as a login request, and reports the outcome
 * back to a LoginView. The view decides where the credentials come from: saved values when
 * isAutoLogin is true, otherwise its two EditText fields. The loading dialog is shown only after
 * validation passes and is dismissed in each callback. On a successful response the raw body,
 * phone and password are written to SharedCache before the view's loginResult is called.
 */
package com.example.administrator.xinxuetu.ui.login.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.login.model.LoginModel;
import com.example.administrator.xinxuetu.ui.login.view.LoginView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends HttpPresenterBaseClass implements LoginModel {
    private Context context;
    private LoginView loginView;
    private LoadingDialog loadingDialog;

    public LoginPresenter(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
        // Runs in the constructor, ahead of any loginMsg call that uses the inherited
        // httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void loginMsg() {
        // Declared final so the anonymous callback below can still store the same phone and
        // password once the response arrives.
        final String userPhone;
        final String userPass;
        if (loginView.isAutoLogin()) {
            userPhone = loginView.getSavePhone();
            userPass = loginView.getSavePass();
            loadingDialog.setText("加载中，请稍后");
        } else {
            userPhone = loginView.getLoginPhone().getText().toString();
            userPass = loginView.getLoginPass().getText().toString();
            loadingDialog.setText("登录中，请稍后");
        }
        // The checks run in this order and stop at the first problem. An empty phone such as ""
        // never reaches the format check, and a phone failing isChinaPhoneLegal never reaches the
        // password check. On these paths no request is sent and the loading dialog is never shown.
        if (SdkStrUtil.isEmpty(userPhone)) {
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt, ConstantClass.getInstance().phone_null_error, null);
            return;
        }
        if (!SdkStrUtil.isChinaPhoneLegal(userPhone)) {
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt, ConstantClass.getInstance().phone_format_error, null);
            return;
        }
        if (SdkStrUtil.isEmpty(userPass)) {
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt, ConstantClass.getInstance().pass_null_error, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", userPhone);
        params.put("password", userPass);
        // Shown only after all three checks pass, so every path that shows it ends in one of the
        // callbacks that dismiss it.
        loadingDialog.show();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().loginRequest, params, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissed before parsing so the dialog closes even if getRetDetail or the
                // branches below throw into the catch.
                loadingDialog.dismiss();
                try {
                    LoginEntity loginEntity = info.getRetDetail(LoginEntity.class);
                    if (loginEntity != null && loginEntity.isSuccess()) {
                        if (!loginView.isAutoLogin()) {//不是自动登录，提示登录成功
                            ToastUtil.show(context, "登录成功");
                        }
                        // The whole response body is cached together with the credentials that
                        // were sent, not values parsed from the entity.
                        SharedCache.putString(context, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH, info.getRetDetail());
                        SharedCache.putString(context, SproutNewAppConstant.getInstance().USER_PHONE, userPhone);
                        SharedCache.putString(context, SproutNewAppConstant.getInstance().USER_PASS, userPass);
                        loginView.loginResult();
                    } else {
                        ToastUtil.show(context, loginEntity.getMsg());
                        loginView.loginFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                loginView.loginFailed();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }
        });
    }

}
