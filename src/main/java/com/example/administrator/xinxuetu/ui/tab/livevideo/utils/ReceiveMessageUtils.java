/*
 * Turns a received message into the one-line sentence shown in the middle area of the live screen.
 * The sender's nickname is masked when it looks like a phone number, then joined with bagType and
 * a phrase chosen from the message's extra tag. When the sender matches the logged-in user, the
 * name is replaced with "你".
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.utils;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.MessageInfo;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

//对中间区域接收消息进行处理

public class ReceiveMessageUtils {
    /**
     * Lazily created singleton, using the same volatile double-checked locking as the other
     * helpers.
     */
    private volatile static ReceiveMessageUtils instance;

    public static ReceiveMessageUtils getInstance() {
        if (instance == null) {
            synchronized (ReceiveMessageUtils.class) {
                if (instance == null) {
                    instance = new ReceiveMessageUtils();
                }
            }
        }
        return instance;
    }

    public String messageUtils(Context context, String bagType, MessageInfo info) {
        // Looks up the logged-in user first, because everything after depends on whether one
        // exists.
        LoginEntity.DataBean.UserBean userBean = UserDataUtils.getInstance().getUserMsg(context).getData().getUser();
        String name = info.getTIMMessage().getSenderNickname();
        if (SdkStrUtil.isMobile(name)) {
            name = SdkStrUtil.phoneHide(name);
        }
        String roseName = "";
        String content = "";

        // With no user, the sentence is only name + "为" + bagType, and the extra tag is never
        // read.
        if (userBean == null) {
            //未登录
            content = (name + "为" + bagType);
        } else {
            // The extra field must equal one of these tags exactly. Any other value leaves
            // roseName empty, so the text ends at bagType. For example, tag "@xinxuetu%$001" from
            // another sender gives name + "为" + bagType + "送上一本".
            if ("@xinxuetu%$".equals(info.getExtra().toString())) {
                roseName = "送上一朵";
            } else if ("@xinxuetu%$004".equals(info.getExtra().toString())) {
                roseName = "送上";
            } else if ("@xinxuetu%$002".equals(info.getExtra().toString())) {
                roseName = "送上一支";
            } else if ("@xinxuetu%$001".equals(info.getExtra().toString())) {
                roseName = "送上一本";
            } else if ("@xinxuetu%$003".equals(info.getExtra().toString())) {
                roseName = "送上一顶";
            }



            // The user's identity is the first non-empty of userName, then userNick, otherwise
            // phone. It is compared with the raw sender nickname, not the masked name, so a masked
            // phone-number sender can still match the user's phone.
            if (!SdkStrUtil.isEmpty(userBean.getUserName())) {
                if (info.getTIMMessage().getSenderNickname().equals(userBean.getUserName())) {
                    content = ("你为" + bagType + roseName);
                } else {
                    content = (name + "为" + bagType + roseName);
                }
            } else if (!SdkStrUtil.isEmpty(userBean.getUserNick())) {
                if (info.getTIMMessage().getSenderNickname().equals(userBean.getUserNick())) {
                    content = ("你为" + bagType + roseName);
                } else {
                    content = (name + "为" + bagType + roseName);
                }
            } else {
                if (info.getTIMMessage().getSenderNickname().equals(userBean.getPhone())) {
                    content = ("你为" + bagType + roseName);
                } else {
                    content = (name + "为" + bagType + roseName);
                }
            }
        }

        return content;
    }


}
