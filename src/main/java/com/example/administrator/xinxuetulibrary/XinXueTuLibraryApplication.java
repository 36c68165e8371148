/*
 * Holds a process-wide reference to the application object and exposes request addresses that come
 * from native code in the InterfaceUrl library.
 */
package com.example.administrator.xinxuetulibrary;

import com.kwinbon.projectlibrary.okhttp.okhttpcalling.BaseApplication;

public class XinXueTuLibraryApplication extends BaseApplication {
    static {
        // Runs when the class is initialized, so the native methods below are bound before any of
        // them can be called.
        System.loadLibrary("InterfaceUrl");
    }

    public static XinXueTuLibraryApplication instance;

    public static XinXueTuLibraryApplication getInstance() {
        if (instance == null) {
            synchronized (XinXueTuLibraryApplication.class) {
                if (instance == null) {
                    instance = new XinXueTuLibraryApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any copy made by getInstance.
        instance = this;
    }

    public String isRequest(){
        return getRequestUrl();
    }
    public String isImageRequest(){
        return getRequestImageUrl();
    }

    public native String getRequestUrl();

    public native String getRequestImageUrl();

    public native String getInterFace(int flag);

}
