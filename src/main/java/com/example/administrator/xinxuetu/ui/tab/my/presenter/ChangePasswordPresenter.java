/*
 * Validates the three password fields shown by ChangePasswordView, sends the change to the server
 * and, on success, caches the new password locally before notifying the view. Input checks run
 * first and stop at the first problem with a hint dialog, so bad input triggers neither a request
 * nor the loading dialog. The request identifies the account by the stored user's phone number and
 * posts to the forgetPassRequest endpoint with changMothed set to "0" and no header map.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.register.entity.RegisterEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.ChangePasswordModel;
import com.example.administrator.xinxuetu.ui.tab.my.view.ChangePasswordView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenter extends HttpPresenterBaseClass implements ChangePasswordModel {
    private Context context;
    private ChangePasswordView passwordView;
    private LoadingDialog loadingDialog;

    public ChangePasswordPresenter(Context context, ChangePasswordView passwordView) {
        this.context = context;
        this.passwordView = passwordView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestChangePassWordMsg() {
        final String oldPass = passwordView.getOldPass().getText().toString();
        // The anonymous Callback below captures this value to cache the new password, so it has to
        // stay final (or effectively final).
        final String newPass = passwordView.getNewPass().getText().toString();
        // The confirmation is only compared with newPass below and is never sent to the server.
        String affirmPass = passwordView.getAffirm().getText().toString();
        /*进行空指判断*/
        if (SdkStrUtil.isEmpty(oldPass)) {
            // The first failing check wins and returns before the loading dialog appears; the
            // order is old, new, confirm, then equality, so old "a", new "b", confirm "c" passes
            // every empty check and stops at two_pass_no.
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().old_null_error);
            return;
        } else if (SdkStrUtil.isEmpty(newPass)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().new_null_error);
            return;
        } else if (SdkStrUtil.isEmpty(affirmPass)) {
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().affirmPass_null_error);
            return;
        } else if (!newPass.equals(affirmPass)) {
            // The comparison uses exact String.equals, so a difference in case or trailing spaces
            // counts as a mismatch.
            SwtsDialog.hintDialog(context, ConstantClass.getInstance().two_pass_no);
            return;
        }
        // Reached only when every check passes; from here each callback path dismisses the dialog.
        loadingDialog.setText("修改中...");
        loadingDialog.showDialog();
        Map<String, String> map = new HashMap<String, String>();
        // Assumes login data is stored locally; the account is keyed by phone number, not by user
        // id.
        map.put("phone", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getPhone());
        map.put("pswd", newPass);
        map.put("oldPassword", oldPass);
        map.put("changMothed", "0");
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().forgetPassRequest, map, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    RegisterEntity retDetail = info.getRetDetail(RegisterEntity.class);
                    if (retDetail != null) {
                        if (retDetail.isSuccess()) {
                            /*修改成功之后的新的数据*/
                            SharedCache.putString(context, SproutNewAppConstant.getInstance().USER_PASS, newPass);
                            // The cache is written before the view is told, so anything the view
                            // triggers already sees the new USER_PASS value.
                            passwordView.resultChangePassMsg(retDetail);
                        } else {
                            // A rejected change shows the message the server returned and leaves
                            // the cached password untouched.
                            ToastUtil.show(context, retDetail.getMsg());
                        }
                    } else {
                        // A null parse and a thrown exception both end in the same
                        // data_abnormity_error toast.
                        ToastUtil.show(context, ConstantClass.getInstance().data_abnormity_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, ConstantClass.getInstance().data_abnormity_error);
                }
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {

                // Out-of-login here only closes the dialog; unlike the recharge and QR-code
                // requests, it starts no logout.
                loadingDialog.dismiss();
            }
        });
    }
}
