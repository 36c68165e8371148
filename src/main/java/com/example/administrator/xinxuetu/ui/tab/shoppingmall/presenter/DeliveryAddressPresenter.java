/*
 * Runs the delivery-address list, save and delete requests for a DeliveryAddressView. Each method
 * reads its inputs from the view, shows the shared loading dialog with its own text, sends an
 * asynchronous request with the app's request headers, and reports back through a view callback.
 * Every callback dismisses the dialog first. An expired session shows the server's message and
 * logs the user out, while a plain failure only closes the dialog. Save validates the form fields
 * first and sends a JSON body; list and delete send key-value maps.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.SaveAddressEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.DeliveryAddressModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.DeliveryAddressView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryAddressPresenter extends HttpPresenterBaseClass implements DeliveryAddressModel {

    private Context context;
    private DeliveryAddressView addressView;
    /**
     * One dialog shared by all three requests; each request resets its text before showing it.
     */
    private LoadingDialog loadingDialog;

    public DeliveryAddressPresenter(Context context, DeliveryAddressView addressView){
        this.context = context;
        this.addressView = addressView;
        // Called here, before any request method runs and uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void oftenAddressDataGridRequestMsg() {
        // The view supplies page and limit as strings; userId comes from the stored login data and
        // is turned into a string.
        Map<String, String> map = new HashMap<>();
        map.put("page",addressView.getPageNo());
        map.put("limit",addressView.getLimitNo());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        // 加载中动画控件
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().oftenAddressDataGridRequest,map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    AddressListEntity entity = info.getRetDetail(AddressListEntity.class);
                    // Only null counts as an error here; unlike save and delete, isSuccess is not
                    // checked before the entity goes to the view.
                    if (entity != null ) {
                        addressView.resultAddressListMsg(entity);
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    // A parse or view error is only printed, and the dialog has already been
                    // dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failure only closes the dialog: no message is shown and the view is not told.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // 账号过期
                ErrorEntity entity = info.getRetDetail(ErrorEntity.class);
                // 提示
                ToastUtil.show(context,entity.getMsg());
                // 退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void oftenAddressSaveRequestMsg() {
        // Reads the four form inputs. Name, phone and detail come from the view's text fields; the
        // region comes from getAddress.
        String receiverName = addressView.getReceiverName().getText().toString();
        String receiverPhone = addressView.getReceiverPhone().getText().toString();
        String address = addressView.getAddress();
        String detailAddress = addressView.getDetailAddress().getText().toString();
        // The checks run in this order. The first one that fails shows its toast and returns
        // before the dialog is shown or any request is sent.
        if (SdkStrUtil.isEmpty(receiverName)) {
            //请输入收货人
            ToastUtil.show(context, ConstantClass.getInstance().user_null_error);
            return;
        }
        if (SdkStrUtil.isEmpty(receiverPhone)) {
            //请输入手机号
            ToastUtil.show(context, ConstantClass.getInstance().user_phone_null_error);
            return;
        }
        // A phone number that is not empty must also pass the China phone format check.
        if (!SdkStrUtil.isChinaPhoneLegal(receiverPhone)) {
            //手机号格式不正确
            ToastUtil.show(context, ConstantClass.getInstance().phone_format_error);
            return;
        }
        if (SdkStrUtil.isEmpty(address)) {
            //请选择地址
            ToastUtil.show(context, ConstantClass.getInstance().user_address_null_error);
            return;
        }
        if (SdkStrUtil.isEmpty(detailAddress)) {
            //请输入门牌号
            ToastUtil.show(context, ConstantClass.getInstance().user_detail_address_null_error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The id is added only when the view's flag is 1; with any other flag the body carries
            // no id.
            if(addressView.getFlag()==1){
                object.put("id",addressView.getId());
            }
            // Region and detail are joined with a hyphen; for example, region "A" and detail "12"
            // give "A-12".
            object.put("address",address+"-"+detailAddress);
            object.put("receiverName",receiverName);
            object.put("receiverPhone",receiverPhone);
            object.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        } catch (JSONException e) {
            // If a put fails, the error is printed and the request still goes out with whichever
            // fields were already set.
            e.printStackTrace();
        }
        // 加载中动画控件
        loadingDialog.setText("保存中...");
        loadingDialog.showDialog();
        // Sends the JSON text as the body instead of a map, with the same request headers.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().oftenAddressSaveRequest,object.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    SaveAddressEntity entity = info.getRetDetail(SaveAddressEntity.class);
                    // Success needs both a parsed entity and isSuccess. The server's message is
                    // shown before the view is told.
                    if (entity != null && entity.isSuccess()) {
                        ToastUtil.show(context, entity.getMsg());
                        addressView.resultSevaAddressMsg();
                    } else {
                        // Any other outcome, including isSuccess being false, shows the generic
                        // server-error toast.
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
                // 账号过期
                ErrorEntity entity = info.getRetDetail(ErrorEntity.class);
                // 提示
                ToastUtil.show(context,entity.getMsg());
                // 退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
   }

    @Override
    public void oftenAddressDeleteRequestMsg() {
        // Sends only the view's id, with no checks on it before the request.
        Map<String, String> map = new HashMap<>();
        map.put("id",addressView.getId());
        // 加载中动画控件
        loadingDialog.setText("删除中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().oftenAddressDeleteRequest,map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    SaveAddressEntity entity = info.getRetDetail(SaveAddressEntity.class);
                    // Same rule as save: a null entity or isSuccess being false produces the
                    // generic error toast instead of the view callback.
                    if (entity != null && entity.isSuccess()) {
                        ToastUtil.show(context, entity.getMsg());
                        addressView.resultDeleteAddressMsg();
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
                // 账号过期
                ErrorEntity entity = info.getRetDetail(ErrorEntity.class);
                // 提示
                ToastUtil.show(context,entity.getMsg());
                // 退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
