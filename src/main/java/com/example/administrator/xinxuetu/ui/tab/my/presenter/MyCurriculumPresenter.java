/*
 * Fetches the signed-in user's course categories with one request keyed by "userId" and hands a
 * successful result to MyCurriculumView. The loading dialog is shown before sending and closed
 * first in every callback. Unlike the other presenters here, a null or unsuccessful reply is
 * dropped without a toast. A logout reply shows the server's message and starts the logout
 * request.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MyCurriculumEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.MyCurriculumModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCurriculumView;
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

/**
 * 我的课程
 */

public class MyCurriculumPresenter extends HttpPresenterBaseClass implements MyCurriculumModel {

    private Context context;
    private MyCurriculumView curriculumView;
    /**
     * Shown before the request is sent; each of the three callbacks dismisses it.
     */
    private LoadingDialog loadingDialog;

    public MyCurriculumPresenter(Context context, MyCurriculumView curriculumView) {
        this.context = context;
        this.curriculumView = curriculumView;

        // Called once here, before the request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getMySubjectCateMsg() {

        Map<String, String> data = new HashMap<String, String>();
        // The id is sent as a String; the chain assumes a cached user record, and a null link
        // throws before the dialog is shown.
        data.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().getMySubjectCateRequest,
                data,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {

                            MyCurriculumEntity curriculumEntity = info.getRetDetail(MyCurriculumEntity.class);

                            // A null entity and an isSuccess of false both end silently: the view
                            // is not called and no message is shown, so the screen keeps whatever
                            // it showed before.
                            if (curriculumEntity != null) {
                                if (curriculumEntity.isSuccess()) {
                                    curriculumView.resutlCurriculumMsg(curriculumEntity);
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or view errors are only printed; the dialog is already
                            // closed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Network failures only close the dialog.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        // The error body is parsed as ErrorEntity; its msg is shown, then
                        // LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);

                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
