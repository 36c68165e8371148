/*
 * Asks the server for version-update data at startup and hands the outcome to a StartView. The
 * constructor builds a loading dialog and calls getHttpPresenter before any request can use the
 * inherited httpPresenter. versionsUpdateMsg shows the dialog and sends the request, and every
 * callback branch dismisses the dialog first. A parsed entity marked successful goes to
 * resultVersionsUpdateMsg. An unsuccessful entity, a null entity or a request failure calls
 * noVersionsUpdate instead, so startup goes on.
 */
package com.example.administrator.xinxuetu.ui.start.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.start.entity.VersionsUpdateEntity;
import com.example.administrator.xinxuetu.ui.start.model.StartModel;
import com.example.administrator.xinxuetu.ui.start.view.StartView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StartPresenter extends HttpPresenterBaseClass implements StartModel {
    private Context context;
    private StartView startView;
    private LoadingDialog loadingDialog;

    /**
     * 初始化
     *
     * @param context
     */
    public StartPresenter(Context context, StartView startView) {
        this.context = context;
        this.startView = startView;
        loadingDialog = new LoadingDialog(context);
        // Runs once per presenter, so the shared httpPresenter is prepared before
        // versionsUpdateMsg sends anything through it.
        getHttpPresenter(context);
    }

    /**
     * 版本更新
     */
    @Override
    public void versionsUpdateMsg() {
        ///请求先显示加载框
        loadingDialog.setText("检查版本，请稍后");
        loadingDialog.show();
        //拼接参数
        Map<String, String> map = new HashMap<>();

        // The map stays empty, so the version request carries no parameters.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getVersionRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // If parsing throws, the catch only prints the stack trace. The dialog is
                    // already closed, but neither view method is called in that case.
                    VersionsUpdateEntity entity = info.getRetDetail(VersionsUpdateEntity.class);
                    if (entity != null) {
                        if (entity.isSuccess())
                            startView.resultVersionsUpdateMsg(entity);
                        else {
                            // The server's own message is shown before continuing, so the user
                            // sees why no update data was used.
                            ToastUtil.show(context, entity.getMsg());
                            startView.noVersionsUpdate();
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        startView.noVersionsUpdate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // No toast here: a failed check still moves startup on through noVersionsUpdate.
                loadingDialog.dismiss();
                //检查失败也继续启动
                startView.noVersionsUpdate();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // Only the dialog is closed here; no StartView method is called on this path.
                loadingDialog.dismiss();
            }
        });
    }
}
