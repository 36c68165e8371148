/*
 * Sends the comment-related requests of an evaluation video screen: saving a comment, saving a
 * reply, listing comments, liking a comment, liking a reply and fetching a comment's reply data.
 * Each constructor stores the context and one of six view interfaces, prepares the inherited
 * httpPresenter and builds a loading dialog, leaving the other five view fields null. An instance
 * can therefore serve only the request method that reads from the view it was built with. Every
 * request method collects its parameters from that view plus the logged-in user id and sends them
 * asynchronously. The success callback parses an entity and passes it to the view when the server
 * reports success, else toasts a message; logged-out responses toast and trigger logout.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluateEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluationVideoReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.EvaluateModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoListView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyLikeView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyNumView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoSendLikeView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoSendView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：MVP中介，与网络接口调取中枢
 */
public class EvaluatePresenter extends HttpPresenterBaseClass implements EvaluateModel {

    /**
     * Used for the stored user data, the request headers, the loading dialog, toasts and the
     * logout helper.
     */
    private Context context;

    /**
     * One dialog shared by all request methods except the comment list query, which never shows it
     * and so loads without a blocking indicator.
     */
    private LoadingDialog loadingDialog;


    //测评所有评论接口
    private EvaluateVideoListView videoListView;
    /**
     * Exactly one of these six view fields is set, by whichever constructor ran; the remaining
     * ones stay null for the life of the instance.
     */
    private EvaluateVideoSendView videoSendView;
    private EvaluateVideoReplyView videoReplyView;
    private EvaluateVideoSendLikeView videoSendLikeView;
    private EvaluateVideoReplyLikeView videoReplyLikeView;
    private EvaluateVideoReplyNumView numView;

