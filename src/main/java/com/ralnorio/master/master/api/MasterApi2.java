/*
 * Wraps one Retrofit service behind a shared instance. The discover, recommendation, feed, detail,
 * history and bulk-follow calls return the request unsubscribed, so the caller picks the threads
 * and handling. Single-theme follow and notification changes update the Theme object, start the
 * request through send, and post an RxBus event straight away. Read state lives on the device in
 * ChatPreferences.
 */
package com.ralnorio.master.master.api;

import com.ralnorio.base.net.ApiClient;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.master.BuildConfig;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.model.MasterExpert;
import com.ralnorio.master.master.model.ThemeRecommend;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.theme.model.ThemeArticleList;
import com.ralnorio.master.theme.model.ThemeDetailInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The themes' calls: the discover page, following themes and their notifications, the followed
 * themes' articles and a theme's detail; and which articles the reader has read. Like
 * MasterRepository, a follow or notification change posts its event at once and does not wait for
 * the server.
 */
public class MasterApi2 {
    private static final int SUBSCRIBE = 1;
    private static final int UNSUBSCRIBE = 2;

    /**
     * Created eagerly when the class loads, so the Retrofit service below is built then too.
     */
    private static final MasterApi2 instance = new MasterApi2();

    interface Service {
        @POST("v1/user/theme/getDiscover")
        Observable<ApiResponse<MasterExpert>> getDiscover();

        @POST("v1/user/theme/recommendTheme")
        Observable<ApiResponse<ThemeRecommend>> getRecommendThemes();

        /** opType 1 follows, 2 unfollows. */
        @FormUrlEncoded
        @POST("v1/user/theme/subscribeTheme")
        Observable<ApiResponse> subscribe(@Field("themeId") String[] themeIds, @Field("opType") int opType);

        /** type 1 turns the notifications on, 0 off. */
        @FormUrlEncoded
        @POST("v1/user/theme/pushSetting")
        Observable<ApiResponse> pushSetting(@Field("themeId") String themeId, @Field("type") int type);

        /** The page after the article of that id and date; nulls give the first page. */
        @FormUrlEncoded
        @POST("v1/user/theme/themeFeed")
        Observable<ApiResponse<ThemeArticleList>> themeFeed(@Field("articleId") String articleId, @Field("catchDate") String catchDate);

        @FormUrlEncoded
        @POST("v1/user/theme/themeDetail")
        Observable<ApiResponse<ThemeDetailInfo>> themeDetail(@Field("themeId") String themeId, @Field("articleId") String articleId,
                                                             @Field("catchDate") String catchDate);

        /** The articles the reader opened, last read first, from page 1. */
        @FormUrlEncoded
        @POST("v1/user/article/readHistory")
        Observable<ApiResponse<List<Article>>> readHistory(@Field("pageNo") int pageNo);
    }

    private final Service service = ApiClient.getRetrofit(BuildConfig.BASE_URL).create(Service.class);

    public static MasterApi2 getInstance() {
        return instance;
    }

    public Observable<ApiResponse<MasterExpert>> getDiscover() {
        return service.getDiscover();
    }

    public Observable<ApiResponse<ThemeRecommend>> getRecommendThemes() {
        return service.getRecommendThemes();
    }

    /**
     * The flag is set first so views reading the same Theme see the change at once. If the request
     * fails, the error is only printed; neither the flag nor the posted event is undone.
     */
    public void subscribeTheme(Theme theme) {
        theme.setSubscribe(true);
        send(service.subscribe(new String[]{theme.getId()}, SUBSCRIBE));
        RxBus.getInstance().post(new SubscribeEvent(theme.getId(), true));
    }

    public void unsubscribeTheme(Theme theme) {
        theme.setSubscribe(false);
        send(service.subscribe(new String[]{theme.getId()}, UNSUBSCRIBE));
        RxBus.getInstance().post(new SubscribeEvent(theme.getId(), false));
    }

    /** Returns the request unsubscribed; the caller must subscribe for it to run. */
    public Observable<ApiResponse> subscribeThemes(List<Theme> themes) {
        // One id per theme, in list order, sent in a single request.
        String[] ids = new String[themes.size()];
        for (int i = 0; i < themes.size(); i++) {
            ids[i] = themes.get(i).getId();
        }
        return service.subscribe(ids, SUBSCRIBE);
    }

    /**
     * Leaves the Theme's own flag untouched; togglePush is the method that changes it first.
     */
    public void setThemeNotification(Theme theme, boolean enabled) {
        send(service.pushSetting(theme.getId(), enabled ? 1 : 0));
        RxBus.getInstance().post(new FollowEvent(theme.getId(), enabled));
    }

    /** Flips the theme's flag first, then sends the new value. */
    public void togglePush(Theme theme) {
        // The flag is stored as the string "true" or "false". The value sent is then read back
        // through isNotification rather than computed here, so the request and the event both
        // carry what the object now says.
        theme.setIsNotification(String.valueOf(!theme.isNotification()));
        setThemeNotification(theme, theme.isNotification());
    }

    /**
     * Page 1, or no previous page, asks for the first page with null cursors. Any later page
     * continues after the last page's min article id and catch date.
     */
    public Observable<ApiResponse<ThemeArticleList>> getThemeArticles(int page, ThemeArticleList last) {
        if (page == 1 || last == null) {
            return service.themeFeed(null, null);
        }
        return service.themeFeed(last.getMinArticleId(), last.getMinCatchDate());
    }

    /**
     * Same cursor rule without a page number: a null last gives the first page.
     */
    public Observable<ApiResponse<ThemeDetailInfo>> getThemeDetail(String themeId, ThemeDetailInfo last) {
        if (last == null) {
            return service.themeDetail(themeId, null, null);
        }
        return service.themeDetail(themeId, last.getMinArticleId(), last.getMinCatchDate());
    }

    public Observable<ApiResponse<List<Article>>> getReadHistory(int page) {
        return service.readHistory(page);
    }

    /**
     * Checks only the device's record; getReadHistory is the server's list.
     */
    public boolean isRead(String articleId) {
        return ChatPreferences.getInstance().isArticleRead(articleId);
    }

    public void markRead(String articleId) {
        ChatPreferences.getInstance().addReadArticle(articleId);
    }

    /**
     * Subscribing is what starts the request. The result arrives on the main thread, a success is
     * ignored and a failure is only printed.
     */
    private static void send(Observable<ApiResponse> request) {
        request.compose(Transformers.observeOnMain()).subscribe(response -> { }, Throwable::printStackTrace);
    }
}
