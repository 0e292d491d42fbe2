package com.ralnorio.master.user.api;

import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.UserPreferences;
import com.ralnorio.master.home.model.HomeNotice;
import com.ralnorio.push.core.OnePush;

import rx.Observable;

/**
 * The current user's state on the server: the temporary user of a first start, the push token
 * the server pushes to, and the home notice.
 */
public class UserService {
    /**
     * One shared instance, built when the class loads, with its own UserApi.
     */
    private static final UserService instance = new UserService();

    private final UserApi api = UserApiFactory.createUserApi();

    public static UserService getInstance() {
        return instance;
    }

    public Observable<ApiResponse<User>> registerTemporaryUser() {
        return api.registerTemporaryUser();
    }

    /**
     * Tells the server this device's push token for the current user, once per user and token:
     * a new login clears the last saved token, so it is sent again.
     */
    public void syncUserState() {
        UserPreferences prefs = AccountManager.getInstance().getAccountApi();
        String pushToken = OnePush.getClientId();
        // Nothing is sent without a token, for a token already saved, or while logged out.
        if (pushToken == null || pushToken.equals(prefs.getLastSavePushToken()) || !AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        // The token is saved only after a successful answer, so a failed send is tried again on
        // the next sync.
        api.savePushToken(pushToken)
                .filter(ApiResponse::isSuccess)
                .subscribe(response -> prefs.setLastSavePushToken(pushToken), Throwable::printStackTrace);
    }

    public Observable<ApiResponse<HomeNotice>> getNotificationMs() {
        return api.getNotificationMs();
    }

    /** The notice stays closed for this user; the result is not waited for. */
    public void closeNotification(HomeNotice notice) {
        // The notice is marked closed here first, so it stays closed on screen even if the request
        // fails.
        notice.setClose(true);
        api.closeNotification().subscribe(response -> { }, Throwable::printStackTrace);
    }
}
