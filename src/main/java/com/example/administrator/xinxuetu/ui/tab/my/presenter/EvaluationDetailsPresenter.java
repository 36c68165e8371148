/*
 * Presents lecturer evaluations: it loads a lecturer's comments, submits a new evaluation or a
 * reply, records likes on a comment or on a reply, and loads a comment's replies. Each public
 * method builds its parameters from the stored user's id plus values read from one view, shows the
 * shared loading dialog, and sends an asynchronous request through the inherited httpPresenter.
 * The callback dismisses the dialog first. It then hands the parsed result to that same view, or
 * toasts the server's message or a generic server-error text. On a logged-out response it toasts
 * the error and starts a logout. Which methods may be called depends on the constructor used,
 * since each constructor fills only one view field.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.EvaluationDetailsModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluateReplyLikeView;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluateSendLikeView;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluationDetailsView;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluationReplyNumView;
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
 * 类描述:讲师评价P层
 */
public class EvaluationDetailsPresenter extends HttpPresenterBaseClass implements EvaluationDetailsModel {

    /**
     * Read and notified by getEvaluationDetailsMsg, sendEvaluationMsg and replyEvaluationMsg; it
     * stays null unless the first constructor built this instance.
     */
    private EvaluationDetailsView detailsView;
    /**
     * Read only by commentPlusParseCountRequestMsg and set only by the EvaluateSendLikeView
     * constructor.
     */
    private EvaluateSendLikeView sendLikeView;
    /**
     * Read only by commentReplyParseCountRequestMsg.
     */
    private EvaluateReplyLikeView replyLikeView;
    /**
     * Read only by queryLecturerReplyListMsg.
     */
    private EvaluationReplyNumView numView;
    private Context context;
    /**
     * One dialog is shared by every request on this instance: each request sets its text and shows
     * it, and each of the three callbacks dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Builds a presenter for the details screen. The other three view fields stay null, so the
     * like and reply-list methods would throw a NullPointerException on this instance when they
     * read their view.
     */
    public EvaluationDetailsPresenter(Context context, EvaluationDetailsView detailsView) {
        this.context = context;
        this.detailsView = detailsView;
        // Called before any request is sent, because every method here sends through the inherited
        // httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Only commentPlusParseCountRequestMsg is usable on an instance built here; the methods that
     * read detailsView would dereference null.
     */
    public EvaluationDetailsPresenter(Context context, EvaluateSendLikeView sendLikeView) {
        this.context = context;
        this.sendLikeView = sendLikeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Only commentReplyParseCountRequestMsg is usable on an instance built here.
     */
    public EvaluationDetailsPresenter(Context context, EvaluateReplyLikeView replyLikeView) {
        this.context = context;
        this.replyLikeView = replyLikeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Only queryLecturerReplyListMsg is usable on an instance built here.
     */
    public EvaluationDetailsPresenter(Context context, EvaluationReplyNumView numView) {
        this.context = context;
        this.numView = numView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Loads the comments for the lecturer id that the details view supplies, for the current user,
     * and passes the parsed EvaluationDetailsEntity to resultEvaluationDetailsMsg.
     */
    @Override
    public void getEvaluationDetailsMsg() {
        Map map = new HashMap<>();
        map.put("lecturerId", detailsView.getLecturerId());//讲师id
        map.put("page", "1");//当前页
        // It asks for page 1 with a limit of 100000, so a single request returns the whole list
        // without paging.
        map.put("limit", "100000");//每页条数
        // Needs a stored logged-in user, because the id is read through getUserMsg, getData and
        // getUser; the empty-string prefix turns the id into text.
        map.put("userId", "" + UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());//用户id

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().queryLecturerListRequest, map
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The dialog is dismissed before parsing, so it closes even if parsing or
                        // the view callback throws.
                        loadingDialog.dismiss();
                        try {
                            EvaluationDetailsEntity entity = info.getRetDetail(EvaluationDetailsEntity.class);
                            // Unlike the other requests here, there is no isSuccess check. Any
                            // non-null entity goes to the view, and only a null parse result shows
                            // the generic server-error toast.
                            if (entity != null) {
                                detailsView.resultEvaluationDetailsMsg(entity);
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure the dialog closes with no toast, and the view is not told.
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    // On a logged-out response it shows the server's error text, then asks
                    // LogoutUtils to run its logout request.
                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

    /**
     * Submits a new evaluation, made of a star value and text, for the lecturer; a successful
     * result is reported through resultSaveMsg.
     */
    @Override
    public void sendEvaluationMsg() {
        // Unlike the map-based requests, the parameters go out as a JSON string built from this
        // object.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户ID
            object.put("lecturerId", detailsView.getLecturerId());//	讲师ID（关联讲师）
            object.put("star", detailsView.getStar());//	总体评价
            object.put("content", detailsView.getContent());//内容
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingDialog.setText("提交中...");
        loadingDialog.showDialog();
        // async receives object.toString() here in place of a parameter map.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentLecturerSaveRequest, object.toString()
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            SaveExamEntity entity = info.getRetDetail(SaveExamEntity.class);
                            // There are three outcomes. A null parse gives the generic
                            // server-error toast, isSuccess false toasts the server's msg, and
                            // only isSuccess true reaches the view.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    detailsView.resultSaveMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

    /**
     * Posts a reply to a comment and names the user being replied to in replyuserId. It reuses
     * detailsView and resultSaveMsg, so the view gets the same callback for a reply as for a new
     * evaluation.
     */
    @Override
    public void replyEvaluationMsg() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户ID
            object.put("commentId", detailsView.getCommentId());//评论ID
            object.put("replyuserId", detailsView.getReplyuserId());//	回复的用户id
            // The text comes from the same getContent that sendEvaluationMsg reads.
            object.put("content", detailsView.getContent());//内容
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingDialog.setText("提交中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentLecturerReplySaveRequest, object.toString()
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            SaveExamEntity entity = info.getRetDetail(SaveExamEntity.class);
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    detailsView.resultSaveMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

    /**
     * Records a like on a lecturer comment identified by sendLikeView.getId(); the result reaches
     * resutlcommentPlusParseCountMsg only when isSuccess is true.
     */
    @Override
    public void commentPlusParseCountRequestMsg() {
        Map map = new HashMap<>();
        // The id is turned into a string here, while commentReplyParseCountRequestMsg puts its id
        // into the map exactly as getId returns it.
        map.put("commentLecturerId", sendLikeView.getId() + "");//评论id
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户id

        loadingDialog.setText("点赞中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentLecturerParseCountRequest, map
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            SaveExamEntity entity = info.getRetDetail(SaveExamEntity.class);
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    sendLikeView.resutlcommentPlusParseCountMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

    /**
     * Records a like on a reply; the result reaches replyLikeView.resutlcommentReplyParseCountMsg
     * only when isSuccess is true.
     */
    @Override
    public void commentReplyParseCountRequestMsg() {
        Map map = new HashMap<>();
        map.put("commentLecturerReplyId", replyLikeView.getId());//回复id
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户id

        loadingDialog.setText("点赞中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().plusReplyParseCountRequest, map
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            SaveExamEntity entity = info.getRetDetail(SaveExamEntity.class);
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    replyLikeView.resutlcommentReplyParseCountMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

    /**
     * Loads the replies of the comment whose id numView supplies, parses them as
     * EvaluationReplyNumEntity, and passes them on only when isSuccess is true.
     */
    @Override
    public void queryLecturerReplyListMsg() {
        Map map = new HashMap<>();
        map.put("commentId", numView.getCommentId());//评论id
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//用户id

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().commentLecturerQueryLecturerReplyListRequest, map
                , HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            EvaluationReplyNumEntity entity = info.getRetDetail(EvaluationReplyNumEntity.class);
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    numView.resultQueryLecturerReplyListMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                }
        );
    }

}
