/*
 * Starts a credits top-up through either of two payment endpoints, reading the credit amount and
 * price from CreditsRechargeView and passing the server's pay response back to it. The two request
 * methods build the same parameter map and differ only in payMethod, endpoint, response entity and
 * view callback, so any change to the shared fields has to be made in both. Both send the request
 * header map and show the shared LoadingDialog. On an out-of-login response, both show the server
 * message and call LogoutUtils.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.CreditsRechargeModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.CreditsRechargeView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayCreditsPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXCreditsPayEntity;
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

public class CreditsRechargePresenter extends HttpPresenterBaseClass implements CreditsRechargeModel {


    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Supplies the credit amount and price and receives the parsed pay results.
     */
    private CreditsRechargeView rechargeView;

    public CreditsRechargePresenter(Context context, CreditsRechargeView rechargeView) {
        this.context = context;
        this.rechargeView = rechargeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }


    @Override
    public void cashToCreditAliPayToCreditRequestMsg() {
        // Sent exactly as typed; there is no empty or numeric check before the request goes out.
        final String credits = rechargeView.getCredits().getText().toString();
        Map map = new HashMap();
        // Fixed product label sent with every credit top-up through either endpoint.
        map.put("goods", "新学途学分充值兑换");
        // getPrice() fills both price and cash, so the two parameters always carry the same value.
        map.put("price", rechargeView.getPrice());
        // Assumes stored login data; appending "" turns the user id into a String.
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
        map.put("sysos", "1");
        map.put("cash", rechargeView.getPrice());
        map.put("credit", credits);
        // payMethod is "2" for this endpoint and "1" in the Wx method; every other entry in the
        // map matches.
        map.put("payMethod", "2");
        loadingDialog.setText("充值中...");
        loadingDialog.showDialog();
        // Unlike the customer-service request, this one attaches the header map from
        // HttpRequestHeadsUtils.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().cashToCreditAliPayToCreditRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // There are three outcomes: success goes to resultAliPayToCreditMsg, an
                    // unsuccessful or null result shows servers_abnormal, and a parse exception is
                    // only logged with no toast.
                    AliPayCreditsPayEntity retDetail = info.getRetDetail(AliPayCreditsPayEntity.class);
                    if (retDetail != null) {
                        if (retDetail.isSuccess()) {
                            rechargeView.resultAliPayToCreditMsg(retDetail);
                        } else {
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // Assumes the out-of-login body parses to ErrorEntity; its msg is shown before the
                // logout request starts.
                ErrorEntity retDetail = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, retDetail.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });

    }

    /**
     * The same flow as the Ali method, except for payMethod "1", the Wx endpoint,
     * WXCreditsPayEntity and resultWxPayToCreditMsg.
     */
    @Override
    public void cashToCreditWxPayToCreditRequestMsg() {
        /*点击微信支付*/
        final String credits = rechargeView.getCredits().getText().toString();
        Map map = new HashMap();
        map.put("goods", "新学途学分充值兑换");
        map.put("price", rechargeView.getPrice());
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
        map.put("sysos", "1");
        map.put("cash", rechargeView.getPrice());
        map.put("credit", credits);
        map.put("payMethod", "1");
        loadingDialog.setText("充值中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().cashToCreditWxPayToCreditRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Parsed as WXCreditsPayEntity, with the same three outcomes as the Ali
                    // method: view call, servers_abnormal toast, or a logged exception.
                    WXCreditsPayEntity retDetail = info.getRetDetail(WXCreditsPayEntity.class);
                    if (retDetail != null) {
                        if (retDetail.isSuccess()) {
                            rechargeView.resultWxPayToCreditMsg(retDetail);
                        } else {
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

                // As in the Ali method, the toast appears first and the logout request follows.
                ErrorEntity retDetail = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, retDetail.getMsg());
                new LogoutUtils(context).requestLogoutMsg();

            }
        });
    }
}
