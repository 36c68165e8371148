// Stand-in for Tencent IM SDK (legacy TIM API) TIMManager: this app's IM client (init, login/logout, listeners, conversations) on the in-process service.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private volatile String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    private TIMManager() {
    }

    /**
     * The SDK's client state lives as long as the app's process: an init from another application
     * (a new process, as each Robolectric test starts one) begins with no listeners and nobody logged in.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context != null && this.context != application) {
            messageListeners.clear();
            synchronized (this) {
                conversations.clear();
            }
            userConfig = new TIMUserConfig();
            loginUser = "";
        }
        this.context = application;
        this.sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config != null ? config : new TIMUserConfig();
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /**
     * Logs this client in as the identifier. The in-process service cannot check Tencent's
     * signature, so any non-empty userSig is accepted.
     */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        final int code;
        if (sdkConfig == null) {
            code = TIMLocalService.ERR_NOT_INITIALIZED;
        } else if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            code = TIMLocalService.ERR_INVALID_PARAMETERS;
        } else {
            TIMLocalService.getInstance().addUser(identifier);
            loginUser = identifier;
            code = 0;
        }
        final TIMUserConfig config = userConfig;
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    if (callBack != null) {
                        callBack.onError(code, TIMLocalService.describe(code));
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
                if (config.getConnectionListener() != null) {
                    config.getConnectionListener().onConnected();
                }
                if (config.getRefreshListener() != null) {
                    config.getRefreshListener().onRefresh();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** The logged-in identifier, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    boolean isLoggedIn() {
        return !loginUser.isEmpty();
    }

    /** Hands new messages to the listeners on the main thread, in order, until one returns true. */
    void deliverMessages(final List<TIMMessage> messages) {
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(new ArrayList<>(messages))) {
                        break;
                    }
                }
            }
        });
    }

    void deliverGroupTips(final TIMGroupTipsElem tips) {
        final TIMGroupEventListener listener = userConfig.getGroupEventListener();
        if (listener == null) {
            return;
        }
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                listener.onGroupTipsEvent(tips);
            }
        });
    }
}
