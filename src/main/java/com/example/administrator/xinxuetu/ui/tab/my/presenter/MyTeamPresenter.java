/*
 * Loads the signed-in user's team members with one paged request and passes a successful result to
 * MyTeamView. The request shows the loading dialog, and every callback closes it before doing
 * anything else. An unsuccessful reply shows the server's msg, a null one shows the generic server
 * error text, and a logout reply shows its message and starts the logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.MyTeamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.MyTeamModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyTeamView;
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
 * 我的团队
 */

public class MyTeamPresenter extends HttpPresenterBaseClass implements MyTeamModel {

    private Context context;
    private MyTeamView teamView;
    /**
     * Shown before sending and dismissed by whichever callback runs.
     */
    private LoadingDialog loadingDialog;

    public MyTeamPresenter(Context context, MyTeamView teamView) {
        this.context = context;
        this.teamView = teamView;

        // Called once here, before the request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Sends the user id with paging values as a form-style map with the shared headers.
     */
    @Override
    public void userJuniorGetJuniorsRequestMsg() {

        Map<String, String> data = new HashMap<String, String>();
        // The user id goes under "id", not the "userId" key the other list requests use.
        data.put("id", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
        data.put("startPage", "1");
        // Asks for page 1 with a page size of 500 and never for a later page, so members beyond
        // what the server returns for that page are not loaded here.
        data.put("pageSize", "500");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().userJuniorGetJuniorsRequest,
                data,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {

                            MyTeamEntity teamEntity = info.getRetDetail(MyTeamEntity.class);

                            if (teamEntity != null) {

                                // On success the view gets the whole entity; on failure the
                                // server's msg is shown and the view is not called.
                                if (teamEntity.isSuccess()) {
                                    teamView.resultUserJuniorGetJuniorsMsg(teamEntity);
                                } else {
                                    ToastUtil.show(context, teamEntity.getMsg());
                                }
                            } else {
                                // A null parse result shows the generic server error text.
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            // Parsing or view errors are only printed; the dialog has already been
                            // dismissed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Network failures only close the dialog, with no message.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        // Parsed as ErrorEntity so its msg can be shown before LogoutUtils starts
                        // the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);

                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
