// Stand-in for Tencent IM SDK (legacy TIM API) TIMMessage: a message of elements, stamped with sender, id and time when sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private String senderNickname = "";
    private String msgId = "";
    private long msgUniqueId;
    private long timestamp;
    private TIMGroupMemberInfo senderGroupMemberProfile;

    public TIMMessage() {
    }

    /** Adds an element; 0 on success, 1 when the element is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    /** Read receipts exist only between two users; group messages never report one. */
    public boolean isPeerReaded() {
        return false;
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderGroupMemberProfile;
    }

    /** Seconds since the epoch at which the message was sent. */
    public long timestamp() {
        return timestamp;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** Fills in what the service knows once it accepts the message. */
    void stamp(TIMConversation conversation, String sender, String senderNickname, long seq, long timestamp,
               TIMGroupMemberInfo memberInfo) {
        this.conversation = conversation;
        this.sender = sender;
        this.senderNickname = senderNickname;
        this.msgId = String.valueOf(seq);
        this.msgUniqueId = seq;
        this.timestamp = timestamp;
        this.senderGroupMemberProfile = memberInfo;
        this.status = TIMMessageStatus.SendSucc;
    }

    /** The receiver's own copy of a sent message, in the receiver's conversation. */
    TIMMessage copyFor(TIMConversation receiverConversation) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.stamp(receiverConversation, sender, senderNickname, msgUniqueId, timestamp, senderGroupMemberProfile);
        return copy;
    }
}
