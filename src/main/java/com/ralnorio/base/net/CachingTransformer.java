/*
 * Puts a disk-cached copy of a response in front of the server Observable for requests that
 * qualify: GETs, bodiless POSTs and small form POSTs on the first page. The cache key is computed
 * once, in the constructor, as an MD5 of the URL, with the form body appended for POSTs. On
 * subscribe, a present and fresh cached item is emitted first; then the server stream runs, and
 * CacheWriteAction writes each server item back. All instances share one DiskLruCache, opened
 * lazily in getCache, holding two values per entry: JSON text and the write time in ms.
 */
package com.ralnorio.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import com.google.gson.Gson;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.util.CacheFileUtils;
import com.ralnorio.base.util.DeviceUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import rx.Observable;
import rx.Subscriber;

public class CachingTransformer<T> implements Observable.Transformer<T, T> {

    private static final HashMap<String, Object> locks = new HashMap<>();

    private final CacheConfig cacheConfig;
    private final Request request;
    private final Type responseType;

    private static com.jakewharton.disklrucache.DiskLruCache cache;
    private final String cacheKey;

    private CachingTransformer(CacheConfig cacheConfig, Request request, Type responseType) {
        this.cacheConfig = cacheConfig;
        this.request = request;
        this.responseType = responseType;
        // For a request that matches none of the key rules, such as a PUT, the key is null and
        // call returns the stream untouched.
        cacheKey = buildCacheKey();
    }

    public static <T> Observable.Transformer<T, T> create(@NonNull CacheConfig cacheConfig, @NonNull Request request, @NonNull Type responseType) {
        return new CachingTransformer<>(cacheConfig, request, responseType);
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        // Both checks are needed because a key can exist without caching: a form POST with
        // pageNo=2 gets a key, but isCacheable rejects it, so no read or write happens.
        if (isCacheable() && !TextUtils.isEmpty(cacheKey)) {
            Observable<T> cache = Observable.create(new Observable.OnSubscribe() {
                @Override
                public void call(Object o) {
                    readCache((Subscriber) o);
                }

                public void readCache(Subscriber<? super T> observer) {
                    com.jakewharton.disklrucache.DiskLruCache cache = getCache();
                    if (cache != null) {
                        try {
                            com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(cacheKey);
                            if (snapshot != null) {
                                try {
                                    // With maxAge off (zero or negative) any stored entry is
                                    // served; otherwise its age decides, e.g. maxAge 60000 and an
                                    // entry written 90000 ms ago gives 90000 > 60000, so it is
                                    // skipped.
                                    boolean flag = true;
                                    if (cacheConfig.maxAge() > 0) {
                                        // A malformed timestamp throws here; the catch below
                                        // swallows it, so nothing is emitted but the stream still
                                        // completes.
                                        long cacheTime = Long.parseLong(snapshot.getString(1));
                                        flag = System.currentTimeMillis() - cacheTime <= cacheConfig.maxAge();
                                    }
                                    if (flag) {
                                        String s = snapshot.getString(0);
                                        // Deserialized as responseType, the element type of the
                                        // Observable, using a plain Gson.
                                        observer.onNext(new Gson().fromJson(s, responseType));
                                    }
                                } finally {
                                    snapshot.close();
                                }
                            }
                        } catch (Exception e) {
                            // Read failures are swallowed so the server request still runs.
                            e.printStackTrace();
                        }

                    }

                    // Reached on a hit, a miss, an expired entry or no cache at all; concat needs
                    // this completion before it subscribes to the server stream.
                    observer.onCompleted();
                }
            });

            // Gson returns null for stored JSON "null", and this drops it so no null item is
            // emitted.
            cache = cache.filter(NonNullFilter.getInstance());
            // Each server item is written to disk before downstream receives it.
            Observable<T> server = tObservable.doOnNext(CacheWriteAction.create(this));

            // The server request starts only after the disk read completes, so a subscriber can
            // receive two items: the cached copy, then the fresh one.
            tObservable = Observable.concat(cache, server);

            if (cacheConfig.isRefresh()) {
                // The comparison uses equals, so the server item is suppressed only when the
                // response type defines equals and it matches the cached item.
                tObservable = tObservable.distinctUntilChanged();
            }
        }

        return tObservable;
    }

