// Stand-in for MobSDK (com.mob.MobSDK): keeps the application context it is initialised with.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
