/*
 * Keeps one shared instance. On each call it reads the saved login through UserDataUtils, so
 * whatever login is stored at that moment supplies the token.
 */
package com.example.administrator.xinxuetu.utils;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request headers that carry the session: one header named
 * SproutNewAppConstant.TOKEN whose value is the token of the stored login ("" when none).
 */
public class HttpRequestHeadsUtils {
    /**
     * Declared volatile so that the double-checked getInstance never hands another thread a
     * half-built object.
     */
    private static volatile HttpRequestHeadsUtils instance;

    public static HttpRequestHeadsUtils getInstance() {
        if (instance == null) {
            synchronized (HttpRequestHeadsUtils.class) {
                if (instance == null) {
                    instance = new HttpRequestHeadsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取请求头
     */
    public Map<String, String> getMapHttpRequestHeads(Context context) {
        String token = "";
        LoginEntity loginEntity = UserDataUtils.getInstance().getUserMsg(context);
        // Each level is checked, so a missing login, data or token yields "" instead of a
        // NullPointerException.
        if (loginEntity != null && loginEntity.getData() != null && loginEntity.getData().getToken() != null) {
            token = loginEntity.getData().getToken();
        }
        // A new map is built on every call, so a caller can add its own headers without affecting
        // other requests.
        Map<String, String> heads = new HashMap<>();
        heads.put(SproutNewAppConstant.getInstance().TOKEN, token);
        return heads;
    }
}
