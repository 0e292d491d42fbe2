/*
 * Stand-in for the app's server (see StubServer): a master's main page with its articles, the
 * masters by category, and the readers' requests to add a master.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DetailEndpoints {
    /** The app asks for the next page only after a full page of this size. */
    static final int PAGE_SIZE = 20;

    private final Store store;
    /** The data file's categories: {typeId, typeName, experts: [master ids]}. */
    private final JsonArray categories;

    private DetailEndpoints(Store store, JsonArray categories) {
        this.store = store;
        this.categories = categories;
    }

    static void register(Store store, JsonArray categories) {
        DetailEndpoints detail = new DetailEndpoints(store, categories);
        store.on("v1/user/expert/expertMainPage", detail::mainPage);
        store.on("v1/user/expert/classfiyExpertList", detail::categories);
        store.on("v1/user/expert/moreExpert", detail::categoryPage);
        store.on("v1/user/expert/getAppointCount", detail::appointCount);
        store.on("v1/user/expert/appointExpert", detail::appoint);
    }

    /**
     * The master with the caller's follow state, and a page of articles after the one given (or the
     * first). A follower who opens the page has seen the master's articles: none counts as new.
     */
    private Object mainPage(StubServer.Request request) {
        String id = request.field("expertId");
        store.master(id);
        JsonObject user = store.userOf(request);
        JsonObject follow = user == null ? null : Store.follows(user).getAsJsonObject(id);
        if (follow != null) {
            follow.addProperty("lastViewArticleCount", String.valueOf(store.articlesOf(id).size()));
        }
        String articleId = request.field("articleId");
        String postDate = request.field("postDate");
        JsonArray articles = new JsonArray();
        for (JsonObject article : store.articlesOf(id)) {
            if (articles.size() < PAGE_SIZE && (articleId == null || postDate == null || Store.isAfter(article, articleId, postDate))) {
                articles.add(store.articleView(article));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("expertShareUrl", "https://share.example/expert/" + id);
        page.add("expertDetail", store.masterView(id, user));
        page.add("articles", articles);
        return page;
    }

    /** Every category with its masters, and how many masters there are in all. */
    private Object categories(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonArray list = new JsonArray();
        List<String> all = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            JsonArray masters = new JsonArray();
            for (String id : ids(category)) {
                masters.add(store.masterView(id, user));
                if (!all.contains(id)) {
                    all.add(id);
                }
            }
            JsonObject view = new JsonObject();
            view.add("typeId", category.get("typeId"));
            view.add("typeName", category.get("typeName"));
            view.addProperty("dalaoCount", String.valueOf(masters.size()));
            view.add("expertLists", masters);
            list.add(view);
        }
        JsonObject response = new JsonObject();
        response.addProperty("expertCount", String.valueOf(all.size()));
        response.add("list", list);
        return response;
    }

    /** Page pageNo (from 1) of one category's masters. */
    private Object categoryPage(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        int pageNo = Integer.parseInt(request.field("pageNo"));
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("typeId").getAsString().equals(request.field("expertTypeId"))) {
                List<String> ids = ids(category);
                JsonArray page = new JsonArray();
                for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < Math.min(ids.size(), pageNo * PAGE_SIZE); i++) {
                    page.add(store.masterView(ids.get(i), user));
                }
                return page;
            }
        }
        throw new Store.Failure(Store.CODE_OK, "分类不存在");
    }

    /** How many masters the caller has asked to add so far. */
    private Object appointCount(StubServer.Request request) {
        JsonObject count = new JsonObject();
        count.addProperty("appointCount", String.valueOf(appoints(store.requireUser(request)).size()));
        return count;
    }

    /** Keeps the caller's request to add a master. */
    private Object appoint(StubServer.Request request) {
        JsonObject appoint = new JsonObject();
        appoint.addProperty("expertName", request.field("expertName"));
        appoint.addProperty("extContent", request.field("extContent"));
        appoint.addProperty("time", String.valueOf(store.now()));
        appoints(store.requireUser(request)).add(appoint);
        return null;
    }

    private static JsonArray appoints(JsonObject user) {
        if (!user.has("appoints")) {
            user.add("appoints", new JsonArray());
        }
        return user.getAsJsonArray("appoints");
    }

    private static List<String> ids(JsonObject category) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("experts")) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
