// Stand-in for Tencent IM SDK (legacy TIM API) TIMUserConfig: the listeners TIMManager calls for the logged-in user.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendshipListener;

public class TIMUserConfig {
    private boolean readReceiptEnabled;
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMGroupEventListener groupEventListener;
    private TIMRefreshListener refreshListener;
    private TIMFriendshipListener friendshipListener;

    public void setReadReceiptEnabled(boolean enabled) {
        this.readReceiptEnabled = enabled;
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public TIMUserConfig setFriendshipListener(TIMFriendshipListener listener) {
        this.friendshipListener = listener;
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }

    TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }

    TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }

    TIMFriendshipListener getFriendshipListener() {
        return friendshipListener;
    }
}
