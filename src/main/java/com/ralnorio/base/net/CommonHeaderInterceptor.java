/*
 * Adds device id, version code, OS type and SDK level headers to every request, plus a token
 * header when the account manager returns one, then passes the request on.
 */
package com.ralnorio.base.net;

import android.os.Build;

import com.ralnorio.base.AppContext;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.util.DeviceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();


        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .addHeader("UUID", DeviceUtil.getUuid())
                .addHeader("appVer", DeviceUtil.getVersionCode(AppContext.getContext()) + "")
                .addHeader("OSType", "1")
                .addHeader("OSVer", Build.VERSION.SDK_INT + "");

        String accountToken = AccountManager.getInstance().getToken();
        // No token header is sent while getToken returns null.
        if (AccountManager.getInstance().getToken() != null) {
            requestBuilder.addHeader("token", accountToken);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
