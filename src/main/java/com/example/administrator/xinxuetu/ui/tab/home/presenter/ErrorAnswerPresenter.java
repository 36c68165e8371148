/*
 * Loads a page of the logged-in user's wrong-answer questions from the server and hands the parsed
 * result to an ErrorAnswerView. The constructor stores the context and view, prepares the
 * inherited httpPresenter and builds one loading dialog. getWrongChapterQuestionMsg then reads the
 * chapter filter and paging values from the view, shows the dialog and sends an asynchronous
 * request. Each of the three callbacks closes the dialog first, and a logged-out response shows
 * the server message and starts the logout flow.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ErrorAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ErrorAnswerView;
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
 * 类功能：MVP中介，与网络接口调取中枢
 */
public class ErrorAnswerPresenter extends HttpPresenterBaseClass implements ErrorAnswerModel {

    private Context context;

    /**
     * Created once per presenter and reused across requests; it is shown before each call and
     * closed in every callback.
     */
    private LoadingDialog loadingDialog;

    private ErrorAnswerView answerView;

    public ErrorAnswerPresenter(Context context, ErrorAnswerView answerView){
        this.context = context;
        this.answerView = answerView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getWrongChapterQuestionMsg() {
        Map<String,String> map = new HashMap<String,String>();
        // Concatenation turns the numeric id from the stored login data into a string for the
        // string-only map, so an id of 42 is sent as "42".
        map.put("userId",""+ UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("isChapter",answerView.isChapter());
        map.put("chapterId",answerView.getChapterId());
        map.put("page",answerView.getPage());
        map.put("limit",answerView.getLimit());
        // These two flags are constants, so every call sends the same values whatever the view
        // returns.
        map.put("errFlag","1");
        map.put("moveFlag","0");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getWrongChapterQuestionRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    MChapterQuestionEntity publicEntity = info.getRetDetail(MChapterQuestionEntity.class);
                    // The view is called only when both the entity and its data are present;
                    // otherwise the server's message is toasted instead.
                    if (publicEntity != null && publicEntity.getData()!=null) {
                        answerView.reslutErrorAnswerMsg(publicEntity);
                    } else {
                        ToastUtil.show(context, publicEntity.getMsg());
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed request only closes the dialog; the view is not notified and no message
                // is shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }


}
