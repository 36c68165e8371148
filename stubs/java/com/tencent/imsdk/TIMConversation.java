// Stand-in for Tencent IM SDK (legacy TIM API) TIMConversation: a conversation with a group (or user) that messages are sent to.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user; the callback runs on the main thread with the stamped message or the error. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        final int code;
        if (!manager.isLoggedIn()) {
            code = TIMLocalService.ERR_NOT_LOGGED_IN;
        } else if (type != TIMConversationType.Group) {
            code = TIMLocalService.ERR_INVALID_PARAMETERS;
        } else {
            code = TIMLocalService.getInstance().sendGroupMessage(manager.getLoginUser(), peer, msg, this);
        }
        if (code != 0) {
            msg.setStatus(TIMMessageStatus.SendFail);
        }
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess(msg);
                } else {
                    callback.onError(code, TIMLocalService.describe(code));
                }
            }
        });
    }
}
