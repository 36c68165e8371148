/*
 * Sends the current user's id and the parent id from the view in one asynchronous request to
 * userModifyParentIdRequest, showing a loading dialog while it runs. The response's msg is handed
 * to the view. A null parse shows a generic server-error toast, and a logged-out response toasts
 * the error and starts a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.model.GeneralizeModel;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ModifiedDataEntity;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.GeneralizeView;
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
 * 类描述:推广P层
 */
public class GeneralizePresenter extends HttpPresenterBaseClass implements GeneralizeModel {

    private GeneralizeView generalizeView;
    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * The context is kept for toasts, user data, request headers and logout; getHttpPresenter runs
     * before any request uses httpPresenter.
     */
    public GeneralizePresenter(Context context, GeneralizeView generalizeView) {
        this.context = context;
        this.generalizeView = generalizeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Needs a stored logged-in user, because the user id is read through getUserMsg, getData and
     * getUser.
     */
    @Override
    public void userModifyParentIdRequestMsg() {
        Map map = new HashMap<>();
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户id
        map.put("parentId", generalizeView.getParentId());//推广id

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().userModifyParentIdRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    ModifiedDataEntity entity = info.getRetDetail(ModifiedDataEntity.class);
                    // There is no isSuccess check, so the view receives entity.getMsg() for any
                    // non-null response, including one the server rejected.
                    if (entity != null) {
                        generalizeView.resultUserModifyParentIdMsg(entity.getMsg());
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the dialog closes without any message to the user or the view.
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            // On a logged-out response it toasts the server's error text, then runs LogoutUtils'
            // logout request.
            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

}
