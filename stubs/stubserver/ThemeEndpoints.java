/*
 * Stand-in for the app's server (see StubServer): themes (topics that gather their masters'
 * articles) with their followers, the reader's followed themes and their notifications, the
 * discover page, and the reader's profile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ThemeEndpoints {
    static final int PAGE_SIZE = 10;
    static final int LIST_SIZE = 20;

    private final Store store;
    /** The data file's themes by id: {id, name, content, avatarUrl, themeBackImg, subscribeCount, experts}. */
    private final Map<String, JsonObject> themes = new LinkedHashMap<>();
    private final JsonArray banners;
    private final JsonArray categories;

    private ThemeEndpoints(Store store, JsonObject data) {
        this.store = store;
        for (JsonElement theme : data.getAsJsonArray("themes")) {
            themes.put(theme.getAsJsonObject().get("id").getAsString(), theme.getAsJsonObject());
        }
        banners = data.getAsJsonArray("banners");
        categories = data.getAsJsonArray("categories");
    }

    static void register(Store store, JsonObject data) {
        ThemeEndpoints t = new ThemeEndpoints(store, data);
        store.on("v1/user/theme/getDiscover", t::discover);
        store.on("v1/user/theme/recommendTheme", t::recommend);
        store.on("v1/user/theme/subscribeTheme", t::subscribe);
        store.on("v1/user/theme/pushSetting", t::pushSetting);
        store.on("v1/user/theme/myThemeList", t::myThemes);
        store.on("v1/user/theme/themeFeed", t::feed);
        store.on("v1/user/theme/themeDetail", t::detail);
        store.on("v1/user/usercenter/getUserInfo", t::userInfo);
    }

    /** The user's followed themes: theme id to {sub_time, pushFlag}. */
    static JsonObject themeFollows(JsonObject user) {
        if (!user.has("themeFollows")) {
            user.add("themeFollows", new JsonObject());
        }
        return user.getAsJsonObject("themeFollows");
    }

    private JsonObject theme(String id) {
        JsonObject theme = themes.get(id);
        if (theme == null) {
            throw new Store.Failure(Store.CODE_OK, "主题不存在");
        }
        return theme;
    }

    /** A theme as the lists show it, with the caller's follow and notification state. */
    private JsonObject themeView(String id, JsonObject user) {
        JsonObject view = theme(id).deepCopy();
        view.remove("experts");
        JsonObject follow = user == null ? null : themeFollows(user).getAsJsonObject(id);
        view.addProperty("isSubscribe", String.valueOf(follow != null));
        view.addProperty("isNotification", follow != null ? follow.get("pushFlag").getAsString() : "false");
        return view;
    }

    /** The theme's articles (its masters' articles), newest first. */
    private List<JsonObject> articlesOf(String themeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement expert : theme(themeId).getAsJsonArray("experts")) {
            list.addAll(store.articlesOf(expert.getAsString()));
        }
        list.sort(Store.NEWEST_FIRST);
        return list;
    }

    /** A feed item: the theme with one of its articles. */
    private JsonObject feedItem(JsonObject theme, JsonObject article) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "avatarUrl"}) {
            item.add(key, theme.get(key));
        }
        item.add("articleSourceId", article.get("sourceId"));
        item.add("articleUrl", store.articleView(article).get("articleUrl"));
        item.add("expertId", article.get("expertId"));
        item.add("expertName", article.get("author"));
        item.add("title", article.get("title"));
        item.add("headImgUrl", article.get("headImgUrl"));
        item.add("viewCount", article.get("viewCount"));
        item.add("catchDate", article.get("postDate"));
        item.addProperty("updateTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date(article.get("postDate").getAsLong())));
        return item;
    }

    /**
     * The page of feed items after the cursor (the last item's article id and date), newest
     * first, into the given result with the next cursor and whether more follow.
     */
    private JsonObject page(List<JsonObject> items, StubServer.Request request, JsonObject result) {
        String articleId = request.field("articleId");
        String date = request.field("catchDate");
        int start = 0;
        while (articleId != null && date != null && start < items.size()
                && !isAfter(items.get(start), articleId, date)) {
            start++;
        }
        int end = Math.min(items.size(), start + PAGE_SIZE);
        JsonArray feed = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            feed.add(item);
        }
        result.add("themeFeed", feed);
        if (end > start) {
            result.add("minArticleId", items.get(end - 1).get("articleSourceId"));
            result.add("minCatchDate", items.get(end - 1).get("catchDate"));
        }
        result.addProperty("isContinue", String.valueOf(end < items.size()));
        return result;
    }

    private static boolean isAfter(JsonObject item, String articleId, String date) {
        JsonObject article = new JsonObject();
        article.add("postDate", item.get("catchDate"));
        article.add("sourceId", item.get("articleSourceId"));
        return Store.isAfter(article, articleId, date);
    }

    /** The followed themes' ids, last followed first. */
    private List<String> followedIds(JsonObject user) {
        List<Map.Entry<String, JsonElement>> follows = new ArrayList<>(themeFollows(user).entrySet());
        follows.sort((a, b) -> Long.compare(b.getValue().getAsJsonObject().get("sub_time").getAsLong(),
                a.getValue().getAsJsonObject().get("sub_time").getAsLong()));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JsonElement> follow : follows) {
            ids.add(follow.getKey());
        }
        return ids;
    }

    /** The banners, the master categories with their masters, and every theme. */
    private Object discover(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonElement c : categories) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            JsonArray masters = new JsonArray();
            for (JsonElement id : category.remove("experts").getAsJsonArray()) {
                masters.add(store.masterView(id.getAsString(), user));
            }
            category.addProperty("dalaoCount", String.valueOf(masters.size()));
            category.add("expertLists", masters);
            count += masters.size();
            list.add(category);
        }
        page.addProperty("expertCount", String.valueOf(count));
        page.add("list", list);
        page.add("bannerList", banners);
        page.add("theme", allThemes(user));
        return page;
    }

    private JsonArray allThemes(JsonObject user) {
        JsonArray all = new JsonArray();
        for (String id : themes.keySet()) {
            all.add(themeView(id, user));
        }
        return all;
    }

    /** The themes a new reader may start with. */
    private Object recommend(StubServer.Request request) {
        JsonObject page = new JsonObject();
        page.add("theme", allThemes(store.userOf(request)));
        return page;
    }

    /** Follows (opType 1) or unfollows (2) one theme or several; a new follow has push off. */
    private Object subscribe(StubServer.Request request) {
        JsonObject follows = themeFollows(store.requireUser(request));
        List<String> ids = request.fields("themeId");
        if (ids.isEmpty()) {
            throw new Store.Failure(Store.CODE_OK, "请选择主题");
        }
        boolean follow = Integer.parseInt(request.field("opType")) == MasterEndpoints.SUBSCRIBE;
        for (String id : ids) {
            JsonObject theme = theme(id);
            if (follow == follows.has(id)) {
                continue;
            }
            if (follow) {
                JsonObject state = new JsonObject();
                state.addProperty("sub_time", String.valueOf(store.now()));
                state.addProperty("pushFlag", "false");
                follows.add(id, state);
            } else {
                follows.remove(id);
            }
            int count = theme.get("subscribeCount").getAsInt() + (follow ? 1 : -1);
            theme.addProperty("subscribeCount", String.valueOf(count));
        }
        return true;
    }

    /** Notifications on (type 1) or off (0) for a followed theme. */
    private Object pushSetting(StubServer.Request request) {
        JsonObject follow = themeFollows(store.requireUser(request)).getAsJsonObject(request.field("themeId"));
        if (follow == null) {
            throw new Store.Failure(Store.CODE_OK, "请先追踪该主题");
        }
        follow.addProperty("pushFlag", String.valueOf("1".equals(request.field("type"))));
        return true;
    }

    /** The followed themes, last followed first, twenty a page. */
    private Object myThemes(StubServer.Request request) {
        JsonArray list = new JsonArray();
        JsonObject user = store.userOf(request);
        if (user == null) {
            return list;
        }
        List<String> ids = followedIds(user);
        int start = (Math.max(1, Integer.parseInt(request.field("pageNo"))) - 1) * LIST_SIZE;
        for (String id : ids.subList(Math.min(start, ids.size()), Math.min(start + LIST_SIZE, ids.size()))) {
            list.add(themeView(id, user));
        }
        return list;
    }

    /** The followed themes, and a page of their articles, newest first. */
    private Object feed(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonArray followed = new JsonArray();
        List<JsonObject> items = new ArrayList<>();
        if (user != null) {
            for (String id : followedIds(user)) {
                followed.add(themeView(id, user));
                for (JsonObject article : articlesOf(id)) {
                    items.add(feedItem(theme(id), article));
                }
            }
        }
        items.sort((a, b) -> Long.compare(b.get("catchDate").getAsLong(), a.get("catchDate").getAsLong()));
        JsonObject result = new JsonObject();
        result.add("themeList", followed);
        return page(items, request, result);
    }

    /** A theme with a page of its articles, and the link that shares it. */
    private Object detail(StubServer.Request request) {
        String id = request.field("themeId");
        JsonObject theme = theme(id);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject article : articlesOf(id)) {
            items.add(feedItem(theme, article));
        }
        JsonObject result = new JsonObject();
        result.add("theme", themeView(id, store.userOf(request)));
        result.addProperty("themeShareUrl", "https://share.example/theme?id=" + id);
        return page(items, request, result);
    }

    /**
     * The reader's profile: name, avatar, collected articles, unread messages, the app's share;
     * none for a caller without a user.
     */
    private Object userInfo(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        if (user == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("nickname", user.get("masterName"));
        info.add("avatarUrl", user.get("headImg"));
        info.addProperty("articleCount", String.valueOf(user.has("collects") ? user.getAsJsonObject("collects").size() : 0));
        boolean unread = false;
        if (user.has("messages")) {
            for (JsonElement message : user.getAsJsonArray("messages")) {
                unread |= !"T".equals(message.getAsJsonObject().get("is_read").getAsString());
            }
        }
        info.addProperty("hasNewMessage", String.valueOf(unread));
        ProfileEndpoints.addProfile(user, info);
        JsonObject share = new JsonObject();
        share.addProperty("title", "推荐一个特别好的APP给你-【大佬说】");
        share.addProperty("description", (user.has("masterName") ? user.get("masterName").getAsString() : "我") + "在大佬说追踪大佬的最新文章和言论");
        share.addProperty("url", "https://share.example/app?from=" + user.get("userCode").getAsString());
        info.add("shareData", share);
        return info;
    }
}
