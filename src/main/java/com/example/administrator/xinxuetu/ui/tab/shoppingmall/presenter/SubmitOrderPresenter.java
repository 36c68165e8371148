/*
 * Drives the order-submit screen: it fetches the logged-in user's credit, submits a new order, and
 * routes the payment reply to the matching view callback. Both requests read the user id from
 * stored user data and add the request headers from HttpRequestHeadsUtils, so they assume a user
 * is logged in. Each request shows the shared loading dialog with its own text, and every callback
 * dismisses it first. The credit request sends a key-value map, while the order request sends a
 * JSON text body built from the view's getters. A login-expired reply on either request shows the
 * server message and logs out through LogoutUtils.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.SubmitOrderModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.SubmitOrderView;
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

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class SubmitOrderPresenter extends HttpPresenterBaseClass implements SubmitOrderModel {


    private SubmitOrderView orderView;
    private LoadingDialog loadingDialog;
    private Context context;

    public SubmitOrderPresenter(Context context, SubmitOrderView orderView) {
        this.context = context;
        this.orderView = orderView;
        // Runs before either request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void creditCountGetCreditByUserIdMsg() {
        Map<String,String> map = new HashMap<>();
        // The user id is concatenated into a string, e.g. id 15 is sent as "15". The call chain
        // needs stored user data that contains a user.
        map.put("userId",""+ UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Unlike the search and category requests, this call also passes the header map from
        // HttpRequestHeadsUtils.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().creditCountGetCreditByUserIdRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    UserCreditEntity userCreditEntity = info.getRetDetail(UserCreditEntity.class);
                    // Only a non-null entity with isSuccess() true reaches the view. Any other
                    // reply shows the generic server-error toast, not the reply's own message.
                    if(userCreditEntity != null && userCreditEntity.isSuccess()){
                        orderView.resultUserCreditMsg(userCreditEntity);
                    }else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                }catch (Exception e){
                    // Exceptions here are printed and swallowed, so the view gets no credit
                    // result.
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
                // The expired-login reply is parsed as ErrorEntity so its msg can be shown before
                // the logout request starts.
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                LogoutUtils logoutUtils = new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }

    @Override
    public void proOrderOrderGenerationMsg() {
        JSONObject jsonObject = new JSONObject();
        // All fields are put inside one try block. If a getter or put throws, the exception is
        // printed, and the keys already added are still sent.
        try{
            jsonObject.put("userId",""+ UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
            jsonObject.put("sysos",orderView.getSysos());
            jsonObject.put("paymentType",orderView.getPaymentType());
            jsonObject.put("paymentMothed",orderView.getPaymentMothed());
            jsonObject.put("buyerNick",orderView.getBuyerNick());
            jsonObject.put("num",orderView.getNum());
            jsonObject.put("picPath",orderView.getPicPath());
            jsonObject.put("productId",orderView.getProductId());
            jsonObject.put("receiverName",orderView.getOrderReceiverName());
            jsonObject.put("receiverPhone",orderView.getOrderReceiverPhone());
            // unescapeJava turns Java escape sequences in the view's properties text into real
            // characters, e.g. {\"size\":\"L\"} becomes {"size":"L"}. The result is still stored
            // as a string value, so toString escapes its quotes again in the body.
            jsonObject.put("properties", StringEscapeUtils.unescapeJava(orderView.getOrderProperties()));
            jsonObject.put("receiverAddress",orderView.getOrderReceiverAddress());
        }catch (Exception e){
            e.printStackTrace();
        }
        loadingDialog.setText("提交中...");
        loadingDialog.showDialog();
        // The body is the JSON text rather than a map, sent with the same headers as the credit
        // request.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().proOrderOrderGenerationRequest, jsonObject.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // The payment method is read from the view again when the reply arrives. It must
                // still match the value sent in the body, or the reply is parsed as the wrong
                // entity type.
                try {
                    // payment method "1" is WeChat Pay, anything else is Alipay
                    if(orderView.getPaymentMothed().equals("1")){
                        WXPayEntity wxPayEntity = info.getRetDetail(WXPayEntity.class);
                        if(wxPayEntity != null && wxPayEntity.isSuccess()){
                            orderView.resultSubmitOrderWXPayMsg(wxPayEntity);
                        }else{
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    }else{
                        // Any method value other than "1", e.g. "2", takes this branch and is
                        // parsed as the Alipay entity.
                        AliPayPayEntity aliPayPayEntity = info.getRetDetail(AliPayPayEntity.class);
                        if(aliPayPayEntity != null && aliPayPayEntity.isSuccess()){
                            orderView.resultSubmitOrderAliPayMsg(aliPayPayEntity);
                        }else{
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    }
                }catch (Exception e){
                    // Parsing or view-callback exceptions are printed and swallowed after the
                    // dialog is gone.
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
                // Same expired-login handling as the credit request: show the server msg, then
                // request a logout.
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils = new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();

            }
        });
    }
}
