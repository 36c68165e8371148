/*
 * Loads one page of exam-point data for a chapter and passes it to the view.
 * newExaminationPointMsg reads the chapter id, page number and page size from the
 * TestingCenterView. It shows the loading dialog and posts the map with the shared headers. Each
 * callback closes the dialog first. On success, any parsed entity is forwarded. A logged-out reply
 * shows the server message and triggers a logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TestingCentreEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.TestingCenterModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.TestingCenterView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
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

public class TestingCenterPresenter extends HttpPresenterBaseClass implements TestingCenterModel {
    private LoadingDialog loadingDialog;
    private Context context;
    private TestingCenterView centerView;

    public TestingCenterPresenter(Context context, TestingCenterView centerView) {
        this.context = context;
        this.centerView = centerView;
        getHttpPresenter(context); //HttpPresenterBaseClass方法，初始化请求
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void newExaminationPointMsg() { //获取考点抽点信息
        Map<String,String> map = new HashMap<>();
        // No page counter is kept in this presenter. Each call sends whatever chapter, page and
        // limit values the view returns at that moment.
        map.put("chapterId",centerView.getChapterId());
        map.put("page",centerView.getPageNo());
        map.put("limit",centerView.getLimit());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().newExaminationPointRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    TestingCentreEntity centreEntity = info.getRetDetail(TestingCentreEntity.class);
                    // No success flag is checked here. Any non-null parsed entity reaches the
                    // view, and only a null result shows the generic server-abnormal toast.
                    if(centreEntity != null) {
                        centerView.resultTestingCenterMsg(centreEntity);
                    }else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed request only closes the dialog. No message is shown to the user.
                loadingDialog.dismiss();

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // After the dialog closes, the server's logged-out message is shown and a logout
                // request is started.
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
