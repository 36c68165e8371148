/*
 * Loads three sets of credit data for the points screen: the user's credit total, the user's
 * credit detail records and the list of credit rules. Each method sends a form-style map with the
 * shared request headers, shows the loading dialog, and passes the parsed entity to a matching
 * MyCreditsView callback. The first two forward only entities whose isSuccess is true and toast
 * the server's msg otherwise; the rules request forwards any entity that parses. Every callback
 * closes the dialog first, and a logout reply shows its message and starts the logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.MyCreditsModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCreditsView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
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
 * 我的积分
 */

public class MyCreditsPresenter extends HttpPresenterBaseClass implements MyCreditsModel {

    private Context context;
    private MyCreditsView creditsView;
    /**
     * One dialog serves all three requests; if the screen fires them together, the first reply to
     * arrive dismisses it while the others are still loading.
     */
    private LoadingDialog loadingDialog;

    public MyCreditsPresenter(Context context, MyCreditsView creditsView) {
        this.context = context;
        this.creditsView = creditsView;

        // Called once here, before any request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Asks for the signed-in user's credit total keyed by "userId"; the body is a Map rather than
     * a JSON string.
     */
    @Override
    public void creditCountGetCreditByUserIdMsg() {

        Map<String, String> data = new HashMap<String, String>();
        // The id is sent as a String. The chain assumes a cached user record; a null link throws
        // before the dialog is shown.
        data.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().creditCountGetCreditByUserIdRequest,
                data,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {

                            UserCreditEntity userCreditEntity = info.getRetDetail(UserCreditEntity.class);

                            if (userCreditEntity != null) {

                                // On success the view gets the whole entity; on failure the
                                // server's msg is shown and the view is not called.
                                if (userCreditEntity.isSuccess()) {
                                    creditsView.resultUserCreditMsg(userCreditEntity);

                                } else {
                                    ToastUtil.show(context, userCreditEntity.getMsg());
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

                        // The error body is parsed as ErrorEntity and its msg shown before
                        // LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    /**
     * Same flow as the credit total, for the detail records; only the URL, the entity type and the
     * view callback differ.
     */
    @Override
    public void getCreditDetailByUserIdRequestMsg() {

        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().getCreditDetailByUserIdRequest,
                data,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {

                            CreditsDetailEntity creditsDetailEntity = info.getRetDetail(CreditsDetailEntity.class);

                            if (creditsDetailEntity != null) {

                                if (creditsDetailEntity.isSuccess()) {
                                    creditsView.resultCreditDetailMsg(creditsDetailEntity);

                                } else {
                                    ToastUtil.show(context, creditsDetailEntity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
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

                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    /**
     * Fetches the credit rules; no user id is sent.
     */
    @Override
    public void creditRuleDataGridRequestMsg() {

        Map<String, String> data = new HashMap<String, String>();
        // Asks for page 1 with limit 100 and never for a later page, so only what the server
        // returns for that first page reaches the view.
        data.put("page", "1");
        data.put("limit", "100");

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().creditRuleDataGridRequest,
                data,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {
                            CreditsRegulationEntity creditsRegulationEntity = info.getRetDetail(CreditsRegulationEntity.class);

                            // Unlike the other two methods, isSuccess is not checked, so a parsed
                            // entity reaches the view even when the server reports failure.
                            if (creditsRegulationEntity != null) {

                                creditsView.resultCreditRegulationMsg(creditsRegulationEntity);

                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Only closes the dialog.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        // Shows the server's logout message, then requests a logout.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);

                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
