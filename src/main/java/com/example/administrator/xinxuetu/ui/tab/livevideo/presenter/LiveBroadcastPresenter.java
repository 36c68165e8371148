/*
 * Backs the live broadcast screen with two independent requests that share one loading dialog and
 * the inherited httpPresenter. One fetches the broadcast grid as a fixed single page and hands a
 * LiveBroadcastEntity to resultlLiveBroadcastBataGridMsg. The other fetches a live room with no
 * parameters and hands a LiveBroadcastListEntity to resultLiveRoomGetLiveRoomMsg. Each request
 * shows the dialog before sending, and each of its callbacks dismisses it first. An expired or
 * displaced login shows the server's message and then calls the logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.model.LiveBroadcastModel;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveBroadcastView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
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
 * Describe:  LiveBroadcastPresenter
 */
public class LiveBroadcastPresenter extends HttpPresenterBaseClass implements LiveBroadcastModel {
    //Context
    private Context context;
    //LiveBroadcastView
    private LiveBroadcastView broadcastView;
    //LoadingDialog
    private LoadingDialog loadingDialog;

    /**
     * Describe:  构造方法
     *
     * @param context       Context
     * @param broadcastView LiveBroadcastView
     */
    public LiveBroadcastPresenter(Context context, LiveBroadcastView broadcastView) {
        // Context and view are stored because the callbacks use them for toasts, logout and
        // results long after construction.
        this.context = context;
        this.broadcastView = broadcastView;
        //初始化 httpPresenter
        getHttpPresenter(context);
        //实例化 LoadingDialog
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Describe:  根据接口的URL 发送请求  选择 异步的请求方法
     */
    @Override
    public void liveBroadcastBataGridRequestMsg() {
        //构造请求参数
        Map<String, String> map = new HashMap<>();
        // The grid is always requested as page 1 with a limit of 1000, so this screen does no
        // paging, and items beyond the first 1000 are never asked for.
        map.put("page", "1");
        map.put("limit", "1000");

        // Shown before the async call so the dialog is up while the request is in flight.
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        /*
         * get          get异步的请求方法
         * post         post异步的请求方法
         */
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().liveBroadcastBataGridRequest, map, new Callback() {
            /**
             * Describe:  请求失败
             *
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // On failure the dialog is removed and nothing else happens: there is no toast and
                // no view call.
                loadingDialog.dismiss();
            }

            /**
             * Describe:  请求成功
             *
             * @param httpInfo 请求成功后的httpInfo
             */
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Parsing and the view call are wrapped in try, so a body that cannot be read
                    // is printed and dropped rather than escaping the callback.
                    LiveBroadcastEntity resultEntity = httpInfo.getRetDetail(LiveBroadcastEntity.class);
                    if (resultEntity != null) {
                        broadcastView.resultlLiveBroadcastBataGridMsg(resultEntity);
                    } else {
                        // A null result gets the shared server-error text, and the view is not
                        // called.
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Describe:  token值过期或者异地登录
             *
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onOutLogin(HttpInfo httpInfo) throws IOException {
                loadingDialog.dismiss();
                // The error body is parsed only for its message, so the user sees the reason
                // before logout runs.
                ErrorEntity errorEntity = httpInfo.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                //token值过期或者异地登录 调用安全退出接口
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    /**
     * Requests a live room with an empty parameter map. The reply is parsed as
     * LiveBroadcastListEntity, the same type the room list request uses, and is delivered through
     * resultLiveRoomGetLiveRoomMsg.
     */
    @Override
    public void liveRoomGetLiveRoomRequestMsg() {
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        /*
         * get          get异步的请求方法
         * post         post异步的请求方法
         */
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().liveRoomGetLiveRoomRequest, new HashMap(), new Callback() {
            /**
             * Describe:  请求失败
             *
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // As with the grid request, a failure only dismisses the dialog.
                loadingDialog.dismiss();
            }

            /**
             * Describe:  请求成功
             *
             * @param httpInfo 请求成功后的httpInfo
             */
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Any exception from parsing or from the view method is caught below and
                    // printed; since the dialog was dismissed just before, it cannot stay on
                    // screen.
                    LiveBroadcastListEntity resultEntity = httpInfo.getRetDetail(LiveBroadcastListEntity.class);
                    if (resultEntity != null) {
                        broadcastView.resultLiveRoomGetLiveRoomMsg(resultEntity);
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Describe:  token值过期或者异地登录
             *
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onOutLogin(HttpInfo httpInfo) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = httpInfo.getRetDetail(ErrorEntity.class);
                // On token expiry or a login elsewhere, the server message is shown and the logout
                // request follows.
                ToastUtil.show(context, errorEntity.getMsg());
                //token值过期或者异地登录 调用安全退出接口
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

}
