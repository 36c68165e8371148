/*
 * Loads a ranking for one exam paper and passes it to a RankingView. The view supplies the paper
 * id and the row limit, and the stored user record supplies the user id. The request is sent
 * asynchronously while a loading dialog is up. Each of the three callbacks closes the dialog
 * first; only a parsed, successful reply reaches the view, other replies end in a toast, and a
 * logged-out reply starts the logout flow.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.RankingEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.RankingModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.RankingView;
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

public class RankingPresenter extends HttpPresenterBaseClass implements RankingModel {

    private LoadingDialog loadingDialog;
    private Context context;
    private RankingView rankingView;

    public RankingPresenter(final Context context, RankingView rankingView) {
        this.context = context;
        this.rankingView = rankingView;
        // Must run before the request method, which sends through the inherited httpPresenter
        // field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void userAnswerCardGetRankingRequestMsg() {

        //参数
        Map<String, String> map = new HashMap<>();
        // The paper id and limit come from the view as strings and are forwarded unchanged, so the
        // view must have them ready before this method is called.
        map.put("expapersId", rankingView.getExpapersId());
        // The numeric user id becomes a string by concatenation, for example 42 becomes "42"; the
        // getter chain has no null checks, so a stored user record is required.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
        map.put("limit", rankingView.getLimit());

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        //网络请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().userAnswerCardGetRankingRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        try {
                            RankingEntity entity = httpInfo.getRetDetail(RankingEntity.class);

                            // A parsed reply whose success flag is false shows the server's own
                            // message, while a reply that parses to null falls back to the generic
                            // server-error text.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    rankingView.resultUserAnswerCardGetRanking(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            // Exceptions here are only printed, so the user gets no toast and the
                            // view gets no result.
                            e.printStackTrace();
                        }
                    }

                    // A failed request only closes the dialog; the view is not told.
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
