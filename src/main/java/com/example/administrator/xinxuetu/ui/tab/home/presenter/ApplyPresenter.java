/*
 * Drives the class-enrollment and payment flow. Each of the four ApplyModel requests reads its
 * inputs from the ApplyView, posts them with the shared request headers through the inherited
 * httpPresenter, and hands a successfully parsed, success-flagged entity to a matching view
 * callback. The presenter owns one LoadingDialog, which only the class-info and payment requests
 * show, but which every callback of every request dismisses. A reply flagged unsuccessful toasts
 * the server's message, a null parse toasts a generic server-error text, and an out-of-login reply
 * toasts its message and then starts a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyAlipayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyUserClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyWechatPayEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ApplyModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ApplyView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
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
 * The request methods below use the inherited httpPresenter, so they depend on the constructor
 * having run first.
 */
public class ApplyPresenter extends HttpPresenterBaseClass implements ApplyModel {
    /**
     * Used for the request headers, the stored user data, toasts and logout, and kept for the
     * presenter's lifetime.
     */
    private Context context;
    /**
     * Supplies every request parameter and receives every successful result.
     */
    private ApplyView applyView;
    /**
     * A single dialog is shared by all requests, so overlapping requests share its label, and a
     * dismissal in one request's callback hides it for the other.
     */
    private LoadingDialog loadingDialog;

