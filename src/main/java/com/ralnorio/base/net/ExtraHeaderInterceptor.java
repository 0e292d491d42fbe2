/*
 * OkHttp interceptor that copies each name and value from a shared static map onto every request
 * before passing it down the chain.
 */
package com.ralnorio.base.net;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers given to ApiClient.addHeaders to every request of a debug client.
 */
class ExtraHeaderInterceptor implements Interceptor {
    /**
     * The map is static and shared by every client that uses this interceptor, and it keeps the
     * order in which the headers were put.
     */
    static final Map<String, String> headers = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any header of the same name already on the request, rather than
            // adding a second value.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
