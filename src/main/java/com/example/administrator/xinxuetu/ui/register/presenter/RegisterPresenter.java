/*
 * Checks the register screen's input and sends the verification-code and registration requests,
 * then reports each outcome back to the view. The screen calls getCodeMsg or requestRegisterMsg.
 * Each reads the current EditText values through RegisterView and shows a hint dialog for the
 * first invalid field. If every field passes, it shows the shared loading dialog and starts an
 * async request through the inherited httpPresenter. Every callback path dismisses that dialog; a
 * successful response calls the view's codeRequestBackResult or registerRequestBackResult, and an
 * unsuccessful one shows a toast.
 */
package com.example.administrator.xinxuetu.ui.register.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.BaseEntity;
import com.example.administrator.xinxuetu.ui.register.entity.RegisterEntity;
import com.example.administrator.xinxuetu.ui.register.model.RegisterModel;
import com.example.administrator.xinxuetu.ui.register.view.RegisterView;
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

public class RegisterPresenter extends HttpPresenterBaseClass implements RegisterModel {

    /**
     * The context is used for hint dialogs and toasts; the view supplies the input fields and
     * receives the success callbacks.
     */
    private Context context;
    private RegisterView registerView;

    /**
     * Both requests reuse this one loading dialog, and each sets its own text before showing it.
     */
    private LoadingDialog loadingDialog;

    public RegisterPresenter(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;

        // Runs the base-class setup with this context in the constructor, before either request
        // method uses the inherited httpPresenter.
        getHttpPresenter(context);

        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getCodeMsg() {
        // An empty phone shows the null-phone hint; otherwise isChinaPhoneLegal is checked. Only a
        // number that passes both checks reaches the request.
        String phone = registerView.getRegisterPhone().getText().toString();
        if (SdkStrUtil.isEmpty(phone)){
            SwtsDialog.examAnswerHintDialog(context,
                    ConstantClass.getInstance().warmPrompt,
                    ConstantClass.getInstance().phone_null_error,
                    null);
        } else if (!SdkStrUtil.isChinaPhoneLegal(phone)){
            SwtsDialog.examAnswerHintDialog(context,
                    ConstantClass.getInstance().warmPrompt,
                    ConstantClass.getInstance().phone_format_error,
                    null);
        } else {

            // The code request body is a JSON string holding phoneNumber. If put throws, the
            // exception is only printed and the object is sent without that field.
            JSONObject object = new JSONObject();
            try {
                object.put("phoneNumber", registerView.getRegisterPhone().getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadingDialog.setText("获取验证码中...");
            loadingDialog.showDialog();
            httpPresenter.async(1, SproutNewAppIpConfig.getInstance().codeRequest, object.toString(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                    try {
                        // Only statuscode 200 counts as success; it calls codeRequestBackResult,
                        // which starts the view's countdown. A null entity or any other status
                        // shows the retry toast.
                        BaseEntity entity = info.getRetDetail(BaseEntity.class);
                        if (entity != null){
                            if (entity.getStatuscode() == 200){
                                registerView.codeRequestBackResult();
                                ToastUtil.show(context, "获取验证码成功");
                            } else {
                                ToastUtil.show(context, "获取失败，请重新获取");
                            }
                        } else {
                            ToastUtil.show(context, "获取失败，请重新获取");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // On failure or logout, the dialog is dismissed and no message is shown.
                    loadingDialog.dismiss();
                }

                @Override
                public void onOutLogin(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void requestRegisterMsg() {
        // All four fields are read up front, and the checks below run in order and stop at the
        // first failure. For example, phone "123" shows the format hint, and the code and
        // passwords are never checked.
        String phone = registerView.getRegisterPhone().getText().toString();
        String code = registerView.getRegisterCode().getText().toString();
        String pass = registerView.getRegisterPass().getText().toString();
        String affirmPass = registerView.getRegisterAffirmPass().getText().toString();

        // 1、手机号不能空
        if (SdkStrUtil.isEmpty(phone)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().phone_null_error);
        }
        // 2、手机号格式正确
        else if (!SdkStrUtil.isChinaPhoneLegal(phone)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().phone_format_error);
        }
        // 3、验证码不能为空
        else if (SdkStrUtil.isEmpty(code)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().code_null_error);
        }
        // 4、密码不能为空
        else if (SdkStrUtil.isEmpty(pass)){
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().pass_null_error);
        }
        // 5、确认密码不能为空
        else if (SdkStrUtil.isEmpty(affirmPass)){
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().affirmPass_null_error);
        }
        // 6、密码与确认密码不一致
        else if (!pass.equals(affirmPass)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().two_pass_no);
        } else {

            // Registration sends a form map with the keys phone, pswd and code. The confirm
            // password is not sent, because it only has to match pass.
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("pswd", pass);
            map.put("code", code);

            loadingDialog.setText("注册中，请稍后");
            loadingDialog.show();
            httpPresenter.async(1, SproutNewAppIpConfig.getInstance().registerRequest, map, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                    try {
                        // Success is decided by isSuccess. When it is false, the server's own
                        // message is shown; when the entity is null, a generic failure text is
                        // shown.
                        RegisterEntity entity = info.getRetDetail(RegisterEntity.class);
                        if (entity != null){
                            if (entity.isSuccess()){
                                // The view handles success by showing a toast and finishing the
                                // activity.
                                registerView.registerRequestBackResult();
                            } else {
                                ToastUtil.show(context, entity.getMsg());
                            }
                        } else {
                            ToastUtil.show(context, "注册失败，请重新注册或联系客服");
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
                }
            });
        }
    }
}
