// Stand-in for Tencent IM SDK (legacy TIM API) TIMGroupManager: join and quit groups as the logged-in user.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    private TIMGroupManager() {
    }

    /** Joins on the main thread (the groups here need no approval); the group is opened by its first member. */
    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callBack) {
        // reason is ignored in this stub; the SDK sends it along with the join request.
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                TIMManager manager = TIMManager.getInstance();
                answer(callBack, manager.isLoggedIn()
                        ? TIMLocalService.getInstance().joinGroup(manager.getLoginUser(), groupId)
                        : TIMLocalService.ERR_NOT_LOGGED_IN);
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack callBack) {
        TIMLocalService.post(new Runnable() {
            @Override
            public void run() {
                TIMManager manager = TIMManager.getInstance();
                answer(callBack, manager.isLoggedIn()
                        ? TIMLocalService.getInstance().quitGroup(manager.getLoginUser(), groupId)
                        : TIMLocalService.ERR_NOT_LOGGED_IN);
            }
        });
    }

    /** Runs on the main thread, before the tips the change posted. */
    private static void answer(TIMCallBack callBack, int code) {
        if (callBack == null) {
            return;
        }
        if (code == 0) {
            callBack.onSuccess();
        } else {
            callBack.onError(code, TIMLocalService.describe(code));
        }
    }
}
