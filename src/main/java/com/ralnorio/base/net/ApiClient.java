/*
 * Builds one Retrofit for each effective base URL, caches it, and reuses it. Each Retrofit gets
 * the project's Rx call adapter, which adds caching and error mapping. Its Gson converter throws
 * ApiException for non-200 codes, and its OkHttp client adds common headers plus debug-only
 * interceptors. The debug flag and AppContext.isDebug are read only while a client is being built,
 * so they must be set before the first getRetrofit for a URL. isApiUrl checks against the hosts of
 * the clients built so far, and the last two helpers build multipart upload parts.
 */
package com.ralnorio.base.net;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.ralnorio.base.AppContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	public static final String MEDIA_TYPE_MULTIPART = "multipart/form-data";
    /**
     * Entries are never removed, so a client built once serves every later request to that URL.
     */
    private static Map<String, Retrofit> retrofits = new HashMap<>();
    private static boolean debug;

    public static void setDebug(boolean debug) {
        ApiClient.debug = debug;
    }

    /**
     * Merges into the map held by ExtraHeaderInterceptor; that interceptor is only added to
     * clients built while debug is true, and a repeated key replaces the earlier value.
     */
    public static void addHeaders(Map<String, String> headers) {
        ExtraHeaderInterceptor.headers.putAll(headers);
    }

    /**
     * The setting "master.api.url", when given, points every base URL at that one server.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        // The override also becomes the cache key, so while it is set, two different base URLs
        // share one cached Retrofit.
        baseUrl = System.getProperty("master.api.url", baseUrl);
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
					.addCallAdapterFactory(createCallAdapterFactory())
					.addConverterFactory(createConverterFactory(createGson()))
                    .baseUrl(baseUrl)
					.client(createClient())
					.build();
            retrofits.put(baseUrl, retrofit);
        }

        return retrofit;
	}

    /**
     * Whether the url goes to the host of a server that a client was built for.
     */
    public static boolean isApiUrl(String url) {
        // HttpUrl.parse returns null for malformed input or a scheme other than http/https, so
        // such input yields false just like null.
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        if (target == null) {
            return false;
        }
        for (Retrofit retrofit : retrofits.values()) {
            if (target.host().equals(retrofit.baseUrl().host())) {
                return true;
            }
        }
        return false;
    }

	private static CallAdapter.Factory createCallAdapterFactory() {
		RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();
        // Wraps the stock Rx factory so that Observable-returning service methods get
        // CachingCallAdapter.
        return RxCallAdapterFactory.create(rxFactory);
	}

	private static Converter.Factory createConverterFactory(Gson gson) {
		return GsonConverterFactory.create(gson);
	}

	private static Gson createGson() {
        // Gson applies the registered factory to every type it reads, so nested objects that carry
        // a "code" field are checked too, not just the top-level response.
        return new GsonBuilder()
			.registerTypeAdapterFactory(ResultTypeAdapterFactory.create())
			.create();
	}

	// 创建一个默认的OkClient
	private static OkHttpClient createClient() {
		// Application interceptors run in the order they are added, so the logging interceptor
		// sees the request before CommonHeaderInterceptor adds its headers.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor()
					.setLevel((AppContext.isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)))
			.addInterceptor(new CommonHeaderInterceptor());
        if (debug) {
            builder.addInterceptor(new ExtraHeaderInterceptor());
        }
        if (AppContext.isDebug) {
            builder.addInterceptor(new ChuckInterceptor(AppContext.getContext()));
        }
        builder.connectTimeout(10, TimeUnit.SECONDS);
		builder.readTimeout(30, TimeUnit.SECONDS);
		builder.writeTimeout(30, TimeUnit.SECONDS);
		return builder.build();
	}

	@NonNull
	public static RequestBody createTextBody(String descriptionString) {
		// The text part declares multipart/form-data as its own content type rather than
		// text/plain.
		return RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), descriptionString);
	}

	@NonNull
	public static MultipartBody.Part createFilePart(String partName, File file) {
        RequestBody uploadFileBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), file);
        // The part's file name is taken from file.getName().
        return MultipartBody.Part.createFormData(partName, file.getName(), uploadFileBody);
	}
}
