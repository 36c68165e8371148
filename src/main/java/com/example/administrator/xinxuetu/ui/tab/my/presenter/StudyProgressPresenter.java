/*
 * Fetches the signed-in user's video watch records for one subject and passes the parsed
 * StudyProgressEntity to a StudyProgressView. The subject id comes from the view and the user id
 * from the stored user record; both are sent in one asynchronous call while the loading dialog is
 * shown. Each callback closes the dialog before doing anything else. Only a parsed reply whose
 * success flag is set reaches the view; other outcomes end in a toast, a printed trace or the
 * logout flow.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.StudyProgressModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.StudyProgressView;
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

public class StudyProgressPresenter extends HttpPresenterBaseClass implements StudyProgressModel {

    private LoadingDialog loadingDialog;
    private Context context;
    private StudyProgressView progressView;

    public StudyProgressPresenter(final Context context, StudyProgressView progressView) {
        this.context = context;
        this.progressView = progressView;
        // Must run before the request method, which sends through the inherited httpPresenter
        // field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getUserWatchVideoRecordRequestMsg() {

        //参数
        Map<String, String> map = new HashMap<>();
        // The subject id is taken from the view as a string and forwarded unchanged, so the view
        // must know the chosen subject before this call.
        map.put("subjectId", progressView.getSubjectId());
        // The numeric user id is sent as text, for example 42 as "42"; the getter chain is not
        // null-checked, so a stored user record is required.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        //网络请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserWatchVideoRecordRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        try {
                            StudyProgressEntity entity = httpInfo.getRetDetail(StudyProgressEntity.class);

                            // Unparsable replies get the generic server-error text; parsed replies
                            // with the success flag false show the server's own message.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    progressView.resultUserWatchVideoRecordMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            // Exceptions are only printed, leaving the view without a result and
                            // the user without a message.
                            e.printStackTrace();
                        }
                    }

                    // On failure the dialog closes and nothing else happens.
                    @Override
                    public void onFailure(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onOutLogin(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        // A logged-out reply shows the server's message and then starts the logout
                        // flow.
                        ErrorEntity entity = httpInfo.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, entity.getMsg());

                        new LogoutUtils(context).requestLogoutMsg();

                    }
                });
    }
}
