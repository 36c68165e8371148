/*
 * Fetches the signed-in user's order list from the server and hands the parsed result to an
 * OrderListView, sitting between that view and the HTTP layer inherited from
 * HttpPresenterBaseClass. The constructor stores the context and view, prepares the HTTP helper
 * and builds one loading dialog. proOrderGetProOrderByUidMsg then shows that dialog, sends the
 * user id asynchronously and routes the reply to one of three callbacks, each of which closes the
 * dialog first.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.OrderListEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.OrderListModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.OrderListView;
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

public class OrderListPresenter extends HttpPresenterBaseClass implements OrderListModel {

    private LoadingDialog loadingDialog;
    private Context context;
    private OrderListView listView;

    public OrderListPresenter(final Context context, OrderListView listView) {
        this.context = context;
        this.listView = listView;
        // Runs before any request method can be used, since the request methods send through the
        // inherited httpPresenter field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void proOrderGetProOrderByUidMsg() {
        //参数
        Map<String, String> map = new HashMap<>();
        // The user id is turned into a string by concatenation, so an id of 42 is sent as "42";
        // every getter in this chain is called without a null check, so a stored user record must
        // already exist.
        map.put("uid", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().proOrderGetProOrderByUidRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        try {
                            OrderListEntity entity = httpInfo.getRetDetail(OrderListEntity.class);

                            // An empty body and a reply whose success flag is false get the same
                            // generic server-error toast; the server's own message is not shown
                            // here.
                            if (entity != null && entity.isSuccess()) {

                                listView.resultProOrderGetProOrderByUidMsg(entity);
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            // Parse or view errors are only printed, so the user sees no message
                            // and the view gets no result.
                            e.printStackTrace();
                        }
                    }

                    // On a transport or HTTP failure only the dialog closes; no toast or view
                    // callback follows.
                    @Override
                    public void onFailure(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onOutLogin(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        // When the server reports the session as logged out, its message is parsed
                        // and shown, and then the logout flow runs.
                        ErrorEntity entity = httpInfo.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, entity.getMsg());

                        new LogoutUtils(context).requestLogoutMsg();

                    }
                });
    }

}
