/*
 * Saves and fetches a user's viewing record for one video. saveWatchRecord reads the video id,
 * duration and watch positions from the VideoWatchRecordView and integer-divides the duration and
 * end values by 1000. It skips the request entirely when the duration is empty, fails the number
 * check, or divides down to zero. getUserWatchRecord asks for the stored record of the same video.
 * Both send the logged-in user's id through the inherited httpPresenter, report back only through
 * the view, and on a forced-logout response show the server message and start the logout flow.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoWatchRecordEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.VideoWatchRecordModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoWatchRecordView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoWatchRecordPresenter extends HttpPresenterBaseClass implements VideoWatchRecordModel {

    private Context context;

    //等待框
    private LoadingDialog loadingDialog;

    //通知加载数据成功
    private VideoWatchRecordView recordView;

    public VideoWatchRecordPresenter(Context context, VideoWatchRecordView recordView){
        this.context = context;
        this.recordView = recordView;

        // This base-class call runs before either request method can use the inherited
        // httpPresenter.
        getHttpPresenter(context);

        loadingDialog = new LoadingDialog(context);
    }

    /**
     * 保存用户看视频记录
     */
    @Override
    public void saveWatchRecord() {
        //参数
        Map<String,String> map = new HashMap<>();
        // The user id is read through an unchecked chain of getters, so a stored logged-in user is
        // required.
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("videoId",recordView.getVideoId());

        // The request is sent only when the duration string is non-empty and passes
        // SdkStrUtil.isNumber; otherwise the method returns without any request or view callback.
        if (!SdkStrUtil.isEmpty(recordView.getVideoTime()) && SdkStrUtil.isNumber(recordView.getVideoTime())){
            // Integer division happens before widening to double, so the remainder is dropped:
            // "95500" gives 95, sent as "95.0".
            double videoTime = Integer.valueOf(recordView.getVideoTime()) / 1000;
            // A duration that divides down to zero, such as "999", also ends the method without a
            // request.
            if (videoTime <= 0){
                return;
            }
            map.put("videoTime",""+videoTime);
        }else {
            return;
        }


        // These two values are passed through unchanged as strings.
        map.put("newWatchTime",recordView.getNewWatchTime());
        map.put("videoTimeBegin",recordView.getVideoTimeBegin());
        // The end value gets the same integer division, e.g. "12345" becomes "12.0", but it is not
        // checked first, so a non-numeric string makes Integer.valueOf throw NumberFormatException
        // and no request is sent.
        map.put("videoTimeEnd",""+(double)(Integer.valueOf(recordView.getVideoTimeEnd()) / 1000));

        LogUtil.v("视频ID","=====>"+map.toString());

        //请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().saveWatchRecordRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                try {
                    // The view is notified on every success callback without the response body
                    // being parsed, so no success flag in the body is examined.
                    recordView.resultUserSaveVideoRecordMsg();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {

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
     * 获取视频播放记录
     */
    @Override
    public void getUserWatchRecord() {
        //参数
        Map<String,String> map = new HashMap<>();
        map.put("userId",""+UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId());
        map.put("videoId",recordView.getVideoId());
        //请求
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserWatchRecordRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {


                try {
                    VideoWatchRecordEntity videoWatchRecordEntity = info.getRetDetail(VideoWatchRecordEntity.class);

                    // Only a parsed entity that reports success reaches the view; a null or
                    // unsuccessful response is dropped silently, and so are transport failures
                    // below.
                    if (videoWatchRecordEntity != null && videoWatchRecordEntity.isSuccess()){

                        recordView.resultUserVideoRecordMsg(videoWatchRecordEntity);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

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


}
