/*
 * Hands update information to the library's update dialog and releases that helper again, through
 * one lazily created shared instance.
 */
package com.example.administrator.xinxuetu.ui.start.utils;

import android.content.Context;

import com.kwinbon.projectlibrary.versions_update.model.UpdateEntity;
import com.kwinbon.projectlibrary.versions_update.utils.CretinAutoUpdateUtils;

/**
 * @describe 版本等相关操作
 */
public class VersionsUpdateUtils {

    private static volatile VersionsUpdateUtils instance = null;

    public static VersionsUpdateUtils getInstance() {
        // Double-checked locking: the unlocked check skips synchronizing once the instance exists,
        // the locked recheck keeps two racing threads from building two, and volatile makes the
        // finished instance visible to other threads.
        if (instance == null) {
            synchronized (VersionsUpdateUtils.class) {
                if (instance == null) {
                    instance = new VersionsUpdateUtils();
                }
            }
        }
        return instance;
    }

    // 更新版本请求
    public void sendUpdateVersions(Context mContext, UpdateEntity updateEntity){
        CretinAutoUpdateUtils.getInstance(mContext).showUpdateDialog(updateEntity,true,false);
    }

    /**
     * 需要在该需要内存销毁时进行调用
     */
    public void destroy(Context mContext){
        CretinAutoUpdateUtils.getInstance(mContext).destroy();
    }

}
