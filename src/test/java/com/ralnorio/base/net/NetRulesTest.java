/*
 * Checks three network rules under Robolectric: the headers ApiClient's OkHttp client adds, which
 * replies CachingTransformer stores and emits, and how ErrorHandler turns failures into a logout,
 * a web page or a message. No request reaches a server. An added interceptor captures each request
 * and answers with an empty JSON body. The error cases share the account and bus singletons, so
 * the session cases log in again before each one.
 */
package com.ralnorio.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.google.gson.stream.MalformedJsonException;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.event.LogoutEvent;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.ProgramHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * Nothing has to listen on this port: sent() answers from an interceptor, and the cache cases
     * make no call.
     */
    private static final String URL = "http://127.0.0.1:9/api/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** ApiClient's client sends the device headers always, the token only once logged in. */
    @Test
    public void requestsCarryTheCommonHeaders() throws IOException {
        // Before any login the request carries the device headers but no token header.
        Request anonymous = sent();
        assertEquals(PrefsProvider.getAppPrefs().getUuid(), anonymous.header("UUID"));
        assertTrue(anonymous.header("UUID").length() > 0);
        assertEquals("1", anonymous.header("OSType"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), anonymous.header("OSVer"));
        assertEquals("12", anonymous.header("appVer"));
        assertNull(anonymous.header("token"));

        ProgramHost.loginAsReader();
        assertEquals("token-u1001", sent().header("token"));
    }

    private Request sent() throws IOException {
        Request[] seen = new Request[1];
        // The app's client is rebuilt with one more interceptor at the end, after the client's
        // own; it records what reaches it and returns a canned 200, so no connection is made.
        OkHttpClient client = ((OkHttpClient) ApiClient.getRetrofit(URL).callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{}")).build();
                }).build();
        client.newCall(new Request.Builder().url(URL + "v1/x").build()).execute().close();
        return seen[0];
    }

    /**
     * These stubs are never called; config() reads their CacheConfig annotations: the defaults, a
     * maxAge of 50 and isRefresh.
     */
    @CacheConfig
    void keepForever() {
    }

    @CacheConfig(maxAge = 50)
    void keepBriefly() {
    }

    @CacheConfig(isRefresh = true)
    void refresh() {
    }

    /** GETs, empty POSTs and small first-page forms are cached; later pages are not. */
    @Test
    public void theCacheKeepsFirstPagesOnly() throws Exception {
        CacheConfig forever = config("keepForever");
        Request get = new Request.Builder().url(URL + "list").build();
        // The first pass emits only the network value; the second emits the cached "net-1" before
        // the new "net-2".
        assertEquals(Arrays.asList("net-1"), through(forever, get, "net-1"));
        assertEquals(Arrays.asList("net-1", "net-2"), through(forever, get, "net-2"));
        // A POST with an empty form is cached like a GET.
        Request empty = new Request.Builder().url(URL + "empty").post(new FormBody.Builder().build()).build();
        through(forever, empty, "a");
        assertEquals(Arrays.asList("a", "b"), through(forever, empty, "b"));

        Request page1 = form("1");
        through(forever, page1, "p1");
        // The form with pageNo 1 is cached, so its stored "p1" comes out before "p1'"; page 2 gets
        // nothing from the cache.
        assertEquals(Arrays.asList("p1", "p1'"), through(forever, page1, "p1'"));
        Request page2 = form("2");
        through(forever, page2, "p2");
        assertEquals(Arrays.asList("p2'"), through(forever, page2, "p2'"));

        // An entry older than maxAge is not served; isRefresh drops a network copy equal to the cache.
        Request brief = new Request.Builder().url(URL + "brief").build();
        through(config("keepBriefly"), brief, "old");
        // The test relies on an 80 ms wait outlasting a maxAge of 50, so "old" is no longer
        // emitted.
        Thread.sleep(80);
        assertEquals(Arrays.asList("new"), through(config("keepBriefly"), brief, "new"));
        Request same = new Request.Builder().url(URL + "same").build();
        through(config("refresh"), same, "s");
        // With isRefresh set, the cached "s" is emitted and the identical network "s" is dropped,
        // which leaves one value.
        assertEquals(Arrays.asList("s"), through(config("refresh"), same, "s"));

        // clearCache empties the store that every transformer shares, so the earlier GET now
        // yields only the network value.
        CachingTransformer.clearCache();
        assertEquals(Arrays.asList("fresh"), through(forever, get, "fresh"));
    }

    private static Request form(String pageNo) {
        return new Request.Builder().url(URL + "page")
                .post(new FormBody.Builder().add("pageNo", pageNo).add("kw", "x").build()).build();
    }

    private static CacheConfig config(String method) throws NoSuchMethodException {
        return NetRulesTest.class.getDeclaredMethod(method).getAnnotation(CacheConfig.class);
    }

    /**
     * Each call wraps one network value in a new transformer and returns every onNext in order,
     * cached values included.
     */
    private static List<String> through(CacheConfig config, Request request, String network) {
        TestSubscriber<String> out = new TestSubscriber<>();
        Observable.just(network).compose(CachingTransformer.<String>create(config, request, String.class)).subscribe(out);
        return out.getOnNextEvents();
    }

    /** Session codes log out and go home; others open their url or become a message. */
    @Test
    public void errorsEndTheSessionOrBecomeMessages() {
        List<Object> logouts = new ArrayList<>();
        // Collects each LogoutEvent posted on the bus, one per session code.
        RxBus.getInstance().toObservable(LogoutEvent.class).subscribe(logouts::add);
        for (int code : new int[]{ApiResponse.CODE_LOGOUT, ApiResponse.CODE_TOKEN_EXPIRED, ApiResponse.CODE_FORCE_LOGOUT}) {
            ProgramHost.loginAsReader();
            // A session code completes the stream instead of erroring, logs the user out and
            // starts MainActivity.
            TestSubscriber<Object> out = handle(new ApiException(code, "请重新登录"));
            out.assertNoErrors();
            out.assertCompleted();
            assertFalse(AccountManager.getInstance().isLoggedIn());
            assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        }
        // The three codes give three events, and the relogin flag and a toast of the message
        // remain afterwards.
        assertEquals(3, logouts.size());
        assertTrue(PrefsProvider.getAppPrefs().isRelogin());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        ApiException withUrl = new ApiException(500, "请升级", "http://127.0.0.1:9/upgrade");
        // An error that carries a url is re-emitted unchanged and opens WebActivity with that url
        // in its "url" extra.
        handle(withUrl).assertError(withUrl);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/upgrade", web.getStringExtra("url"));

        // MalformedJsonException is itself an IOException, so getting the parse message rather
        // than the network one shows that the parse case is checked first.
        assertEquals("数据解析错误", message(new MalformedJsonException("bad")));
        assertEquals("加载失败，请检查网络连接", message(new IOException("refused")));
        assertEquals("发生未知错误，请稍后重试", message(new IllegalStateException()));

        // A reply with a session code and no message ends the session too.
        ProgramHost.loginAsReader();
        // The reply holds a session code and no message; parsing it throws, and handling that
        // exception also logs out.
        handle(reply("{\"code\":" + ApiResponse.CODE_TOKEN_EXPIRED + "}"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    /** The error that parsing the reply throws, as the app's Gson parses it. */
    private static RuntimeException reply(String json) {
        // Parses with ResultTypeAdapterFactory registered; returns the exception that was thrown,
        // or null if parsing succeeds.
        try {
            new GsonBuilder().registerTypeAdapterFactory(ResultTypeAdapterFactory.create()).create().fromJson(json, ApiResponse.class);
            return null;
        } catch (RuntimeException e) {
            return e;
        }
    }

    private static TestSubscriber<Object> handle(Throwable error) {
        TestSubscriber<Object> out = new TestSubscriber<>();
        ErrorHandler.create().call(error).subscribe(out);
        return out;
    }

    private static String message(Throwable error) {
        // Takes the first error emitted, so it throws if the handler completed instead of
        // erroring.
        return handle(error).getOnErrorEvents().get(0).getMessage();
    }

    private Intent started() {
        // Pops the next intent the application started, so each call consumes one.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