    public ApplyPresenter(Context context, ApplyView applyView) {
        this.context = context;
        this.applyView = applyView;
        // Runs in the constructor so the base-class setup is done before any request method uses
        // httpPresenter.
        getHttpPresenter(context);
        // Created once here and reused by every request in this presenter.
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getAllclassifyAndTradeRequestMsg() {//行业、专业列表查询
        // Sent with an empty parameter map, so the result does not depend on anything the view
        // holds.
        Map<String, String> map = new HashMap<>();

        // This request shows no dialog beforehand, yet each of its callbacks still dismisses the
        // shared one, which can close a dialog another request opened.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getAllclassifyAndTradeRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissed before parsing, so the dialog closes even when the parse below throws.
                loadingDialog.dismiss();
                try {
                    // An exception while parsing is caught below and only printed, which leaves
                    // the view with no result and no toast.
                    ApplyEntity applyEntity = info.getRetDetail(ApplyEntity.class);
                    if (applyEntity != null){
                        // A reply that parses but reports failure shows the server's own message
                        // and never reaches the view.
                        if (applyEntity.isSuccess()){
                            applyView.resultAllclassifyAndTradeMsg(applyEntity);
                        }else {
                            ToastUtil.show(context,applyEntity.getMsg());
                        }
                    }else {
                        // A null parse falls back to the shared server-error text.
                        ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failure only closes the dialog: there is no toast and no view callback, so the
                // screen stays as it was.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                // The server's message is toasted before the logout starts.
                ToastUtil.show(context,errorEntity.getMsg());
                // A new LogoutUtils is built for each out-of-login reply.
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void getClassNumInfoRequestMsg() {//根据行业Id和专业Id请求报班相关信息消息
        Map<String, String> map = new HashMap<>();
        // categoryId takes priority, and specialtyId is sent only when it is empty, so exactly one
        // of the two keys goes out. For example, categoryId "12" sends categoryId=12 and ignores
        // the specialty, while an empty categoryId with specialtyId "7" sends specialtyId=7.
        if (!SdkStrUtil.isEmpty(applyView.getCategoryId())) {
            map.put("categoryId", applyView.getCategoryId());
        } else {
            // This branch does not check specialtyId, so it is sent even when it is empty too.
            map.put("specialtyId", applyView.getSpecialtyId());
        }

        // The label is set before the dialog is shown; the payment request replaces it with its
        // own text on the same dialog.
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getClassNumInfoRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Parsed as ApplyClassEntity, with the same null and failure handling as the
                    // list request above.
                    ApplyClassEntity applyClassEntity = info.getRetDetail(ApplyClassEntity.class);
                    if (applyClassEntity != null){
                        if (applyClassEntity.isSuccess()){
                            // The view receives the class information only when the reply is
                            // flagged successful.
                            applyView.resultClassNumInfoRequestMsg(applyClassEntity);
                        }else {
                            ToastUtil.show(context,applyClassEntity.getMsg());
                        }
                    }else {
                        ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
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
                ToastUtil.show(context,errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void userChooseSubjectRequestMsg() {//用户提交报班信息
        Map<String, String> map = new HashMap<>();
        // The user id comes from stored user data and is turned into a string by concatenation.
        // Any null along getData().getUser() throws here, before the request is sent, so a
        // logged-in user is assumed.
        map.put("userId", "" + UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        // classId is read from the view, so a class must already be selected when this is called.
        map.put("classId", applyView.getClassId());

        // No dialog is shown for this request, but each of its callbacks still dismisses the
        // shared one.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().userChooseSubjectRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Parsed as ApplyUserClassEntity and passed to the view only when it is
                    // flagged successful.
                    ApplyUserClassEntity applyUserClassEntity = info.getRetDetail(ApplyUserClassEntity.class);
                    if (applyUserClassEntity != null){
                        if (applyUserClassEntity.isSuccess()){
                            applyView.resultUserChooseSubjectMsg(applyUserClassEntity);
                        }else {
                            ToastUtil.show(context,applyUserClassEntity.getMsg());
                        }
                    }else {
                        ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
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
                ToastUtil.show(context,errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void payOrderRequestMsg() {//支付接口
        Map<String, String> map = new HashMap<>();
        // The same stored user id as in the subject request, under the same logged-in assumption.
        map.put("userId", ""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("teacherId", applyView.getTeacherId());
        map.put("companyName", applyView.getWorkUnit());
        // The class name is sent under the goods key.
        map.put("goods", applyView.getClassName());
        map.put("classId", applyView.getClassId());
        map.put("type", "1");
        map.put("price", applyView.getPrice());
        map.put("payMethod", applyView.getPayMethod());//payMethod 是 String：1.微信；2.支付宝
        map.put("sysos", "1");
        // subjectInfo is taken from the view as a single string and sent unchanged.
        map.put("subjectInfo", applyView.getSubjectInfo());

        // Uses the shared dialog, so its label is replaced for the duration of this request.
        loadingDialog.setText("支付中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().payOrderRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback(){

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // The pay method is read again when the reply arrives rather than captured at
                    // send time, so the view must keep the same value until then. "1" parses the
                    // reply as the WeChat entity.
                    if (applyView.getPayMethod().equals("1")){
                        ApplyWechatPayEntity applyWechatPayEntity = info.getRetDetail(ApplyWechatPayEntity.class);
                        if (applyWechatPayEntity != null){
                            if (applyWechatPayEntity.isSuccess()){
                                applyView.resultWechatPayOrderMsg(applyWechatPayEntity);
                            }else {
                                ToastUtil.show(context,applyWechatPayEntity.getMsg());
                            }
                        }else {
                            ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
                        }
                    }else if (applyView.getPayMethod().equals("2")){
                        ApplyAlipayPayEntity applyAlipayPayEntity = info.getRetDetail(ApplyAlipayPayEntity.class);
                        if (applyAlipayPayEntity != null){
                            if (applyAlipayPayEntity.isSuccess()){
                                // The Alipay result has its own view callback, separate from the
                                // WeChat one.
                                applyView.resultAlipayPayOrderMsg(applyAlipayPayEntity);
                            }else {
                                ToastUtil.show(context,applyAlipayPayEntity.getMsg());
                            }
                        }else {
                            ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
                        }
                    }
                } catch (Exception e) {
                    // This also catches a null pay method, whose equals call above throws and ends
                    // up here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed payment request only closes the dialog and shows no message.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                // The logout starts after the server's message has been toasted.
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
