/*
 * Drives the forgot-password screen: each action reads the phone, code and password fields from
 * the ForgetView and validates them locally before sending an asynchronous request through the
 * inherited httpPresenter. Both requests share one LoadingDialog; it is shown just before the call
 * and dismissed first in every callback. Results go back to the view through codeRequestBackResult
 * or forgetRequestBackResult, while validation errors and server rejections appear as dialogs or
 * toasts and stop the flow.
 */
package com.example.administrator.xinxuetu.ui.forgetpass.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.BaseEntity;
import com.example.administrator.xinxuetu.ui.forgetpass.model.ForgetModel;
import com.example.administrator.xinxuetu.ui.forgetpass.view.ForgetView;
import com.example.administrator.xinxuetu.ui.register.entity.RegisterEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码--管理器
 */

public class ForgetPresenter extends HttpPresenterBaseClass implements ForgetModel{
    private ForgetView forgetView;
    private Context context;
    private LoadingDialog loadingDialog;

    public ForgetPresenter(Context context,ForgetView forgetView){
        this.context = context;
        this.forgetView = forgetView;
        // Called once here, before either action can use the inherited httpPresenter field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCodeMsg() {
        String phone = forgetView.getForgetPhone().getText().toString();
        // Checks run in order and stop at the first failure: an empty phone, then a phone that
        // SdkStrUtil.isChinaPhoneLegal rejects; each shows a hint dialog with no confirm callback,
        // and no request is sent.
        if (SdkStrUtil.isEmpty(phone)){
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt,
                    ConstantClass.getInstance().phone_null_error,null);
            return;
        }
        if (!SdkStrUtil.isChinaPhoneLegal(phone)){
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt,
                    ConstantClass.getInstance().phone_format_error,null);
            return;
        }

        // The code endpoint receives a JSON string body with a single phoneNumber key, unlike the
        // reset request, which sends a key-value map.
        JSONObject object = new JSONObject();
        try {
            object.put("phoneNumber",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.setText("获取验证码中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().codeRequest,
                object.toString(),
                new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // Only a parsed BaseEntity with status code 200 counts as success and tells
                    // the view; a null entity or any other code shows a retry toast. A parsing
                    // exception is printed and swallowed, so the user sees nothing beyond the
                    // closed dialog.
                    BaseEntity baseEntity = info.getRetDetail(BaseEntity.class);
                    if (baseEntity != null && baseEntity.getStatuscode() == 200){
                        ToastUtil.show(context,"获取验证码成功");
                        forgetView.codeRequestBackResult();
                    }else {
                        ToastUtil.show(context,"获取失败，请重新获取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Network failure and the logged-out case only close the loading dialog; no
                // message is shown.
                loadingDialog.dismiss();
            }

            @Override public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 重置密码
     */
    @Override
    public void requestForgetMsg(){
        String phone = forgetView.getForgetPhone().getText().toString();
        String code = forgetView.getForgetCode().getText().toString();
        String forgetNewPass = forgetView.getForgetNewPass().getText().toString();
        String forgetaffirmPass = forgetView.getForgetAffirmPass().getText().toString();

        // Validation order is empty phone, phone format, code, new password, confirmation, then
        // equality; the first failing check shows its hint and returns.
        if (SdkStrUtil.isEmpty(phone)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().phone_null_error);
            return;
        }
        if (!SdkStrUtil.isChinaPhoneLegal(phone)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().phone_format_error);
            return;
        }
        if (SdkStrUtil.isEmpty(code)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().code_null_error);
            return;
        }
        if (SdkStrUtil.isEmpty(forgetNewPass)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().pass_null_error);
            return;
        }
        if (SdkStrUtil.isEmpty(forgetaffirmPass)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().affirmPass_null_error);
            return;
        }
        // The match is an exact String.equals, so "abc123" and "abc123 " count as different and
        // block the request.
        if (!forgetNewPass.equals(forgetaffirmPass)){
            SwtsDialog.hintDialog(context,
                    ConstantClass.getInstance().two_pass_no);
            return;
        }

        // Sent as a form map: the phone, the new password under pswd, the code, and changMothed
        // fixed at "1".
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pswd", forgetNewPass);
        map.put("code", code);
        map.put("changMothed", "1");

        loadingDialog.setText("提交中，请稍后");
        loadingDialog.show();
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().forgetPassRequest,
                map,
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            // The reply is read as RegisterEntity: isSuccess hands control to the
                            // view, a failed result shows the server's msg as a toast, and a null
                            // entity asks the user to contact support. Parse exceptions are
                            // printed and swallowed after the dialog is dismissed.
                            RegisterEntity loginEntity = info.getRetDetail(RegisterEntity.class);
                            if (loginEntity != null){
                                if (loginEntity.isSuccess()){
                                    forgetView.forgetRequestBackResult();
                                }else {
                                    ToastUtil.show(context,loginEntity.getMsg());
                                }
                            }else {
                                ToastUtil.show(context,"找回失败，请联系客服");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // As with the code request, failures and the logged-out case only dismiss
                        // the dialog.
                        loadingDialog.dismiss();
                    }

                    @Override public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }
                });
    }
}
