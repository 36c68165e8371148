/*
 * Loads one page of live rooms for a trade id. The view supplies the trade id, page and limit, and
 * the presenter sends them through the inherited httpPresenter. The parsed reply goes back to the
 * view through resultGetLiveRoomListMsg. A loading dialog is shown before the call, and each of
 * the three callbacks dismisses it first, so it comes down on failure, on success and on an
 * expired login.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.model.LiveBroadcastListModel;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveBroadcastListView;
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
 * Describe:  LiveBroadcastListPresenter
 */
public class LiveBroadcastListPresenter extends HttpPresenterBaseClass implements LiveBroadcastListModel {
    //Context
    private Context context;
    //LiveBroadcastListView
    private LiveBroadcastListView listView;
    //LoadingDialog
    private LoadingDialog loadingDialog;

    /**
     * Describe:  构造方法
     *
     * @param context  Context
     * @param listView LiveBroadcastListView
     */
    public LiveBroadcastListPresenter(Context context, LiveBroadcastListView listView) {
        // Context and view are kept in fields because the callbacks below use them after the
        // constructor has returned.
        this.context = context;
        this.listView = listView;
        //初始化 httpPresenter
        getHttpPresenter(context);
        //实例化 LoadingDialog
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Describe:  根据接口的URL 发送请求  选择 异步的请求方法
     */
    @Override
    public void getLiveRoomListRequestMsg() {
        //构造请求参数
        Map<String, String> map = new HashMap<>();
        // Values are read from the view at call time, so paging is kept by the view: to fetch page
        // 2, the view must return "2" from getPageNo before this method runs.
        map.put("tradeId", listView.getTradeId());
        map.put("page", listView.getPageNo());
        map.put("limit", listView.getLimit());

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        /*
         * get          get异步的请求方法
         * post         post异步的请求方法
         */
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getLiveRoomListRequest, map, new Callback() {
            /**
             * Describe:  请求失败
             *
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // A failure only removes the dialog; nothing is shown to the user and the view is
                // not called.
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
                    // Parsing and the view call sit inside try, so a body that cannot be read is
                    // printed and dropped instead of escaping the callback; the dialog is already
                    // gone by then.
                    LiveBroadcastListEntity resultEntity = httpInfo.getRetDetail(LiveBroadcastListEntity.class);
                    if (resultEntity != null) {
                        listView.resultGetLiveRoomListMsg(resultEntity);
                    } else {
                        // A null parse result means there is no usable body, so the shared
                        // server-error text is shown and the view gets nothing.
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Describe:  token值过期或者异地登录
             * @param httpInfo 请求失败后的httpInfo
             */
            @Override
            public void onOutLogin(HttpInfo httpInfo) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = httpInfo.getRetDetail(ErrorEntity.class);
                // The server's own message is shown before logout starts, so the user sees why the
                // session ends.
                ToastUtil.show(context, errorEntity.getMsg());
                //token值过期或者异地登录 调用安全退出接口
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

}
