// Stand-in for Tencent's IM cloud behind the TIM* classes: users, profiles, groups, mutes and message delivery, all in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's TIMManager is the one client in this process. What that client sends to a group reaches
 * the other members, not its own listeners (its send callback gets the message). The public methods
 * act for other users of the service (a teacher, other viewers, an administrator); what they do
 * reaches the app's client when its logged-in user is a member of the group: messages through every
 * registered TIMMessageListener, join and quit tips through the TIMGroupEventListener, mute tips
 * through both. All callbacks run on the main thread.
 * A user's nickname is the identifier until setUserProfile gives another one.
 */
public final class TIMLocalService {

    public static final int ERR_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_ALREADY_MEMBER = 10013;
    public static final int ERR_MEMBER_MUTED = 10017;

    private static final TIMLocalService instance = new TIMLocalService();
    private static Handler mainHandler;

    /** identifier -> {nickName, faceUrl} */
    private final Map<String, String[]> users = new HashMap<>();
    /** groupId -> member identifiers */
    private final Map<String, Set<String>> groups = new HashMap<>();
    /** groupId -> (identifier -> muted until, in ms) */
    private final Map<String, Map<String, Long>> mutedUntil = new HashMap<>();
    private long messageSeq;

    public static TIMLocalService getInstance() {
        return instance;
    }

    private TIMLocalService() {
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    static String describe(int code) {
        switch (code) {
            case ERR_NOT_INITIALIZED:
                return "sdk not initialized";
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case ERR_NOT_GROUP_MEMBER:
                return "not a member of the group";
            case ERR_GROUP_NOT_FOUND:
                return "group does not exist";
            case ERR_ALREADY_MEMBER:
                return "already a member of the group";
            case ERR_MEMBER_MUTED:
                return "member is muted";
            default:
                return "error " + code;
        }
    }

    // ------------------------------------------------------------------ acting for users of the service

    /** Sets a user's nickname and avatar URL (null leaves a value as it is). */
    public synchronized void setUserProfile(String identifier, String nickName, String faceUrl) {
        String[] profile = addUser(identifier);
        if (nickName != null) {
            profile[0] = nickName;
        }
        if (faceUrl != null) {
            profile[1] = faceUrl;
        }
    }

    /** Adds the user to the group (opening it if needed) and sends a Join tip to the members. */
    public int joinGroup(String identifier, String groupId) {
        TIMGroupTipsElem tips;
        synchronized (this) {
            if (isEmpty(identifier) || isEmpty(groupId)) {
                return ERR_INVALID_PARAMETERS;
            }
            addUser(identifier);
            Set<String> members = groups.get(groupId);
            // The IM cloud refuses a join to a group that does not exist; here the first join
            // opens it.
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(groupId, members);
            }
            if (!members.add(identifier)) {
                return ERR_ALREADY_MEMBER;
            }
            tips = new TIMGroupTipsElem(TIMGroupTipsType.Join, groupId, identifier, profileOf(identifier),
                    Collections.singletonList(new TIMGroupTipsElemMemberInfo(identifier, 0)));
        }
        deliverTips(groupId, tips);
        return 0;
    }

