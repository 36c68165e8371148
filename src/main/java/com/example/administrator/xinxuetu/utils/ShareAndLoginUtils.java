/*
 * Runs WeChat authorization through ShareSDK, posts the returned user data to a caller's Handler,
 * and opens the one-key share panel. WechatLogin stores the context and handler on the shared
 * instance, shows a loading dialog and asks the platform for user info. The PlatformActionListener
 * callbacks then dismiss that dialog, and only onComplete forwards the result. The handler and
 * dialog are fields of the single instance, so a second login started before the first finishes
 * replaces them.
 */
package com.example.administrator.xinxuetu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 分享和微信授权类
 */
public class ShareAndLoginUtils implements PlatformActionListener {
    private static volatile ShareAndLoginUtils instance;
    private LoadingDialog dialog;
    private Context context;
    private Handler handler;

    public static ShareAndLoginUtils getInstance(){
        if (instance==null){
            synchronized (ShareAndLoginUtils.class){
                if (instance==null) {
                    instance=new ShareAndLoginUtils();
                }
            }
        }
        return instance;
    }

    /**
     * context must be an Activity because it is cast for ShareSDK.setActivity; a failure to show
     * the loading dialog is caught, so the authorization still starts.
     */
    public void WechatLogin(Context context, Handler handler){
        this.context=context;
        this.handler=handler;
        try{
            dialog=new LoadingDialog(context);
            dialog.setText("微信授权中...");
            dialog.show();
        }catch ( Exception e){
            e.printStackTrace();
        }
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // Drops any stored authorization for the platform before user info is requested.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        ShareSDK.setActivity((Activity) context);
        // Passing null requests the authorized user's own info; the result arrives in onComplete.
        plat.showUser(null);
    }

    public interface OnWechatLoginReslut {
        void reslutMsg(HashMap<String, Object> res);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.e("成功回调","=============回调成功");
        if (dialog!=null){
            dialog.dismiss();
        }
        Message message=new Message();
        // The receiver gets the platform's user map as msg.obj, with what left at 0.
        message.obj=hashMap;
        handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.e("失败回调","=============回调失败");
        dialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.e("onCancel回调","=============onCancel回调");
        dialog.dismiss();
    }

    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * 分享功能
     * @param titleStr
     * @param textStr
     * @param imgUrl
     * @param url
     */
    public void showShare(String titleStr,String textStr,String imgUrl,String url) {
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(titleStr);
        // text是分享文本
        oks.setText(textStr);
        // imageUrl是图片的网络路径
        oks.setImageUrl(imgUrl);
        oks.setUrl(url);
        // 启动分享GUI
        oks.show(MobSDK.getContext() );
    }
}
