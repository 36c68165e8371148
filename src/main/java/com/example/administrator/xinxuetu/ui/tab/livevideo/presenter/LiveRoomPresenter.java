/*
 * Turns live-room actions from the view into asynchronous HTTP requests and hands the parsed
 * results back to the same view. Each request method reads its parameters from LiveRoomView
 * getters and from the stored login record, puts them into a string map, and posts it through the
 * inherited httpPresenter with the common request headers. Callbacks parse the response into an
 * entity class. Successful results go to the matching roomView result method; other outcomes show
 * a toast or dialog, or are dropped. One LoadingDialog is shared by all requests, and every
 * onOutLogin path shows the server message and then starts a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveCourse;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveRoomEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.RewardEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.TencentMsgEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchCountEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.model.LiveRoomModel;
import com.example.administrator.xinxuetu.ui.tab.livevideo.utils.TencentMsgUtils;
import com.example.administrator.xinxuetu.ui.tab.livevideo.view.LiveRoomView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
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

/*
* 直播间界面逻辑
* */
public class LiveRoomPresenter extends HttpPresenterBaseClass implements LiveRoomModel {

    /**
     * Used for toasts, request headers, reading the stored user record and starting a logout; it
     * is held for the presenter's whole lifetime.
     */
    private Context context;
    /**
     * Plays two roles: its getters supply request parameters such as live code, room id and watch
     * time, and its result methods receive the parsed entities.
     */
    private LiveRoomView roomView;
    /**
     * A single instance serves every request, so overlapping requests share its text and
     * visibility, and the first callback to call dismiss hides it for all of them.
     */
    private LoadingDialog loadingDialog;

