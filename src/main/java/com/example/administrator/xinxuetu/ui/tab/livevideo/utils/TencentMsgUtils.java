/*
 * Wraps the IM SDK for a live room's group chat: it sets up the SDK and its event listeners, logs
 * in and joins a group, quits the group and logs out, and sends group text. init must run first,
 * so the user config and its listeners are bound before loginIM. A successful login then asks to
 * join the group, and a successful quit in logoutGroup triggers logout. SDK events reach the
 * screen through five optional listener fields; each holds at most one callback, set through its
 * setter, and is skipped while null.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.TencentMsgEntity;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;
import com.tencent.imsdk.friendship.TIMFriendshipListener;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.List;

public class TencentMsgUtils {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * every thread.
     */
    private volatile static TencentMsgUtils instance;
    //禁言回调
    private OnBannedPostListener postListener;
    //申请入群回调
    private OnApplyJoinGroupListener joinGroupListener;
    //退群回调
    private OnLogoutGroupListener logoutGroup;
    //接收消息回调
    private OnReceiveMessageListener receiveMessageListener;
    //发送消息回调
    private OnSendMessageListener sendMessageListener;

    public static TencentMsgUtils getInstance() {
        if (instance == null) {
            synchronized (TencentMsgUtils.class) {
                if (instance == null) {
                    instance = new TencentMsgUtils();
                }
            }
        }
        return instance;
    }

    public String tag = "TencentMsgUtils";

    //-------------------------腾讯消息推送--------------------------------------------------------------------
    public void init(Context context) {
        initIm(context);
    }

    /**
     * The SDK itself is initialised only in the main process, but the user config is built and
     * bound in every process that calls this. The listeners below take effect only once
     * setUserConfig binds them at the end of the method.
     */
    public void initIm(Context context) {
        if (SessionWrapper.isMainProcess(context)) {
            // IM SDK 的 AppID（占位值）
            TIMSdkConfig config = new TIMSdkConfig(0);
            //初始化只需要执行一次，所以一个进程只初始化一次就够了
            TIMManager.getInstance().init(context, config);
        }

        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setReadReceiptEnabled(true);
        //设置用户状态变更事件监听器
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                Log.i(tag, "onForceOffline");
                // Shows the toast through the context passed to initIm, which the listener keeps
                // for as long as it is registered.
                ToastUtil.show(context, "你被踢下线了");
            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
                Log.i(tag, "onUserSigExpired");
            }
        });
        //设置连接状态事件监听器
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(tag, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(tag, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {
                Log.i(tag, "onWifiNeedAuth");
            }
        });
        //设置群组资料变更回调
        userConfig.setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                Log.i(tag, "onGroupTipsEvent, type: " + elem.getTipsType() + "  手机品牌：" + Build.BRAND);
                // Only Join and Quit tips are forwarded to the screen; every other tip type is
                // just logged.
                if (elem.getTipsType() == TIMGroupTipsType.Join) {
                    if (joinGroupListener != null) {
                        joinGroupListener.applyJoinGroupMsg(elem);
                    }
                } else if (elem.getTipsType() == TIMGroupTipsType.Quit) {
                    if (logoutGroup != null) {
                        logoutGroup.logoutGroupMsg(elem);
                    }
                }

            }
        });
        //设置会话刷新监听
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(tag, "onRefresh");
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                Log.i(tag, "onRefreshConversation, conversation size: " + conversations.size());
            }
        });

        //设置关系链变更监听器
        userConfig.setFriendshipListener(new TIMFriendshipListener() {
            @Override
            public void onAddFriends(List<String> users) {
                LogUtil.i(tag, "onAddFriends: " + users.size());
            }

            @Override
            public void onDelFriends(List<String> identifiers) {
                LogUtil.i(tag, "onDelFriends: " + identifiers.size());
            }

            @Override
            public void onFriendProfileUpdate(List<TIMSNSChangeInfo> changeInfos) {
                LogUtil.i(tag, "onFriendProfileUpdate: " + changeInfos.size());
            }

            @Override
            public void onAddFriendReqs(List<TIMFriendPendencyInfo> reqs) {
                LogUtil.i(tag, "onAddFriendReqs: " + reqs.size());
            }
        });
        /*
         * 接收消息监听器
         *    设置消息监听器，收到新消息时，通过此监听器回调
         *
         *    listener      消息监听器
         */
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                Log.d("TencentMsgUtils", "收到消息了one++++++++++>");
                if (receiveMessageListener != null) {
                    // The whole batch is forwarded as received, without filtering by group, sender
                    // or element type.
                    receiveMessageListener.receiveMessage(list);
                }
                return false;
            }
        });
        //将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);

    }


    public void loginIM(final Context context, final String groupId, TencentMsgEntity msgEntity) {

        // The identifier and signature both come from msgEntity's data. A failed login is only
        // logged, so the group join below never happens and nothing is reported to the screen.
        TIMManager.getInstance().login(msgEntity.getData().getIdentifier(), msgEntity.getData().getUserSig(),
                new TIMCallBack() {//回调接口
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        Log.d(tag, "登录失败 " + "错误码: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        //登录成功
                        Log.d(tag, "login succ");

                        // The group is joined only after login succeeds, because the SDK needs a
                        // logged-in user to apply.
                        applyJoinGroup(groupId);
                    }
                });
    }

    public void logoutIM(final Context context) {
        // The outcome is only logged; callers are not told whether logout succeeded.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d(tag, "退出登录失败 " + "错误码: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                //登出成功
                Log.d(tag, "退出登录成功");
            }
        });
    }


    /**
     * 申请加入群组
     */
    public void applyJoinGroup(String groupId) {
        // The result is only logged here. Members joining show up through the Join tips in
        // initIm's group listener, not through this callback.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "申请入群", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(tag, "申请入群失败 错误码 = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(tag, "申请入群成功 success");
            }
        });
    }


    /**
     * 退出群组
     */
    public void logoutGroup(final Context context, String groupid) {
        // Logout happens only after the quit succeeds. If quitting fails, the user stays logged in
        // and only the error is logged.
        final TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(tag, "退出群组失败  错误码= " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(tag, "退出群组成功");
                logoutIM(context);
            }
        };

        //群组的Id,退出该群组
        TIMGroupManager.getInstance().quitGroup(groupid, callBack);
    }

    //------------------------发送消息---------------------------------------------------------------------

    //发送文本消息
    public void sendTextMessage(String msg, String groupID) {
        // Builds a message with a single text element and sends it to the group conversation for
        // groupID. If the element cannot be added, the method returns without calling any
        // listener.
        LogUtil.e(tag, msg + "=======" + groupID);
        //构造一条消息
        TIMMessage message = new TIMMessage();

        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);

        //将elem添加到消息
        if (message.addElement(elem) != 0) {
            Log.d(tag, "addElement failed");
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().
                getConversation(TIMConversationType.Group, groupID);

        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d(tag, "发送消息失败. code: " + code + " errmsg: " + desc);
                if (postListener != null) {
                    // Every send failure code is passed on, not only those caused by a ban, so the
                    // listener must check the code itself.
                    postListener.bannedPostMsg(code);
                }
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                //发送消息成功
                Log.e(tag, "发送成功");
                if (sendMessageListener != null) {
                    // Passes on the message as the SDK returned it after a successful send.
                    sendMessageListener.sendMessage(msg);
                }
            }
        });

    }


    //-------------------------回调--------------------------------------------------------------------------
    //禁言回调
    public interface OnBannedPostListener {
        /**
         * Receives the error code of any failed sendTextMessage call.
         */
        void bannedPostMsg(int code);
    }

    /**
     * Each setter keeps one listener and replaces the one set before; passing null stops that kind
     * of event from being forwarded.
     */
    public void setOnBannedPostListener(OnBannedPostListener onBannedPostListener) {
        postListener = onBannedPostListener;
    }


    //发送消息更新回调
    public interface OnSendMessageListener {
        /**
         * Called with the sent message after the SDK confirms delivery.
         */
        void sendMessage(TIMMessage msg);
    }

    public void setOnSendMessageListener(OnSendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }


    //接收消息回调
    public interface OnReceiveMessageListener {
        /**
         * Receives each raw batch of new messages from the SDK.
         */
        void receiveMessage(List<TIMMessage> list);
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener receiveMessageListener) {
        this.receiveMessageListener = receiveMessageListener;
    }


    //申请入群监听
    public interface OnApplyJoinGroupListener {
        /**
         * Called for group tips of type Join.
         */
        void applyJoinGroupMsg(TIMGroupTipsElem elem);
    }

    public void setOnApplyJoinGroupListener(OnApplyJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }


    //退群监听
    public interface OnLogoutGroupListener {
        /**
         * Called for group tips of type Quit.
         */
        void logoutGroupMsg(TIMGroupTipsElem elem);
    }

    public void setOnLogoutGroupListener(OnLogoutGroupListener logoutGroup) {
        this.logoutGroup = logoutGroup;
    }

}
