// Stand-in for Tencent IM SDK (legacy TIM API) TIMFriendshipManager: user profile look-up on the in-process service.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    private TIMFriendshipManager() {
    }

    /** Profiles of the known users among the identifiers (unknown ones are left out), on the main thread. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final boolean loggedIn = TIMManager.getInstance().isLoggedIn();
        // forceUpdate is ignored here; in the SDK, true fetches the profiles from the server.
        final List<TIMUserProfile> profiles = loggedIn ? TIMLocalService.getInstance().getProfiles(identifiers) : null;
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (loggedIn) {
                    callBack.onSuccess(profiles);
                } else {
                    callBack.onError(TIMLocalService.ERR_NOT_LOGGED_IN,
                            TIMLocalService.describe(TIMLocalService.ERR_NOT_LOGGED_IN));
                }
            }
        });
    }
}
