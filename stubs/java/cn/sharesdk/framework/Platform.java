// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): no share or sign-in service is reachable here, so every action answers cancel.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /** Forgets the stored authorisation (none is ever stored here). */
    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Asks for a user's profile; answers onCancel on the main thread, as no sign-in can happen here. */
    public void showUser(String account) {
        // ShareSDK's own showUser fetches the profile and reports onComplete or onError.
        Log.i("ShareSDK", getName() + ": no sign-in service here, showUser cancelled");
        answerCancel(ACTION_USER_INFOR);
    }

    protected void answerCancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }
}
