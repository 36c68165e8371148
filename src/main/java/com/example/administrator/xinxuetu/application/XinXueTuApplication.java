package com.example.administrator.xinxuetu.application;

import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.utils.TencentMsgUtils;
import com.example.administrator.xinxuetulibrary.XinXueTuLibraryApplication;
import com.mob.MobSDK;

/**
 * The app's Application: starts the share SDK and the instant-messaging SDK the live rooms use,
 * and keeps, while a course's videos are open, the video list and the chosen video that the
 * player screen and its directory tab share.
 */
public class XinXueTuApplication extends XinXueTuLibraryApplication {

    private static XinXueTuApplication application;

    /** The course's whole video list, set by the directory tab. */
    private VideoListEntity listEntity;
    /** The video being played. */
    private VideoListEntity.DataBean videoListEntity;

    /**
     * The running application; before onCreate, a plain instance without a context, which onCreate
     * then replaces.
     */
    public static XinXueTuApplication getInstance() {
        if (application == null) {
            synchronized (XinXueTuApplication.class) {
                if (application == null) {
                    application = new XinXueTuApplication();
                }
            }
        }
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDKs start, so getInstance already returns this instance for any
        // code they run during init.
        application = this;
        MobSDK.init(this);
        // Given the Application rather than an Activity, so the messaging SDK holds a context that
        // lives as long as the process.
        TencentMsgUtils.getInstance().init(this);
    }

    public VideoListEntity getListEntity() {
        return listEntity;
    }

    /**
     * Held only in memory: after the process is restarted both fields read null until they are set
     * again.
     */
    public void setListEntity(VideoListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public VideoListEntity.DataBean getVideoListEntity() {
        return videoListEntity;
    }

    public void setVideoListEntity(VideoListEntity.DataBean videoListEntity) {
        this.videoListEntity = videoListEntity;
    }
}
