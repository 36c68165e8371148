// Stands in for the maker's library class PagerConfig: settings of the paged grid (whether it logs).
package com.kwinbon.projectlibrary.pagetypebutton;

import android.util.Log;

public class PagerConfig {
    private static final String TAG = "PagerGrid";
    private static boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    static void log(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }
}
