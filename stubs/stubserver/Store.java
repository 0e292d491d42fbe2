/*
 * Stand-in for the app's server (see StubServer): its data and the work of each endpoint. The
 * data file holds masters, articles and users in the app models' field names; what users do
 * (follows, pushes, reads) is kept per user in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class Store {
    /** The envelope's codes: ok, and a session that is no longer valid. */
    static final int CODE_OK = 200;
    static final int CODE_TOKEN_EXPIRED = 358;

    private final Map<String, Function<StubServer.Request, Object>> endpoints = new HashMap<>();
    private final Map<String, JsonObject> masters = new LinkedHashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final JsonObject notice;
    private final List<String> recommended = new ArrayList<>();
    private long clock = System.currentTimeMillis();
    private final List<JsonObject> reports = new ArrayList<>();
    private String pageBase = "";
    /** The object store's uploads (see ProfileEndpoints.object): path to body. */
    public final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();

    static Store load(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, JsonObject.class));
        }
    }

    Store(JsonObject data) {
        for (JsonElement m : data.getAsJsonArray("masters")) {
            masters.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject());
        }
        for (JsonElement a : data.getAsJsonArray("articles")) {
            articles.add(a.getAsJsonObject());
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            usersByToken.put(user.get("token").getAsString(), user);
        }
        notice = data.getAsJsonObject("notice");
        for (JsonElement id : data.getAsJsonArray("recommended")) {
            recommended.add(id.getAsString());
        }
        on("v1/user/usercenter/registerTemporaryUser", this::registerTemporaryUser);
        MasterEndpoints.register(this);
        FeedEndpoints.register(this);
        ArticleEndpoints.register(this);
        MessageEndpoints.register(this);
        AccountEndpoints.register(this);
        ThemeEndpoints.register(this, data);
        DetailEndpoints.register(this, data.getAsJsonArray("categories"));
        SearchEndpoints.register(this);
        ProfileEndpoints.register(this, data);
        NoteEndpoints.register(this);
    }

    synchronized boolean issuedOssKey(String authorization) {
        return ProfileEndpoints.issued(usersByToken.values(), authorization);
    }

    void on(String path, Function<StubServer.Request, Object> endpoint) {
        endpoints.put(path, endpoint);
    }

    synchronized Object call(StubServer.Request request) {
        Function<StubServer.Request, Object> endpoint = endpoints.get(request.path);
        if (endpoint == null) {
            throw new NotFound();
        }
        return endpoint.apply(request);
    }

    // ------------------------------------------------------------------ users

    /** The user of the token, or null for a caller without one. */
    JsonObject userOf(StubServer.Request request) {
        if (request.token == null) {
            return null;
        }
        JsonObject user = usersByToken.get(request.token);
        if (user == null) {
            throw new Failure(CODE_TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The stored user of a token, as the server keeps it (for a look at its state). */
    public synchronized JsonObject user(String token) {
        return usersByToken.get(token);
    }

    /** The user of the token; a caller without one is refused as logged out. */
    JsonObject requireUser(StubServer.Request request) {
        JsonObject user = userOf(request);
        if (user == null) {
            throw new Failure(CODE_TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    /** A new user without an account, known by a new token. */
    private Object registerTemporaryUser(StubServer.Request request) {
        JsonObject user = new JsonObject();
        user.addProperty("userCode", "T" + (usersByToken.size() + 1));
        user.addProperty("token", UUID.randomUUID().toString());
        usersByToken.put(user.get("token").getAsString(), user);
        return publicUser(user);
    }

    /** A user as the app sees it: the stored fields less the password and the server's state. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("follows");
        view.remove("noticeClosed");
        return view;
    }

    /** Milliseconds that go up with each call, for times the server stamps. */
    long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** The user's follows: master id to {sub_time, pushFlag, lastViewArticleCount}. */
    static JsonObject follows(JsonObject user) {
        if (!user.has("follows")) {
            user.add("follows", new JsonObject());
        }
        return user.getAsJsonObject("follows");
    }

    // ---------------------------------------------------------------- masters

    JsonObject master(String id) {
        JsonObject master = masters.get(id);
        if (master == null) {
            throw new Failure(CODE_OK, "大佬不存在");
        }
        return master;
    }

    /** All masters, in the data file's order. */
    Collection<JsonObject> masters() {
        return masters.values();
    }

    List<String> recommended() {
        return recommended;
    }

    /** A master as the lists show it, with the caller's follow state and article counts. */
    JsonObject masterView(String id, JsonObject user) {
        JsonObject master = masters.get(id).deepCopy();
        List<JsonObject> own = articlesOf(id);
        master.addProperty("articleCount", String.valueOf(own.size()));
        if (!own.isEmpty()) {
            master.addProperty("article_last_update_timestamp", own.get(0).get("postDate").getAsString());
        }
        JsonObject follow = user == null ? null : follows(user).getAsJsonObject(id);
        master.addProperty("isSubscribe", String.valueOf(follow != null));
        if (follow != null) {
            master.addProperty("sub_time", follow.get("sub_time").getAsString());
            master.addProperty("pushFlag", follow.get("pushFlag").getAsString());
            master.addProperty("lastViewArticleCount", follow.get("lastViewArticleCount").getAsString());
        }
        return master;
    }

    // --------------------------------------------------------------- articles

    /** Newest post first; of two posted at once, the higher id first. */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparingLong((JsonObject a) -> a.get("postDate").getAsLong())
            .thenComparingLong(a -> a.get("sourceId").getAsLong())
            .reversed();

    /** Whether the article comes after (is older than) the one of that id and post date. */
    static boolean isAfter(JsonObject article, String articleId, String postDate) {
        long date = article.get("postDate").getAsLong();
        long cursor = Long.parseLong(postDate);
        return date < cursor || date == cursor && article.get("sourceId").getAsLong() < Long.parseLong(articleId);
    }

    /** A master's articles, newest first. */
    List<JsonObject> articlesOf(String masterId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject article : articles) {
            if (article.get("expertId").getAsString().equals(masterId)) {
                own.add(article);
            }
        }
        own.sort(NEWEST_FIRST);
        return own;
    }

    /** The stored article of that id. */
    public synchronized JsonObject article(String id) {
        for (JsonObject article : articles) {
            if (article.get("sourceId").getAsString().equals(id)) {
                return article;
            }
        }
        throw new Failure(CODE_OK, "文章不存在");
    }

    /** The error reports made on articles, oldest first. */
    public synchronized List<JsonObject> reports() {
        return reports;
    }

    /** Where this server's article pages are: "http://host:port/". */
    void setPageBase(String base) {
        pageBase = base;
    }

    String pageBase() {
        return pageBase;
    }

    /** An article's page, as its url gives it. */
    synchronized String articlePage(String id) {
        JsonObject article = article(id);
        return "<html><head><meta charset=\"utf-8\"><title>" + article.get("title").getAsString() + "</title></head>"
                + "<body><h1>" + article.get("title").getAsString() + "</h1><p>" + article.get("author").getAsString()
                + "</p><p>" + article.get("content").getAsString() + "</p></body></html>";
    }

    /** All articles, in the data file's order. */
    List<JsonObject> articles() {
        return articles;
    }

    /** An article as the lists show it, with its master's avatar and its page on this server. */
    JsonObject articleView(JsonObject article) {
        JsonObject view = article.deepCopy();
        view.remove("content");
        view.addProperty("articleUrl", pageBase + "article/" + article.get("sourceId").getAsString());
        view.add("avatarUrl", masters.get(article.get("expertId").getAsString()).get("expert_avatar"));
        return view;
    }

    JsonObject notice() {
        return notice;
    }

    /** A refused call: the envelope carries this code and message. */
    static class Failure extends RuntimeException {
        final int code;
        /** The envelope's result: "0" unless an endpoint gives a failure its own result. */
        String result = "0";

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** No such endpoint. */
    static class NotFound extends RuntimeException {
    }
}
