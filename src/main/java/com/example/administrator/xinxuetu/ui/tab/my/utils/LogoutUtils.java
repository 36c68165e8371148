/*
 * Sends the logout request and a credit-record request through the inherited httpPresenter, which
 * the constructor prepares via getHttpPresenter. Both requests send the user's data from
 * UserDataUtils with the shared request headers, and share one loading dialog. A successful logout
 * clears the saved phone, password and user data, then opens LoginUI as a fresh task and finishes
 * the current activity. An out-login reply to either request clears only the user data and does
 * the same redirect. Failures only close the dialog.
 */
package com.example.administrator.xinxuetu.ui.tab.my.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetu.ui.tab.my.model.LogoutModel;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SharedCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LogoutUtils extends HttpPresenterBaseClass implements LogoutModel {
    /**
     * Used to read user data and headers, to clear SharedCache and to start LoginUI; the callbacks
     * cast it to Activity to finish the calling screen.
     */
    private Context context;
    /**
     * One dialog serves both request methods: each sets its own text before showing it, and every
     * callback dismisses it first.
     */
    private LoadingDialog loadingDialog;

    public LogoutUtils(Context context) {
        this.context = context;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestLogoutMsg() {
        // The phone stays an empty string if the entity, its data or its user is null, so the
        // request is still sent without a stored user.
        LoginEntity loginEntity = UserDataUtils.getInstance().getUserMsg(context);
        String phone = "";
        if (null != loginEntity) {
            if (null != loginEntity.getData()) {
                if (null != loginEntity.getData().getUser()) {
                    phone = loginEntity.getData().getUser().getPhone();
                }
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        loadingDialog.setText("退出中...");
        loadingDialog.showDialog();
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().logoutRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // Dismissed before the activity is finished, so the dialog is not left
                        // tied to a closing window.
                        loadingDialog.dismiss();
                        //清理本地缓存
                        SharedCache.clearString(context, SproutNewAppConstant.getInstance().USER_PHONE);
                        SharedCache.clearString(context, SproutNewAppConstant.getInstance().USER_PASS);

                        //删除本地用户数据
                        SharedCache.clearString(context, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH);
                        Intent intent = new Intent(context, LoginUI.class);
                        // NEW_TASK with CLEAR_TASK makes LoginUI the root of a new task, so the
                        // back stack of logged-in screens is dropped and Back cannot return to
                        // them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // On failure nothing is cleared, so the user stays logged in on the
                        // current screen.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // The server reports the session as logged out: local user data is
                        // cleared, but the saved phone and password are kept.
                        loadingDialog.dismiss();
                        //删除本地用户数据
                        SharedCache.clearString(context, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH);
                        Intent intent = new Intent(context, LoginUI.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                }
        );
    }

    @Override
    public void creditCountFrontSaveMsg() {
        // The request carries a fixed createRuleId and the current user's id.
        Map<String, String> map = new HashMap<>();
        map.put("createRuleId", "3");
        // Expects a logged-in user, since the user, data and id are read without null checks; the
        // id becomes a String by joining it with "".
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().creditCountFrontSaveRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The response body is not read; success and failure only close the
                        // dialog.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // Same redirect as the logout out-login path: user data cleared, LoginUI
                        // started as a new task, this activity finished.
                        loadingDialog.dismiss();
                        //删除本地用户数据
                        SharedCache.clearString(context, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH);
                        Intent intent = new Intent(context, LoginUI.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                }
        );
    }
}