    /**
     * Pairs with commentQueryListCommentRequestMsg; every constructor repeats the same steps,
     * storing the view before preparing httpPresenter and the dialog.
     */
    public EvaluatePresenter(Context context, EvaluateVideoListView videoListView){
        this.context = context;
        this.videoListView = videoListView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Pairs with commentSaveRequestMsg, the only method that reads videoSendView.
     */
    public EvaluatePresenter(Context context, EvaluateVideoSendView videoSendView){
        this.context = context;
        this.videoSendView = videoSendView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Pairs with commentReplySaveRequestMsg, which reads the comment id, reply text and replied-to
     * user from videoReplyView.
     */
    public EvaluatePresenter(Context context, EvaluateVideoReplyView videoReplyView){
        this.context = context;
        this.videoReplyView = videoReplyView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Pairs with commentPlusParseCountRequestMsg.
     */
    public EvaluatePresenter(Context context, EvaluateVideoSendLikeView videoSendLikeView){
        this.context = context;
        this.videoSendLikeView = videoSendLikeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Pairs with commentReplyParseCountRequestMsg.
     */
    public EvaluatePresenter(Context context, EvaluateVideoReplyLikeView videoReplyLikeView){
        this.context = context;
        this.videoReplyLikeView = videoReplyLikeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Pairs with commentQueryCommentReplyListRequestMsg.
     */
    public EvaluatePresenter(Context context, EvaluateVideoReplyNumView numView){
        this.context = context;
        this.numView = numView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }


    /**
     * Builds a JSON body from the view's topic id, content and star value plus the user id, posts
     * it, and on success hands the parsed SaveExamEntity to videoSendView.
     */
    @Override
    public void commentSaveRequestMsg() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("topicId",videoSendView.getTopicId());
            jsonObj.put("content",videoSendView.getContent());
            jsonObj.put("star",videoSendView.getStar());
            // The user id goes in as a string, so an id of 42 is stored as "42" rather than as a
            // JSON number.
            jsonObj.put("userId", ""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());

        } catch (JSONException mE) {
            mE.printStackTrace();
        }

        loadingDialog.setText("提交中...");
        loadingDialog.showDialog();
        // Unlike the list and like requests, which pass a parameter map, the two save requests
        // pass the serialized JSON object as the body.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentSaveRequest, jsonObj.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    SaveExamEntity publicEntity = info.getRetDetail(SaveExamEntity.class);
                    // Two cases are separated here: no parsed entity shows the generic
                    // server-abnormal text, while an entity whose isSuccess is false shows the
                    // server's own message.
                    if (publicEntity != null) {
                        if (publicEntity.isSuccess()) {
                            videoSendView.resultCommentSaveMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Failure only closes the dialog; the view is not told, so it must not wait on a
                // result.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // The logged-out path closes the dialog, toasts the server message and then starts
                // the logout request through LogoutUtils.
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });

    }

    /**
     * Same flow as commentSaveRequestMsg, but the JSON body carries commentId, reply content and
     * replyuserId, and the result goes to videoReplyView.
     */
    @Override
    public void commentReplySaveRequestMsg() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("commentId",videoReplyView.getCommentId());
            jsonObj.put("content",videoReplyView.getReplyContent());
            jsonObj.put("replyuserId",videoReplyView.getReplyuserId());
            jsonObj.put("userId", ""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());

        } catch (JSONException mE) {
            mE.printStackTrace();
        }

        loadingDialog.setText("提交中...");
        loadingDialog.showDialog();
        // The response is handled exactly like a comment save: null entity gives the generic text,
        // unsuccessful entity gives its message, success reaches the view.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentReplySaveRequest, jsonObj.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    SaveExamEntity publicEntity = info.getRetDetail(SaveExamEntity.class);
                    if (publicEntity != null) {
                        if (publicEntity.isSuccess()) {
                            videoReplyView.resultCommentReplySaveMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });

    }

    /**
     * Fetches one page of comments for a video; page and limit come from the view as strings and
     * are passed through unchanged.
     */
    @Override
    public void commentQueryListCommentRequestMsg() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("videoId",videoListView.getVideoId());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("page",videoListView.getPage());
        map.put("limit",videoListView.getLimit());

        // No dialog is shown for this request, so none of its callbacks dismiss one.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentQueryListCommentRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    EvaluateEntity publicEntity = info.getRetDetail(EvaluateEntity.class);
                    // Here data must also be non-null before isSuccess is checked; a response
                    // without data is treated like no response and shows the generic
                    // server-abnormal text.
                    if (publicEntity != null&&publicEntity.getData()!=null) {
                        if (publicEntity.isSuccess()) {
                            videoListView.resultCommentSaveMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            // Failure is ignored entirely; nothing is shown and the list view receives no
            // callback.
            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }

            // Same logged-out handling as the other requests, minus the dialog dismissal because
            // this request never opened it.
            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    /**
     * Likes a comment: the view's getId value is sent as commentId together with the user id, and
     * a successful SaveExamEntity goes to videoSendLikeView.
     */
    @Override
    public void commentPlusParseCountRequestMsg() {

        Map<String,String> map = new HashMap<String,String>();
        map.put("commentId",videoSendLikeView.getId());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());

        loadingDialog.setText("点赞中...");
        // The dialog is shown only after the parameter map is built, so an exception while reading
        // the view or user data leaves no dialog open.
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentPlusParseCountRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    SaveExamEntity publicEntity = info.getRetDetail(SaveExamEntity.class);
                    if (publicEntity != null) {
                        if (publicEntity.isSuccess()) {
                            // For example, a response parsed with isSuccess true reaches the view,
                            // while one with isSuccess false and a message only toasts that
                            // message.
                            videoSendLikeView.resutlcommentPlusParseCountMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    /**
     * Likes a reply: the view's getId value is sent under commentReplyId instead of commentId,
     * otherwise matching the comment-like request.
     */
    @Override
    public void commentReplyParseCountRequestMsg() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("commentReplyId",videoReplyLikeView.getId());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());

        loadingDialog.setText("点赞中...");
        loadingDialog.showDialog();
        // Callback handling mirrors commentPlusParseCountRequestMsg, delivering the result to
        // videoReplyLikeView.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentReplyParseCountRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    SaveExamEntity publicEntity = info.getRetDetail(SaveExamEntity.class);
                    if (publicEntity != null) {
                        if (publicEntity.isSuccess()) {
                            videoReplyLikeView.resutlcommentReplyParseCountMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    /**
     * Sends the comment id and user id to the commentQueryLecturerReplyListRequest address and
     * delivers an EvaluationVideoReplyNumEntity to numView on success.
     */
    @Override
    public void commentQueryCommentReplyListRequestMsg() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("commentId",numView.getCommentId());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentQueryLecturerReplyListRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback(){
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    EvaluationVideoReplyNumEntity publicEntity = info.getRetDetail(EvaluationVideoReplyNumEntity.class);
                    // Unlike the comment list, only the entity is null-checked here; its data may
                    // still be null when it reaches the view.
                    if (publicEntity != null) {
                        if (publicEntity.isSuccess()) {
                            numView.resultCommentQueryCommentReplyListMsg(publicEntity);
                        } else {
                            ToastUtil.show(context, publicEntity.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            // Each request builds a fresh LogoutUtils on a logged-out response, so the logout flow
            // starts once per such response.
            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity publicEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, publicEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
