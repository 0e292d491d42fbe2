/*
 * Stand-in for the app's server (see StubServer): following masters, the recommended masters and
 * the followed masters' list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MasterEndpoints {
    static final int SUBSCRIBE = 1;

    private final Store store;

    private MasterEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        MasterEndpoints masters = new MasterEndpoints(store);
        store.on("v1/user/expert/subscribeExpert", masters::subscribe);
        store.on("v1/user/expert/expertRecommend", masters::recommend);
        store.on("v1/user/expert/userExpertListV2", masters::subscriptionList);
        store.on("v1/user/expert/pushSetting", masters::pushSetting);
    }

    /** Follows (opType 1) or unfollows (2) one master or several; a new follow has push on. */
    private Object subscribe(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        List<String> ids = request.fields("expertId");
        if (ids.isEmpty()) {
            throw new Store.Failure(Store.CODE_OK, "请选择大佬");
        }
        boolean follow = Integer.parseInt(request.field("opType")) == SUBSCRIBE;
        JsonObject follows = Store.follows(user);
        for (String id : ids) {
            store.master(id);
            if (!follow) {
                if (follows.remove(id) != null) {
                    addFollowers(id, -1);
                }
            } else if (!follows.has(id)) {
                addFollowers(id, 1);
                JsonObject state = new JsonObject();
                state.addProperty("sub_time", String.valueOf(store.now()));
                state.addProperty("pushFlag", "true");
                state.addProperty("lastViewArticleCount", String.valueOf(store.articlesOf(id).size()));
                follows.add(id, state);
            }
        }
        return true;
    }

    /** The master's follower count ("subCount") goes up or down by one. */
    private void addFollowers(String id, int change) {
        JsonObject master = store.master(id);
        master.addProperty("subCount", String.valueOf(master.get("subCount").getAsInt() + change));
    }

    /** Push on (type 1) or off (0) for a followed master. */
    private Object pushSetting(StubServer.Request request) {
        JsonObject follow = Store.follows(store.requireUser(request)).getAsJsonObject(request.field("expertId"));
        if (follow == null) {
            throw new Store.Failure(Store.CODE_OK, "请先追踪该大佬");
        }
        follow.addProperty("pushFlag", String.valueOf("1".equals(request.field("type"))));
        return true;
    }

    /** The masters the data file recommends, with the caller's follow state. */
    private Object recommend(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonArray list = new JsonArray();
        for (String id : store.recommended()) {
            list.add(store.masterView(id, user));
        }
        return list;
    }

    /** The caller's followed masters, last followed first. */
    private Object subscriptionList(StubServer.Request request) {
        JsonArray list = new JsonArray();
        JsonObject user = store.userOf(request);
        if (user == null) {
            return list;
        }
        List<Map.Entry<String, JsonElement>> follows = new ArrayList<>(Store.follows(user).entrySet());
        follows.sort((a, b) -> Long.compare(b.getValue().getAsJsonObject().get("sub_time").getAsLong(),
                a.getValue().getAsJsonObject().get("sub_time").getAsLong()));
        for (Map.Entry<String, JsonElement> follow : follows) {
            list.add(store.masterView(follow.getKey(), user));
        }
        return list;
    }
}