    /** Removes the user from the group and sends a Quit tip to the members left. */
    public int quitGroup(String identifier, String groupId) {
        TIMGroupTipsElem tips;
        synchronized (this) {
            Set<String> members = groups.get(groupId);
            if (members == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!members.remove(identifier)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            Map<String, Long> muted = mutedUntil.get(groupId);
            if (muted != null) {
                muted.remove(identifier);
            }
            tips = new TIMGroupTipsElem(TIMGroupTipsType.Quit, groupId, identifier, profileOf(identifier),
                    Collections.singletonList(new TIMGroupTipsElemMemberInfo(identifier, 0)));
        }
        deliverTips(groupId, tips);
        return 0;
    }

    /** Sends a message to the group as the user (who must be a member and not muted); 0 or an error code. */
    public int sendGroupMessage(String fromUser, String groupId, TIMMessage message) {
        return sendGroupMessage(fromUser, groupId, message, new TIMConversation(TIMConversationType.Group, groupId));
    }

    /**
     * Mutes the member for the given seconds (0 lifts the mute). The members get a ModifyMemberInfo
     * tip, as a message sent by the muted member and through the group event listener.
     */
    public int setShutUp(String opUser, String groupId, String identifier, long seconds) {
        TIMMessage message = new TIMMessage();
        TIMGroupTipsElem tips;
        synchronized (this) {
            Set<String> members = groups.get(groupId);
            if (members == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!members.contains(identifier)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            Map<String, Long> muted = mutedUntil.get(groupId);
            if (muted == null) {
                muted = new HashMap<>();
                mutedUntil.put(groupId, muted);
            }
            if (seconds > 0) {
                muted.put(identifier, System.currentTimeMillis() + seconds * 1000L);
            } else {
                muted.remove(identifier);
            }
            tips = new TIMGroupTipsElem(TIMGroupTipsType.ModifyMemberInfo, groupId, opUser, profileOf(opUser),
                    Collections.singletonList(new TIMGroupTipsElemMemberInfo(identifier, Math.max(0, seconds))));
            message.addElement(tips);
            stamp(message, identifier, groupId, new TIMConversation(TIMConversationType.Group, groupId));
        }
        deliverMessage(groupId, message, false);
        deliverTips(groupId, tips);
        return 0;
    }

    // ------------------------------------------------------------------ used by the TIM* client classes

    synchronized String[] addUser(String identifier) {
        String[] profile = users.get(identifier);
        if (profile == null) {
            profile = new String[]{"", ""};
            users.put(identifier, profile);
        }
        return profile;
    }

    synchronized List<TIMUserProfile> getProfiles(List<String> identifiers) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        if (identifiers != null) {
            for (String identifier : identifiers) {
                if (identifier != null && users.containsKey(identifier)) {
                    profiles.add(profileOf(identifier));
                }
            }
        }
        return profiles;
    }

    /** Sends for a user through a conversation; the app's own client passes its conversation so its message is not echoed back. */
    int sendGroupMessage(String fromUser, String groupId, TIMMessage message, TIMConversation senderConversation) {
        synchronized (this) {
            if (message == null || message.getElementCount() == 0) {
                return ERR_INVALID_PARAMETERS;
            }
            Set<String> members = groups.get(groupId);
            if (members == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!members.contains(fromUser)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            Map<String, Long> muted = mutedUntil.get(groupId);
            Long until = muted == null ? null : muted.get(fromUser);
            if (until != null && until > System.currentTimeMillis()) {
                return ERR_MEMBER_MUTED;
            }
            stamp(message, fromUser, groupId, senderConversation);
        }
        boolean fromAppClient = senderConversation == TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                && fromUser.equals(TIMManager.getInstance().getLoginUser());
        deliverMessage(groupId, message, fromAppClient);
        return 0;
    }

    // ------------------------------------------------------------------ internals

    private void stamp(TIMMessage message, String fromUser, String groupId, TIMConversation conversation) {
        messageSeq++;
        // The name card is always empty here, unlike the SDK, which gives the one the member set.
        message.stamp(conversation, fromUser, profileOf(fromUser).getNickName(), messageSeq,
                System.currentTimeMillis() / 1000L, new TIMGroupMemberInfo(fromUser, ""));
    }

    private TIMUserProfile profileOf(String identifier) {
        String[] profile = users.get(identifier);
        String nick = profile == null || profile[0].isEmpty() ? identifier : profile[0];
        String face = profile == null ? "" : profile[1];
        return new TIMUserProfile(identifier, nick, face);
    }

    private synchronized boolean appClientInGroup(String groupId) {
        TIMManager manager = TIMManager.getInstance();
        Set<String> members = groups.get(groupId);
        return manager.isLoggedIn() && members != null && members.contains(manager.getLoginUser());
    }

    private void deliverMessage(String groupId, TIMMessage message, boolean fromAppClient) {
        if (fromAppClient || !appClientInGroup(groupId)) {
            return;
        }
        TIMManager manager = TIMManager.getInstance();
        TIMMessage copy = message.copyFor(manager.getConversation(TIMConversationType.Group, groupId));
        manager.deliverMessages(Collections.singletonList(copy));
    }

    private void deliverTips(String groupId, TIMGroupTipsElem tips) {
        if (appClientInGroup(groupId)) {
            TIMManager.getInstance().deliverGroupTips(tips);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
