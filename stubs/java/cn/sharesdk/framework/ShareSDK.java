// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the platforms by name and keeps the current activity.
package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static WeakReference<Activity> activity;

    /** The platform of that name, or null for a name not known here. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null && Wechat.NAME.equals(name)) {
            platform = new Wechat();
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity act) {
        activity = new WeakReference<>(act);
    }
}
