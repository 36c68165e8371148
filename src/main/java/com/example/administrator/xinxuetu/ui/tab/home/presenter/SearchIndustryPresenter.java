/*
 * Sends the user's search text to the server's classification endpoint and passes the parsed
 * result back to the view. The constructor stores the context and the SearchIndustryView, prepares
 * the inherited httpPresenter, and creates one loading dialog. requestTypeButtonMsg then shows
 * that dialog and starts an asynchronous request. Each of its three callbacks (success, failure
 * and logged-out) dismisses the dialog before doing anything else.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.SearchIndustryModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.SearchIndustryView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务逻辑组装层
 */

public class SearchIndustryPresenter extends HttpPresenterBaseClass implements SearchIndustryModel {
    /**
     * Created once per presenter and reused for every search, so repeated calls show and dismiss
     * the same dialog.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    private SearchIndustryView industryView;

    public SearchIndustryPresenter(Context context, SearchIndustryView industryView) {
        this.context = context;
        this.industryView = industryView;
        getHttpPresenter(context); //HttpPresenterBaseClass方法，初始化请求
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestTypeButtonMsg() { //搜索...（请求获取所有分类按钮消息）
        Map<String,String> map = new HashMap<>();
        // The query is read from the view's search widget when the call is made, so each request
        // carries the text entered at that moment.
        map.put("keywords",industryView.getSearchContent().getQuery().toString());

        loadingDialog.setText("搜索中...");
        loadingDialog.showDialog();

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getAllClassifyRequest, map,new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    TypeButtonEntity entity = info.getRetDetail(TypeButtonEntity.class);
                    // When parsing yields null or the entity does not report success, the view is
                    // not called and no message appears. A parsing exception is only printed.
                    if (entity != null) {
                        if (entity.isSuccess()) {
                            industryView.resutlTypeButtonMsg(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }
        });
    }
}
