/*
 * Loads live-course data for a view: each request method takes its parameters from the view (live
 * room id, live code) or from stored user data (user id), sends them asynchronously through the
 * inherited httpPresenter with the app's request headers, and passes the parsed entity to the
 * matching result method on the view. The constructor has to finish before any request runs,
 * because it sets the view, context and dialog that every callback uses. One LoadingDialog is
 * shared by all four requests. Three of them show it, and every callback dismisses it first. A
 * server-side failure shows the returned message as a toast, and a logged-out response shows the
 * error message and starts a logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.ClassIdsByLiveEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveVideoCourseEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.model.LiveVideoCourseModel;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveVideoCourseView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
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
 * Implements the model contract, so callers start requests through the LiveVideoCourseModel
 * methods and receive results only through LiveVideoCourseView callbacks.
 */
public class LiveVideoCoursePresenter extends HttpPresenterBaseClass implements LiveVideoCourseModel {

    /**
     * Used to build request headers, read the stored user, show toasts, start logout and create
     * the dialog.
     */
    public Context context;
    /**
     * Only one instance exists, so if requests overlap, the first callback to arrive closes the
     * dialog for all of them.
     */
    private LoadingDialog loadingDialog;
    private LiveVideoCourseView courseView;

    public LiveVideoCoursePresenter(Context context, LiveVideoCourseView courseView) {
        this.context = context;
        this.courseView = courseView;
        // Called once at construction, before any request method below can use httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Asks for the course list of the view's current live room, showing the dialog until a
     * callback arrives.
     */
    @Override
    public void getLiveCourseListRequestMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("liveRoomId", courseView.getLiveRoomId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Every request in this class passes the same leading argument 1 and the same header map
        // built from context.
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().getLiveCourseListRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // Dismissing before parsing closes the dialog even if the parsing below
                        // throws.
                        loadingDialog.dismiss();
                        try{
                            // Any exception while parsing or delivering is printed and swallowed,
                            // so the view gets no result and no toast appears.
                            LiveVideoCourseEntity entity = info.getRetDetail(LiveVideoCourseEntity.class);
                            // A null entity gets the generic server-abnormal toast, and a parsed
                            // entity with a false success flag shows its own message instead.
                            if (null != entity) {
                                if (entity.isSuccess()){
                                    courseView.resultGetLiveCourseListMsg(entity);
                                }else{
                                    ToastUtil.show(context,entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A transport failure only closes the dialog. No message is shown and the
                        // view is not called back.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        // The logged-out body is read as an ErrorEntity so its message can be
                        // shown before LogoutUtils sends the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    /**
     * Fetches details for the view's live room for the current user. Unlike the other requests, it
     * does not show the dialog itself, though its callbacks still dismiss it.
     */
    @Override
    public void requestLiveVideoDetailsMsg() {
        Map map = new HashMap();
        map.put("liveRoomId",courseView.getLiveRoomId());
        // The numeric user id is turned into a string by concatenation, so an id of 42 is sent as
        // "42". The whole chain from getUserMsg to getId must be non-null.
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().getLiveCourseByLcidRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try{
                            // This follows the same null, success and failure split as the course
                            // list, but hands the entity to resultVideoDetailsMsg.
                            VideoDetailsEntity entity = info.getRetDetail(VideoDetailsEntity.class);
                            if (null != entity) {
                                if (entity.isSuccess()){
                                    courseView.resultVideoDetailsMsg(entity);
                                }else{
                                    ToastUtil.show(context,entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // As with the other requests, a failure only closes the dialog.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // Handles a logged-out response the same way as the course list does.
                        loadingDialog.dismiss();
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    /**
     * Asks for the subjects chosen by the current user. Only the user id is sent.
     */
    @Override
    public void requestUserChooseSubjectMsg() {
        Map map = new HashMap();
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().getUserChooseSubjectRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try{
                            UserChooseSubjectEntity entity = info.getRetDetail(UserChooseSubjectEntity.class);
                            // The null check and the success check are combined here, so a null
                            // entity goes to the same branch as an unsuccessful one instead of the
                            // generic toast.
                            if (null != entity && entity.isSuccess()) {
                                courseView.resultUserChooseSubjectMsg(entity);
                            } else {
                                ToastUtil.show(context,entity.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A failure closes the dialog without telling the view.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // Shows the server's message, then starts the logout flow.
                        loadingDialog.dismiss();
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    /**
     * Resolves the class ids for the view's live code, showing the dialog while the request runs.
     */
    @Override
    public void requestClassIdsByLiveCodeMsg() {
        Map<String, String> map = new HashMap<>();
        // Unlike the other requests, the key is the live code from the view, not the room id.
        map.put("liveCode",courseView.getLiveCode());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(
                1,
                SproutNewAppIpConfig.getInstance().getClassIdsByLiveCodeRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try{
                            ClassIdsByLiveEntity entity = info.getRetDetail(ClassIdsByLiveEntity.class);
                            // A response also needs a non-null data field. For example, an entity
                            // with data null gets the generic server-abnormal toast even when its
                            // success flag is true.
                            if (null != entity && null != entity.getData()) {
                                if (entity.isSuccess()){
                                    // Only an entity with data present and a true success flag
                                    // reaches the view.
                                    courseView.resultClassIdsByLiveCodeMsg(entity);
                                }else{
                                    ToastUtil.show(context,entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A failure closes the dialog and nothing else.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        // Handles a logged-out response the same way as the other three requests:
                        // dismiss, show the error message, then request logout.
                        loadingDialog.dismiss();
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }
}
