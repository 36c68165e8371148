/*
 * Backs the about-us screen with two network calls through the inherited httpPresenter: one loads
 * company info and passes it to AboutUsView, the other asks the server for the logged-in user's QR
 * code. Both show the shared LoadingDialog before sending and dismiss it at the top of every
 * callback, so the dialog stays up for the life of each request. The constructor calls
 * getHttpPresenter(context) and builds the dialog before either request can be issued.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.AboutUsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.AboutUsModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.AboutUsView;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter extends HttpPresenterBaseClass implements AboutUsModel {

    /**
     * Used for the dialog, the stored-user lookup, request headers, toasts and the logout helper.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Receives only the parsed company info; the QR-code response is never handed to it.
     */
    private AboutUsView usView;

    public AboutUsPresenter(Context context, AboutUsView usView) {
        this.context = context;
        this.usView = usView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestAboutUsMsg() {
        Map<String, String> map = new HashMap<String, String>();
        // The organization id is fixed at "1", and this request sends no header map, unlike
        // requestQrCodeMsg.
        map.put("organzationId", "1");
        loadingDialog.setText("获取中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getCompanyInfoRequest, map, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    AboutUsEntity retDetail = info.getRetDetail(AboutUsEntity.class);
                    // Null or unsuccessful results are dropped silently, with no toast and no view
                    // call; parse exceptions go to the catch below and are only logged.
                    if (retDetail != null) {
                        if (retDetail.isSuccess()) {
                            usView.resuleAboutUsMsg(retDetail);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void requestQrCodeMsg() {
        Map map = new HashMap();
        // The id is read from locally stored login data with no null checks, so a stored user is
        // required; appending "" turns the id into a String.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
        // Width and height are both fixed at 500.
        map.put("width", "500");
        map.put("height", "500");
        loadingDialog.setText("生成中...");
        loadingDialog.showDialog();
        // Unlike requestAboutUsMsg, this call attaches the request header map from
        // HttpRequestHeadsUtils.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().userQrCodeRequest, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), map, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // On an out-of-login response the body is parsed as ErrorEntity, its message is
                // shown, and then LogoutUtils sends the logout request.
                ErrorEntity retDetail = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, retDetail.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
