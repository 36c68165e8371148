package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * One line of the live room's chat list, built from an IM message or from a room event.
 */
public class MessageInfo {

    /**
     * Fields are set one by one through setters; any left unset keep Java defaults of null, 0 or
     * false.
     */
    private String id;
    private long uniqueId;
    /**
     * Sender's nick name as shown, with a phone number masked.
     */
    private String fromUser;
    private String groupNameCard;
    private int msgType;
    private boolean self;
    private boolean group;
    private boolean peerRead;
    /**
     * IM time stamp of the message.
     */
    private long msgTime;
    /**
     * The text shown for the line; read through toString().
     */
    private Object extra;
    private TIMElem element;
    private TIMMessage timMessage;
    /**
     * Sender's IM identifier, used to look up the avatar.
     */
    private String faceUrl;
    /**
     * 1: own message, 2: received message, 3: gift, 4: join, leave or mute notice.
     */
    private int sendFlag;

    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * Never leave this null for a shown line: calling toString() on null throws.
     */
    public Object getExtra() {
        return extra;
    }

    /**
     * Pass the display text, or an object whose toString() gives it.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setElement(TIMElem element) {
        this.element = element;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    /**
     * Any value outside 1 to 4, the default 0 included, matches none of the kinds listed.
     */
    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }
}
