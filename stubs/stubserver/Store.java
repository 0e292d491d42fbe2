/*
 * Stand-in for the app's server (see StubServer): its data and the work of each endpoint. The
 * data file holds masters, articles and users in the app models' field names; what users do
 * (follows, pushes, reads) is kept per user in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Store {
    /** The envelope's codes: ok, and a session that is no longer valid. */
    static final int CODE_OK = 200;
    static final int CODE_TOKEN_EXPIRED = 358;

    private final Map<String, Function<StubServer.Request, Object>> endpoints = new HashMap<>();
    private final Map<String, JsonObject> masters = new LinkedHashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    final Map<String, JsonObject> usersByToken = new HashMap<>();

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
        on("v1/user/expert/userExpertListV2", this::subscriptionList);
        AccountEndpoints.register(this);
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

    /** The user's follows: master id to {sub_time, pushFlag, lastViewArticleCount}. */
    static JsonObject follows(JsonObject user) {
        if (!user.has("follows")) {
            user.add("follows", new JsonObject());
        }
        return user.getAsJsonObject("follows");
    }

    // ---------------------------------------------------------------- masters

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

    /** The caller's followed masters, last followed first. */
    private Object subscriptionList(StubServer.Request request) {
        JsonArray list = new JsonArray();
        JsonObject user = userOf(request);
        if (user == null) {
            return list;
        }
        List<Map.Entry<String, JsonElement>> follows = new ArrayList<>(follows(user).entrySet());
        follows.sort((a, b) -> Long.compare(b.getValue().getAsJsonObject().get("sub_time").getAsLong(),
                a.getValue().getAsJsonObject().get("sub_time").getAsLong()));
        for (Map.Entry<String, JsonElement> follow : follows) {
            list.add(masterView(follow.getKey(), user));
        }
        return list;
    }

    // --------------------------------------------------------------- articles

    /** A master's articles, newest first. */
    List<JsonObject> articlesOf(String masterId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject article : articles) {
            if (article.get("expertId").getAsString().equals(masterId)) {
                own.add(article);
            }
        }
        own.sort((a, b) -> Long.compare(b.get("postDate").getAsLong(), a.get("postDate").getAsLong()));
        return own;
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
