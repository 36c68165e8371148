// Stands in for the maker's library class BaseApplication: the Application that hands its context to CommonUtils.
package com.kwinbon.projectlibrary.okhttp.okhttpcalling;

import android.app.Application;

import com.kwinbon.projectlibrary.util.CommonUtils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtils.init(this);
    }
}
