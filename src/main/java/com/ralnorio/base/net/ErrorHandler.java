/*
 * Serves as the onErrorResumeNext step for each Observable API call. Three server codes clear the
 * account, open the home screen and post LogoutEvent, then end the stream with no items and no
 * error. Other ApiExceptions pass through unchanged, after opening a web page if they carry a url.
 * Every other throwable is wrapped in an ApiException with a user-facing message.
 */
package com.ralnorio.base.net;

import android.text.TextUtils;

import com.google.gson.stream.MalformedJsonException;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.event.LogoutEvent;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.base.util.ToastUtils;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

class ErrorHandler<T> implements Func1<Throwable, Observable<T>> {

	public static <R> ErrorHandler<R> create() {
		return new ErrorHandler<>();
	}

	@Override
    public Observable<T> call(Throwable throwable) {
        throwable.printStackTrace();
		if (throwable instanceof ApiException) {
			ApiException ex = (ApiException) throwable;

            if (ex.getCode() == ApiResponse.CODE_LOGOUT) {
                logout();
                // Observable.empty completes normally, so the subscriber gets onCompleted and
                // never onError for a logout.
                return Observable.empty();
            } else if (ex.getCode() == ApiResponse.CODE_TOKEN_EXPIRED) {
                logout();
                return Observable.empty();
            } else if (ex.getCode() == ApiResponse.CODE_FORCE_LOGOUT){
                // Only a forced logout sets the relogin flag, which is set before the account is
                // cleared, and shows the server message as a toast.
                PrefsProvider.getAppPrefs().setRelogin(true);
                logout();
                ToastUtils.showToast(AppContext.getContext(), ex.getMessage());
                return Observable.empty();
            } else {
                if (!TextUtils.isEmpty(ex.getUrl())) {
                    WebActivity.start(AppContext.getContext(), ex.getUrl());
                }
                // The original exception is rethrown even after the web page opens.
                return Observable.error(throwable);
            }
		} else if (throwable instanceof MalformedJsonException) {
			// MalformedJsonException extends IOException, so it must be checked before the
			// IOException branch or it would get the network message.
			return Observable.error(new ApiException("数据解析错误", throwable));
		} else if (throwable instanceof IOException) {
			return Observable.error(new ApiException("加载失败，请检查网络连接", throwable));
        } else if (throwable instanceof HttpException) {
            return Observable.error(new ApiException("加载失败，请检查网络连接", throwable));
		} else {
			// Wrapped exceptions carry code 0 from the two-argument constructor.
			return Observable.error(new ApiException("发生未知错误，请稍后重试", throwable));
		}
	}

    /**
     * The account is cleared first so the home screen opens logged out, and the event is posted
     * last.
     */
    private void logout() {
        AccountManager.getInstance().getAccountApi().clear();
        Navigator.openMaster(AppContext.getContext(), "home");
        RxBus.getInstance().post(new LogoutEvent());
    }

}
