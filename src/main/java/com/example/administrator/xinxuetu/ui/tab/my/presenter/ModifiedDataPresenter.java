/*
 * Uploads a new avatar file and saves edited profile fields for the signed-in user, then copies
 * each accepted change into the user record cached by UserDataUtils. Both requests read their
 * inputs from the ModifiedDataView, post a JSON string with the shared request headers, and report
 * back through a Callback that closes the loading dialog first. The upload only stores the
 * returned path as avatarImg and asks the user to submit; the later save sends the profile fields,
 * including whatever avatar value the view supplies. A logout reply on either request shows the
 * server's message and starts the LogoutUtils logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.HeadPortraitEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ModifiedDataEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ModifiedUserDataEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.ModifiedDataModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.ModifiedDataView;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SdkJsonUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户基本资料
 */

public class ModifiedDataPresenter extends HttpPresenterBaseClass implements ModifiedDataModel {

    /**
     * Also used inside the callbacks after the reply arrives, for toasts, the cached user record
     * and LogoutUtils.
     */
    private Context context;
    /**
     * Supplies the form inputs when a request is built and receives the results from the success
     * callbacks.
     */
    private ModifiedDataView dataView;
    /**
     * One dialog serves both requests: each method shows it before sending and every callback
     * dismisses it, so if both requests are in flight the first reply closes it.
     */
    private LoadingDialog loadingDialog;

    public ModifiedDataPresenter(Context context, ModifiedDataView dataView) {
        this.context = context;
        this.dataView = dataView;

        // Called once here, before any request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Builds the upload body from the view's file size, name and file, plus fixed classify and
     * type values and the "avatar" directory, and posts it as a JSON string; the value from
     * getFile is put as it is, so JSONObject serialises whatever type the view returns.
     */
    @Override
    public void uploadSingleFileRequestMsg() {

        JSONObject data = new JSONObject();

        try {
            // Appending "" turns the id into a String. The getUserMsg chain assumes a cached user
            // record exists; a null link throws out of this method before the dialog is shown.
            data.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户id
            data.put("fileSize", dataView.getFileSize());//文件大小
            data.put("fileClassify", "1");//文件分类
            data.put("fileType", "1");//文件类型
            data.put("name", dataView.getFileName());//文件名称
            data.put("file", dataView.getFile());//文件
            data.put("path", "avatar");//上传目录

        } catch (JSONException e) {
            // If a put throws, the keys after it are skipped and the partly filled object is still
            // sent below.
            e.printStackTrace();
        }

        loadingDialog.setText("上传中...");
        loadingDialog.showDialog();
        // Sends data.toString() rather than the map form the other presenters use, with headers
        // built from the context; the reply arrives in exactly one of the three callbacks below.
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().uploadSingleFileRequest,
                data.toString(),
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // Dismissed before parsing so the dialog closes even when parsing throws
                        // and the catch below swallows the error.
                        loadingDialog.dismiss();

                        try {

                            HeadPortraitEntity headPortraitEntity = info.getRetDetail(HeadPortraitEntity.class);

                            if (headPortraitEntity != null) {

                                // Only a successful reply changes the cache; otherwise the
                                // server's msg is shown and nothing is stored.
                                if (headPortraitEntity.isSuccess()) {

                                    // The cached user bean is edited in place and written back
                                    // with setUserMsg, so later reads of the cache see the new
                                    // avatarImg path.
                                    LoginEntity.DataBean.UserBean userBean = UserDataUtils.getInstance().getUserMsg(context).getData().getUser();
                                    userBean.setAvatarImg(headPortraitEntity.getData().getPath());
                                    UserDataUtils.getInstance().setUserMsg(context, userBean);

                                    // The view gets the whole entity, and the toast asks the user
                                    // to submit, because this upload does not send the profile
                                    // save request itself.
                                    dataView.resultUploadSingleFileMsg(headPortraitEntity);
                                    ToastUtil.show(context, "上传成功,请点击提交修改");

                                } else {
                                    ToastUtil.show(context, headPortraitEntity.getMsg());
                                }
                            } else {
                                // A null parse result shows the generic server error text from
                                // ConstantClass.
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Network failures only close the dialog; no message is shown here.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        // The reply body is parsed as ErrorEntity and its msg shown before
                        // LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });

    }

    /**
     * Sends the user id under "id" (the upload uses "userId") plus only the non-empty profile
     * fields. Example: name "Tom" with an empty job sends a userName key and no job key, so after
     * success the cached job stays as it was.
     */
    @Override
    public void userFrontSaveRequestMsg() {

        String strUserName = dataView.getUserName().getText().toString();
        String strJob = dataView.getJob().getText().toString();

        JSONObject data = new JSONObject();

        try {
            data.put("id", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");

            // Each optional field is added only when SdkStrUtil.isEmpty reports content; gender
            // and avatar are read from the view twice, once to test and once to store.
            if (!SdkStrUtil.isEmpty(strUserName)) {
                data.put("userName", strUserName);//昵称
            }

            if (!SdkStrUtil.isEmpty(dataView.getGender())) {
                data.put("gender", dataView.getGender());//性别
            }

            if (!SdkStrUtil.isEmpty(strJob)) {
                data.put("job", strJob);//职位
            }

            if (!SdkStrUtil.isEmpty(dataView.getAvatar())) {
                data.put("avatar", dataView.getAvatar());//头像
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingDialog.setText("修改中...");
        loadingDialog.showDialog();
        // Same transport as the upload: a JSON string body with the shared headers.
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().userFrontSaveRequest,
                data.toString(),
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();

                        try {

                            ModifiedDataEntity modifiedDataEntity = info.getRetDetail(ModifiedDataEntity.class);

                            if (modifiedDataEntity != null) {

                                // On success the server's own msg is shown as the toast, not a
                                // fixed text.
                                if (modifiedDataEntity.isSuccess()) {

                                    // The cached user is updated from the request just sent
                                    // (getParamJson), not from the response body; a field left
                                    // out because it was empty keeps its cached value.
                                    ModifiedUserDataEntity modifiedUserDataEntity = SdkJsonUtil.fromJson(info.getParamJson(), ModifiedUserDataEntity.class);

                                    LoginEntity.DataBean.UserBean userBean = UserDataUtils.getInstance().getUserMsg(context).getData().getUser();
                                    // Only these four fields are copied into the cached bean; the
                                    // id that was sent is not applied.
                                    if (modifiedUserDataEntity.getUserName() != null) {
                                        userBean.setUserName(modifiedUserDataEntity.getUserName());
                                    }
                                    if (modifiedUserDataEntity.getGender() != null) {
                                        userBean.setGender(modifiedUserDataEntity.getGender());
                                    }
                                    if (modifiedUserDataEntity.getJob() != null) {
                                        userBean.setJob(modifiedUserDataEntity.getJob());
                                    }
                                    if (modifiedUserDataEntity.getAvatar() != null) {
                                        userBean.setAvatar(modifiedUserDataEntity.getAvatar());
                                    }
                                    // Written back before the view is told, so the cache is
                                    // already updated when resultUserFrontSaveMsg runs.
                                    UserDataUtils.getInstance().setUserMsg(context, userBean);

                                    dataView.resultUserFrontSaveMsg();
                                    ToastUtil.show(context, modifiedDataEntity.getMsg());

                                } else {
                                    ToastUtil.show(context, modifiedDataEntity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }

                        } catch (Exception e) {
                            // Errors from parsing or from the cache chain are only printed; the
                            // dialog is already closed by then.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // Same logout handling as the upload: show the server's msg, then request
                        // a logout.
                        loadingDialog.dismiss();

                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