    public LiveRoomPresenter(Context context, LiveRoomView roomView) {
        this.context = context;
        this.roomView = roomView;
        // Runs once here, before any request method uses the inherited httpPresenter field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getLiveUrlRequestMsg() {
        // Sends the live code and txTime taken from the view; the view must have both ready before
        // this call.
        Map<String, String> data = new HashMap<>();
        // Concatenating with an empty string turns the int into the string "2", because the map
        // holds strings only.
        data.put("liveUrlType",""+2);
        data.put("liveCode",roomView.getLiveCode());
        data.put("txTime",roomView.getTxTime());

        // The dialog is shown before sending, and each of the three callbacks below dismisses it,
        // so it closes on success, failure and forced logout alike.
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getLiveUrlRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissing before parsing keeps the dialog from staying open if parsing or the
                // view callback throws.
                loadingDialog.dismiss();
                try {
                    // A null parse result takes the generic server-error toast branch; a parsed
                    // body with a false success flag shows the server's own message instead.
                    LiveRoomEntity loginEntity = info.getRetDetail(LiveRoomEntity.class);
                    if (loginEntity != null) {
                        if (loginEntity.isSuccess()) {
                            roomView.resultGetLiveUrlMsg(loginEntity);
                        } else {
                            ToastUtil.show(context, loginEntity.getMsg());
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
                // A network failure only closes the dialog; nothing is reported to the user or the
                // view.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // The error body is parsed and its message shown before the logout request starts;
                // the logout is issued in this callback after the toast.
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void watchCountRequest() {
        Map<String,String> data = new HashMap<>();
        // isEnter is passed through exactly as the view returns it.
        data.put("isEnter",roomView.getIsEnter());
        data.put("id",roomView.getLiveRoomId());
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().watchCountRequest,data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    WatchCountEntity watchCountEntity = info.getRetDetail(WatchCountEntity.class);
                    if (watchCountEntity != null){
                        if (watchCountEntity.isSuccess()){
                            roomView.resultWatchCountMsg(watchCountEntity);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so a lost count update leaves the view's last value in place.
            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void rewardRequestMsg() {
        Map data = new HashMap<>();
        // Appending an empty string converts the numeric user id from the stored login record into
        // the string form the map needs.
        data.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        data.put("lecturerId",roomView.getLecturerId());
        // The liveRoomId parameter carries the view's live code here, not the value of
        // getLiveRoomId.
        data.put("liveRoomId",roomView.getLiveCode());
        data.put("creditRuleId",roomView.getCreditRuleId());
        data.put("rewardWay",roomView.getRewardWay());

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().rewardRequest,data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    RewardEntity loginEntity = info.getRetDetail(RewardEntity.class);
                    if (loginEntity != null) {
                        // Any non-null RewardEntity reaches the view whatever its success state,
                        // so the view's result method has to decide whether the reward worked.
                        roomView.resultRewardMsg(loginEntity);
                    } else {
                        // An empty response shows a modal hint dialog rather than a toast, with a
                        // null final argument passed to examAnswerHintDialog.
                        SwtsDialog.examAnswerHintDialog(context,ConstantClass.getInstance().warmPrompt,"打赏失败，服务器异常，请联系管理员或客服",null);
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
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void getUserSigByUserNameRequestMsg() {
        // The user bean is read once and drives both the nickname and avatar choices below.
        LoginEntity.DataBean.UserBean userBean = UserDataUtils.getInstance().getUserMsg(context).getData().getUser();

        Map data = new HashMap<>();
        data.put("userName","001");
        data.put("identifier",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");

        // The nickname falls back in order from userName to userNick to phone; for example, an
        // empty userName with userNick "Amy" sends IdentifierNick "Amy", and if both are empty the
        // phone number is sent.
        if (!SdkStrUtil.isEmpty(userBean.getUserName())){
            data.put("IdentifierNick",userBean.getUserName());
        }else if (!SdkStrUtil.isEmpty(userBean.getUserNick())){
            data.put("IdentifierNick",userBean.getUserNick().toString());
        }else {
            data.put("IdentifierNick",userBean.getPhone());
        }

        // An empty avatar is replaced with a fixed default image address, so Headurl is always
        // present in the request.
        if (!SdkStrUtil.isEmpty(userBean.getAvatar())){
            data.put("Headurl",userBean.getAvatar().toString());
        }else {
            data.put("Headurl","http://appicon-1252720363.image.myqcloud.com/trade/99dfcca574551b85dea46cc314e62e08");
        }

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserSigByUserNameRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    TencentMsgEntity loginEntity = info.getRetDetail(TencentMsgEntity.class);
                    if (loginEntity != null) {
                        if (loginEntity.isSuccess()) {
                            // The view gets the entity only when its success flag is true; other
                            // replies show their message as a toast.
                            roomView.resultGetUserSigByUserNameMsg(loginEntity);
                        } else {
                            ToastUtil.show(context, loginEntity.getMsg());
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
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void saveWatchLiveRecordRequestMsg() {
        Map data = new HashMap<>();
        data.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        // The view's current watch time is read here and read again for the log line below, so the
        // two reads can differ if the view changes the value in between.
        data.put("nowWatchTime",roomView.getNowWatchTime());
        data.put("liveRoomId",roomView.getLiveRoomId());

        // Logs the uploaded value under the shared tag, so uploads can be traced in the log.
        LogUtil.e(TencentMsgUtils.getInstance().tag,"上传观看时间："+roomView.getNowWatchTime());

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().saveWatchLiveRecordRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void getUserWatchTimeRequestMsg() {
        Map data = new HashMap<>();
        data.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        data.put("liveRoomId",roomView.getLiveRoomId());

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getUserWatchTimeRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    WatchTimeEntity loginEntity = info.getRetDetail(WatchTimeEntity.class);
                    if (loginEntity != null) {
                        if (loginEntity.isSuccess()) {
                            roomView.resultGetUserWatchTimeMsg(loginEntity);
                        } else {
                            ToastUtil.show(context, loginEntity.getMsg());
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
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void liveChatAddLivePeopleRequestMsg() {
        Map data = new HashMap<>();
        data.put("identifier",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        data.put("groupId",roomView.getLiveCode());
        // Applies the same userName, userNick, phone fallback as the user-signature request,
        // written as a nested conditional; userNick is appended to an empty string to produce a
        // string.
        data.put("nick",!SdkStrUtil.isEmpty(UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getUserName())?
                UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getUserName():
                !SdkStrUtil.isEmpty(UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getUserNick())?
                        UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getUserNick()+"":UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getPhone());
        // Unlike the user-signature request, the key here is lowercase headurl, and it carries the
        // same default image address when the avatar is empty.
        if (!SdkStrUtil.isEmpty(UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getAvatar())){
            data.put("headurl",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getAvatar());
        }else {
            data.put("headurl","http://appicon-1252720363.image.myqcloud.com/trade/99dfcca574551b85dea46cc314e62e08");
        }
        data.put("phone",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getPhone());

        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().liveChatAddLivePeopleRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Success only closes the dialog; the response body is never parsed or passed to
                // the view.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void liveChatDeleteLivePeopleRequestMsg() {
        Map data = new HashMap<>();
        data.put("identifier",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        data.put("groupId",roomView.getLiveCode());

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().liveChatDeleteLivePeopleRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Calling dismiss here acts on the shared dialog, so it also closes one shown by
                // any other request still running.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }

    @Override
    public void liveCourseDataGridRequestMsg() {
        Map<String,String> data = new HashMap<>();
        data.put("liveRoomId",roomView.getLiveRoomId());
        data.put("id",roomView.getLiveId());
        data.put("page","1");
        data.put("limit","100");

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().liveCourseDataGridRequest, data,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // No dialog is shown before this request, so this dismiss only affects a dialog
                // opened by another call.
                loadingDialog.dismiss();
                try {
                    LiveCourse liveCourse = info.getRetDetail(LiveCourse.class);
                    if (liveCourse != null) {
                        // Success is judged by a non-null data field rather than a success flag; a
                        // reply with null data shows the server message instead.
                        if (liveCourse.getData() != null) {
                            roomView.resultLiveCourseDataGridMsg(liveCourse);
                        } else {
                            ToastUtil.show(context, liveCourse.getMsg());
                        }
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, leaving the view's course list unchanged.
            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // Same forced-logout handling as the other requests: show the parsed message, then
                // start the logout request.
                ErrorEntity loginEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, loginEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
