/*
 * Looks up recommended teachers by phone number. The request method reads the phone text from the
 * view, stops with a hint dialog when it is empty, and otherwise posts it with the shared headers
 * through the inherited httpPresenter. Any reply that parses goes to the view, a null parse shows
 * a server-error toast, and an out-of-login reply toasts its message and logs the user out. One
 * LoadingDialog is owned by the presenter; it is shown only after validation passes and is
 * dismissed in every callback.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyTeacherEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ApplyTeacherModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ApplyTeacherView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The request method uses the inherited httpPresenter and the dialog, so the constructor must run
 * first.
 */
public class ApplyTeacherPresenter extends HttpPresenterBaseClass implements ApplyTeacherModel {
    private Context context;
    /**
     * Supplies the phone field and receives the lookup result.
     */
    private ApplyTeacherView applyView;
    /**
     * Created once in the constructor and shown only after the phone check passes, so an empty
     * phone never opens it.
     */
    private LoadingDialog loadingDialog;

    public ApplyTeacherPresenter(Context context, ApplyTeacherView applyView) {
        this.context = context;
        this.applyView = applyView;
        // Done in the constructor so the base-class setup exists before the request method uses
        // httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void teacherQueryTeacherRequestMsg() {//推荐老师请求消息
        // The phone text is read through getQuery() and converted to a string before it is
        // validated.
        String phone = applyView.getPhone().getQuery().toString();
        // An empty phone shows a hint dialog asking for the number and returns without sending a
        // request or showing the loading dialog.
        if (SdkStrUtil.isEmpty(phone)) {
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt, "请输入电话号码", null);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The phone is sent exactly as entered; the only check is that it is not empty.
        map.put("phone", phone);
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().teacherQueryTeacherRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    ApplyTeacherEntity applyTeacherEntity = info.getRetDetail(ApplyTeacherEntity.class);
                    // No success flag is checked here, so the view receives failed replies too and
                    // must inspect the entity itself.
                    if (applyTeacherEntity != null){
                        applyView.resultTeacherQueryTeacherMsg(applyTeacherEntity);
                    }else {
                        // A null parse shows the shared server-error text instead of calling the
                        // view.
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    // A parse exception is only printed, and the view receives nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A network failure only closes the dialog and shows no message.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                // The server's message is toasted before the logout starts.
                ToastUtil.show(context,errorEntity.getMsg());
                // A new LogoutUtils is created for each out-of-login reply.
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
