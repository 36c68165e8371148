/*
 * Loads the data a video-list player screen needs from the server: the course's video list, one
 * video's details by id, and the last playback position. Each request builds its parameters from
 * getters on the VideoListPlayView plus the logged-in user's id. It sends them through the
 * inherited httpPresenter with shared request headers and hands a successful parsed entity back to
 * the same view. The three requests share the context, the view and one loading dialog, and a
 * forced-logout response in any of them shows the server message and starts the logout flow.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.PlayLastTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.VideoListPlayModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoListPlayView;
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
 * Acts as both the model implementation and the presenter; callers invoke the request methods and
 * receive results only through the view's result callbacks.
 */
public class VideoListPlayPresenter extends HttpPresenterBaseClass implements VideoListPlayModel {

    private Context context;

    //等待框
    private LoadingDialog loadingDialog;

    private VideoListPlayView playView;

    public VideoListPlayPresenter(Context context, VideoListPlayView playView){
        this.context = context;
        this.playView = playView;

        // This base-class call runs before anything else can reach the request methods, which all
        // use the inherited httpPresenter.
        getHttpPresenter(context);

        // One dialog is reused by requestVideoListMsg and requestPlayLastTimeMsg, so if both are
        // pending, the first response to arrive dismisses the shared dialog.
        loadingDialog = new LoadingDialog(context);
    }


    /**
     * 获取视频列表
     */
    @Override
    public void requestVideoListMsg() {
        //参数
        Map<String,String> map = new HashMap<>();
        map.put("subjectId",playView.getSubjectId());
        map.put("curriculumId",playView.getCurriculumId());
        // The user id comes from an unchecked chain of getters, so a stored logged-in user is
        // required; the leading empty string turns the numeric id into a string value.
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        //等待框
        loadingDialog.setText("加载中...");
        // The dialog is shown before the call and every callback of this request dismisses it, so
        // it closes on success, failure and forced logout alike.
        loadingDialog.showDialog();
        //请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getVideoListRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissing before the try block keeps the dialog from staying up when parsing or
                // the view callback throws, since those exceptions are only printed.
                loadingDialog.dismiss();
                try {
                    VideoListEntity videoListEntity = info.getRetDetail(VideoListEntity.class);

                    // Three outcomes: a parsed success goes to the view, a server-side failure
                    // shows the server's own message, and a null result shows the generic
                    // server-error text.
                    if (videoListEntity != null){
                        if (videoListEntity.isSuccess()){//成功
                            playView.resultVideoMsg(videoListEntity);
                        }else {//失败
                            ToastUtil.show(context,videoListEntity.getMsg());
                        }
                    }else {
                        ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Transport failures only close the dialog; no message is shown and the view is
                // not notified.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // The forced-logout body is parsed as an ErrorEntity and its message shown before
                // the logout request starts.
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                //退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }

        });
    }

    /**
     * 通过视频Id获取视频信息
     */
    @Override
    public void requestVideoDetailsMsg() {
        //参数
        Map<String,String> map = new HashMap<>();
        // Unlike the other two requests, this one shows no loading dialog, so none of its
        // callbacks has one to dismiss.
        map.put("vid",playView.getVideoId());
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        //请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getVideoByVidRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                try {
                    VideoDetailsEntity videoDetailsEntity = info.getRetDetail(VideoDetailsEntity.class);

                    if (videoDetailsEntity != null){
                        if (videoDetailsEntity.isSuccess()){//成功
                            playView.resultVideoDetailsMsg(videoDetailsEntity);
                        }else {//失败
                            ToastUtil.show(context,videoDetailsEntity.getMsg());
                        }
                    }else {
                        ToastUtil.show(context,ConstantClass.getInstance().servers_abnormal);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // A failed request is ignored here: there is no toast and no view callback.
            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {

                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                //退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }

        });
    }

    /**
     * 获取上次视频播放时间
     */
    @Override
    public void requestPlayLastTimeMsg() {
        //参数
        Map<String,String> map = new HashMap<>();
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        // The course id goes out under the key curriculumIds here, while requestVideoListMsg sends
        // the same getter's value under curriculumId.
        map.put("curriculumIds",playView.getCurriculumId());
        map.put("subjectId",playView.getSubjectId());
        //等待框
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        //请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserWatchVideoRecordLastTimeRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();

                try {
                    PlayLastTimeEntity playLastTimeEntity = info.getRetDetail(PlayLastTimeEntity.class);

                    // Unlike the other two requests, a null or unsuccessful response is dropped
                    // without a toast, so the view is only called with a successful entity.
                    if (playLastTimeEntity != null && playLastTimeEntity.isSuccess()){
                        playView.resultPlayLastTimeMsg(playLastTimeEntity);
                    }
                }catch (Exception e){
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
                //退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }

        });
    }

}
