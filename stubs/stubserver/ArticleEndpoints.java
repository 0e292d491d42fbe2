/*
 * Stand-in for the app's server (see StubServer): an article's info for the reader, collecting
 * it, the reader's collections and the error reports on articles.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ArticleEndpoints {
    private final Store store;

    private ArticleEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        ArticleEndpoints articles = new ArticleEndpoints(store);
        store.on("v1/user/article/getArticleInfo", articles::articleInfo);
        store.on("v1/user/article/collectSetting", articles::collectSetting);
        store.on("v1/user/usercenter/submitComposingMs", articles::report);
        store.on("v1/user/article/collectList", articles::collectList);
    }

    /** The article's master, title and times, and whether the reader collected it; it counts a view. */
    private Object articleInfo(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonObject article = store.article(request.field("articleSourceId"));
        article.addProperty("viewCount", String.valueOf(article.get("viewCount").getAsInt() + 1));
        if (user != null) {
            ProfileEndpoints.reads(user).addProperty(article.get("sourceId").getAsString(), store.now());
        }
        JsonObject info = new JsonObject();
        info.addProperty("isCollect", String.valueOf(user != null && collects(user).has(article.get("sourceId").getAsString())));
        info.add("expertInfo", store.masterView(article.get("expertId").getAsString(), user));
        info.add("title", article.get("title"));
        info.add("coverOssUrl", article.get("headImgUrl"));
        info.add("articleTime", article.get("postDate"));
        info.add("createTime", article.get("postDate"));
        info.add("contentNoHtml", article.get("content"));
        return info;
    }

    /** Collects (type "1") or drops (any other type) the article for the reader. */
    private Object collectSetting(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        JsonObject article = store.article(request.field("articleSourceId"));
        String id = article.get("sourceId").getAsString();
        boolean collect = "1".equals(request.field("type"));
        if (collect != collects(user).has(id)) {
            if (collect) {
                collects(user).addProperty(id, store.now());
            } else {
                collects(user).remove(id);
            }
            int count = article.get("collectCount").getAsInt() + (collect ? 1 : -1);
            article.addProperty("collectCount", String.valueOf(count));
        }
        return new JsonObject();
    }

    /** The reader's collected articles, last collected first, ten a page from page 1. */
    private Object collectList(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        List<Map.Entry<String, JsonElement>> collected = new ArrayList<>(collects(user).entrySet());
        collected.sort((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()));
        int from = (Integer.parseInt(request.field("pageNo")) - 1) * FeedEndpoints.PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : collected.subList(Math.min(from, collected.size()),
                Math.min(from + FeedEndpoints.PAGE_SIZE, collected.size()))) {
            JsonObject article = store.article(entry.getKey());
            JsonObject row = new JsonObject();
            row.add("expertId", article.get("expertId"));
            row.add("expertAvatar", store.master(article.get("expertId").getAsString()).get("expert_avatar"));
            row.add("articleSourceId", article.get("sourceId"));
            row.add("articleUrl", store.articleView(article).get("articleUrl"));
            row.add("author", article.get("author"));
            row.add("articleTime", article.get("postDate"));
            row.add("title", article.get("title"));
            row.add("coverOssUrl", article.get("headImgUrl"));
            row.add("articleCollect", article.get("collectCount"));
            row.add("articleView", article.get("viewCount"));
            page.add(row);
        }
        return page;
    }

    /** Stores the report: the reasons ("1,3,6"), the article and the reader's own words. */
    private Object report(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        String type = request.field("type");
        if (type == null || type.isEmpty()) {
            throw new Store.Failure(Store.CODE_OK, "请选择问题类型");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userCode", user == null ? null : user.get("userCode").getAsString());
        report.addProperty("type", type);
        report.addProperty("article_id", request.field("article_id"));
        report.addProperty("content", request.field("content"));
        store.reports().add(report);
        return null;
    }

    /** The reader's collected articles: article id to the time it was collected. */
    static JsonObject collects(JsonObject user) {
        if (!user.has("collects")) {
            user.add("collects", new JsonObject());
        }
        return user.getAsJsonObject("collects");
    }
}
