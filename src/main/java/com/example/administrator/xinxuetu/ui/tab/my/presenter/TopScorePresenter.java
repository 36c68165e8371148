/*
 * Requests the signed-in user's best or latest score record for one test paper and hands the
 * parsed result to the screen. The constructor keeps the context and view, calls the inherited
 * getHttpPresenter before any request is made, and creates the loading dialog.
 * getMaxOrNewRecordRequestMsg reads the selection type and paper id from the view and the user id
 * from stored user data. It shows the dialog and fires an asynchronous request. Each of the three
 * callback outcomes dismisses the dialog first, then delivers the entity, shows a toast, or shows
 * a toast and starts logout.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.TopScoreEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.TopScoreModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.TopScoreView;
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
 *
 * @描述 最高/最新成绩记录请求
 */

public class TopScorePresenter extends HttpPresenterBaseClass implements TopScoreModel {

    private Context context;
    private TopScoreView scoreView;
    private LoadingDialog loadingDialog;
    public TopScorePresenter(Context context, TopScoreView scoreView) {
        this.context = context;
        this.scoreView = scoreView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getMaxOrNewRecordRequestMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("selType", scoreView.getSelType());
        // The numeric user id is turned into a string by concatenating it onto "". The chain
        // assumes the stored user data, its data and its user are all present.
        map.put("userId", "" + UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("testPaperId", scoreView.getTestPaperId());//试卷id
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Posts the three parameters to the configured record endpoint with the shared request
        // headers. The callback below runs when the response arrives, so this method returns right
        // after the dialog is shown.
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().getMaxOrNewRecordRequest, map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),

                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        // Parsing and the view callback sit inside the try, so an exception is
                        // only printed. The dialog was already dismissed, so it cannot stay on
                        // screen.
                        try {
                            TopScoreEntity msg = info.getRetDetail(TopScoreEntity.class);
                            if(msg != null) {
                                // Only a response flagged as a success reaches the view. Otherwise
                                // the server's own message is shown as a toast.
                                if(msg.isSuccess())
                                    scoreView.resultMaxOrNewRecordMsg(msg);
                                else
                                    ToastUtil.show(context, msg.getMsg());
                            } else {
                                // A body that parses to null gets the generic server-error toast
                                // instead.
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A failed request only closes the dialog, so the user sees no message and
                        // the view is not called.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        // The logged-out response is parsed as an ErrorEntity. Its message is
                        // shown before the logout request begins.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
