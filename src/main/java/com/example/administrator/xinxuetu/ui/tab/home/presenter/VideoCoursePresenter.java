/*
 * Fetches the course list for a category and subject for the current user and passes it to the
 * view. requestVideoMsg shows the loading dialog and builds a map from the VideoCourseView's
 * category and subject ids plus the stored user id. It then posts the map with the shared headers.
 * Each callback dismisses the dialog. A successful entity goes to resultVideMsg. An unsuccessful
 * entity shows the server's message, and an empty reply shows the generic server-abnormal text.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.VideoCourseModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoCourseView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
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
 * 业务逻辑组装层
 */

public class VideoCoursePresenter extends HttpPresenterBaseClass implements VideoCourseModel {
    private LoadingDialog loadingDialog;
    public Context context;
    private VideoCourseView courseView;

    public VideoCoursePresenter(Context context, VideoCourseView courseView) {
        this.context = context;
        this.courseView = courseView;
        getHttpPresenter(context); //HttpPresenterBaseClass方法，初始化请求
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestVideoMsg() { //获取教程的所有信息
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // The map has no type arguments, so the category and subject ids go in with whatever type
        // their view getters return.
        Map map = new HashMap<>();
        map.put("categoryId", courseView.getCategoryId());
        map.put("subjectId", courseView.getSubjectId());
        // The user id is read from stored user data on every call, so each request uses the user
        // saved at that moment. It is sent as text.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getCurriculumRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    VideoCourseEntity courseEntity = info.getRetDetail(VideoCourseEntity.class);
                    // A non-null entity with its success flag set reaches the view. A non-null
                    // entity without the flag shows the server's own message. A null entity shows
                    // the generic server-abnormal text.
                    if (courseEntity != null) {
                        if (courseEntity.isSuccess()) {
                            courseView.resultVideMsg(courseEntity);
                        } else {
                            ToastUtil.show(context, courseEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dialog shown by requestVideoMsg is dismissed here when the request fails.
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // After the dialog closes, the server's logged-out message is shown as a toast and
                // a logout request is started.
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
