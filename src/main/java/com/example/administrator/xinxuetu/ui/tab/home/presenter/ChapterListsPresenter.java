/*
 * Loads the chapter list for a subject and passes the parsed ChapterListsEntity to a
 * ChapterListsView. The request takes the subject and page from the view and a fixed limit. It
 * shows the loading dialog and posts through httpPresenter with the app's request headers. Each
 * callback dismisses the dialog first. On a logged-out result the server message is shown and the
 * logout request starts.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ChapterListsModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterListsView;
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

public class ChapterListsPresenter extends HttpPresenterBaseClass implements ChapterListsModel {

    private Context context;
    /**
     * Provides subjectId and page number and receives the parsed chapter list.
     */
    private ChapterListsView listsView;
    private LoadingDialog loadingDialog;

    public ChapterListsPresenter(Context context, ChapterListsView listsView) {
        this.context = context;
        this.listsView = listsView;
        // Prepares httpPresenter, which requestChapterListMsg needs before it can send anything.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestChapterListMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", listsView.getSubjectId());
        map.put("page", listsView.getPageNo());
        // The limit is fixed at "1000", so one page normally carries the whole chapter list even
        // though the page number still comes from the view.
        map.put("limit", "1000");
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // onFailure only dismisses the loading dialog.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().dataGridRequest,
                map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {

                            ChapterListsEntity entity = info.getRetDetail(ChapterListsEntity.class);
                            // Any parsed entity is passed on without checking isSuccess or its
                            // data, so the view decides how to treat an unsuccessful response.
                            if (entity != null) {
                                listsView.resultChapterListMsg(entity);
                            } else {
                                ToastUtil.show(context, entity.getMsg());
                            }
                        } catch (Exception e) {
                            // Parsing or view-callback exceptions are only printed.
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
                        // The logged-out body is read as ErrorEntity for its message before
                        // LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }


}