    /**
     * Uses the same layout readCache expects: index 0 holds JSON and index 1 holds the write time;
     * DiskLruCache.edit returns null while another edit of the key is open, and the write is then
     * skipped.
     */
    void writeCache(Object t) {
        try {
            com.jakewharton.disklrucache.DiskLruCache cache = getCache();
            if (cache != null) {
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(cacheKey);
                if (editor != null) {
                    editor.set(0, new Gson().toJson(t));
                    editor.set(1, String.valueOf(System.currentTimeMillis()));
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否缓存？
     * 1. GET 全部是
     * 2. POST内容长度为0 或 （body长度小于512 & pageNo 和 times为第一页）
     *
     * @return boolean
     */
    private boolean isCacheable() {

        // Example: a form POST "pageNo=1&size=10" under 512 bytes is cacheable, "pageNo=2" is not,
        // and a non-numeric pageNo throws NumberFormatException out of call.
        boolean flag = false;
        if (request != null) {
            if ("GET".equalsIgnoreCase(request.method())) {
                flag = true;
            } else if ("POST".equalsIgnoreCase(request.method())) {
                RequestBody requestBody = request.body();
                try {
                    // contentLength can throw IOException and returns -1 when unknown, which does
                    // not count as empty.
                    if (requestBody == null || requestBody.contentLength() == 0) {
                        flag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only FormBody bodies are examined further, so JSON or multipart POSTs with
                // content are never cached.
                if (!flag && requestBody instanceof FormBody) {
                    FormBody formBody = ((FormBody) requestBody);
                    // The 512 limit applies to the encoded body in bytes.
                    if (formBody.contentLength() < 512) {
                        flag = true;
                        for (int i = 0; i < formBody.size(); i++) {
                            String key = formBody.name(i);
                            // Either key with a value above 1 rejects the request at once.
                            if ("pageNo".equals(key) || "times".equals(key)) {
                                int value = Integer.parseInt(formBody.value(i));
                                if (value <= 1) {
                                    flag = true;
                                } else {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }
        return flag;

    }

    /**
     * 构建cacheKey
     *
     * @return String
     */
    private String buildCacheKey() {

        // A GET key uses the full URL with its query; a form POST key is the URL, "?", and then
        // the encoded body, e.g. ".../list?pageNo=1" before hashing.
        String urlString = null;

        if (request != null) {
            if ("GET".equalsIgnoreCase(request.method())) {
                urlString = request.url().toString();
            }

            if ("POST".equalsIgnoreCase(request.method())) {
                RequestBody requestBody = request.body();
                try {
                    if (requestBody == null || requestBody.contentLength() == 0) {
                        urlString = request.url().toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty FormBody also reaches this branch, so its key becomes the URL plus a
                // trailing "?" instead of the bare URL.
                if (requestBody instanceof FormBody) {
                    FormBody formBody = ((FormBody) requestBody);
                    if (formBody.contentLength() < 512) {
                        try {
                            Buffer requestBuffer = new Buffer();
                            formBody.writeTo(requestBuffer);
                            // FormBody text is percent-encoded ASCII, so the default charset does
                            // not change it.
                            String bodyString = requestBuffer.readString(Charset.defaultCharset());
                            urlString = request.url().toString() + "?" + bodyString;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }


        // Lowercase MD5 hex is 32 characters of [a-f0-9], which satisfies DiskLruCache's key rule.
        return urlString == null ? null : EncryptUtils.encryptMD5ToString(urlString).toLowerCase();
    }

    private static com.jakewharton.disklrucache.DiskLruCache getCache() {
        // Reopened after clearCache or after the cache is closed.
        if (cache == null || cache.isClosed()) {
            try {
                // DiskLruCache discards entries stored under a different app version, so an app
                // update starts with an empty cache; two values per entry, evicting
                // least-recently-used past 10 MB.
                cache = com.jakewharton.disklrucache.DiskLruCache.open(
                    CacheFileUtils.getCacheFile(AppContext.getContext(), "response"),
                    DeviceUtil.getVersionCode(AppContext.getContext()),
                    2,
                    10 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
                // Callers treat null as "no cache" and carry on without one.
                return null;
            }
        }
        return cache;
    }

    public static void clearCache() {
        try {
            // delete removes the cache directory; resetting the field makes the next getCache open
            // a fresh one, and a null from getCache ends in the catch.
            getCache().delete();
            cache = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
