/*
 * Fetches the current user's history records from getUserDoHistoryExpapersRequest in a single
 * asynchronous request. A loading dialog is shown before the call and dismissed first in every
 * callback. A parsed HistoryTestEntity with isSuccess true goes to the view. Otherwise the
 * server's msg or a generic server-error text is toasted, and a logged-out response toasts the
 * error and triggers a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.HistoryTestEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.HistoryTestModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.HistoryTestView;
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
 * 类描述:历史测试记录P层
 */
public class HistoryTestPresenter extends HttpPresenterBaseClass implements HistoryTestModel {

    private HistoryTestView testView;
    private Context context;
    /**
     * This dialog is shown before the request is sent and dismissed in each of the three
     * callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * getHttpPresenter is called here so that httpPresenter is ready before
     * getUserDoHistoryExpapersRequestMsg sends anything.
     */
    public HistoryTestPresenter(Context context, HistoryTestView testView) {
        this.context = context;
        this.testView = testView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getUserDoHistoryExpapersRequestMsg() {
        Map map = new HashMap<>();
        // The user id is the only parameter. It needs a stored logged-in user and is turned into
        // text by the empty-string concatenation.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//	用户id

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserDoHistoryExpapersRequest, map
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            HistoryTestEntity entity = info.getRetDetail(HistoryTestEntity.class);
                            // A null parse gives the generic server-error toast, isSuccess false
                            // toasts the server's msg, and only isSuccess true reaches
                            // resultUserDoHistoryExpapersMsg.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    testView.resultUserDoHistoryExpapersMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure only the dialog is closed; the view gets no callback, so it keeps
                    // whatever it showed before.
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

}
