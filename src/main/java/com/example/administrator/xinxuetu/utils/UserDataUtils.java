/*
 * Keeps the signed-in user's login data as one JSON string in SharedCache under a single key.
 * getUserMsg parses the whole string into a LoginEntity, while setUserMsg rewrites only the
 * data.user object inside that string and stores it back, so a later getUserMsg sees the edited
 * user. Both methods read the store afresh on each call and keep no copy, so the singleton holds
 * no state but itself.
 */
package com.example.administrator.xinxuetu.utils;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwinbon.projectlibrary.util.SdkJsonUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;

/**
 * The logged-in user, read from the login answer that LoginPresenter stores under
 * SproutNewAppConstant.GTE_USER_MSG_PATH ("userMsg").
 */
public class UserDataUtils {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile UserDataUtils instance;

    public static UserDataUtils getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (UserDataUtils.class) {
                if (instance == null) {
                    instance = new UserDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录用户信息；未登录或数据无法解析时返回 null
     */
    public LoginEntity getUserMsg(Context context) {
        // An empty entry means nobody is logged in, so null is returned without parsing.
        String json = SharedCache.getString(context, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH);
        if (SdkStrUtil.isEmpty(json)) {
            return null;
        }
        // A parse failure is caught and also yields null, so a corrupt entry reads as logged out
        // instead of throwing.
        try {
            return SdkJsonUtil.fromJson(json, LoginEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 修改后的用户写回本地保存的登录数据（data.user），其余内容不变
     */
    public void setUserMsg(Context context, LoginEntity.DataBean.UserBean userBean) {
        String key = SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH;
        String json = SharedCache.getString(context, key);
        // root stays null when the stored text is missing, unparsable or not an object (for
        // example a JSON array). A fresh object is then used, so the write still succeeds, but any
        // other stored fields are lost.
        JsonObject root = null;
        if (!SdkStrUtil.isEmpty(json)) {
            try {
                JsonElement element = new JsonParser().parse(json);
                if (element.isJsonObject()) {
                    root = element.getAsJsonObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (root == null) {
            root = new JsonObject();
        }
        JsonObject data;
        // A data member that is absent or is not an object (such as a string) is replaced by a new
        // object. Otherwise the existing data is kept and only its user member is swapped, so its
        // sibling fields survive.
        if (root.has("data") && root.get("data").isJsonObject()) {
            data = root.getAsJsonObject("data");
        } else {
            data = new JsonObject();
            root.add("data", data);
        }
        data.add("user", new Gson().toJsonTree(userBean));
        SharedCache.putString(context, key, root.toString());
    }
}
