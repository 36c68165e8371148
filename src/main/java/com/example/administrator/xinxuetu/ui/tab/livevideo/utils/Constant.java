/*
 * Integer codes, 1 to 4, that tell apart the four kinds of chat entry listed below.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.utils;

public class Constant {
    public static final int SendOutText = 1;//  你发出的文本
    public static final int ReceiveText = 2;//  收到的普通文本消息
    public static final int middleSendRose = 3;//   用户送出礼物
    public static final int  middleChatHint = 4;//  互动提醒信息；

}
