/*
 * Stand-in for the app's server (see StubServer): the article feed of the followed masters and
 * the home notice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FeedEndpoints {
    static final int PAGE_SIZE = 10;

    private final Store store;

    private FeedEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        FeedEndpoints feed = new FeedEndpoints(store);
        store.on("v1/user/article/getMainArticleList", feed::mainArticleList);
        store.on("v1/user/usercenter/getNotificationMs", feed::notice);
        store.on("v1/user/usercenter/closeNotification", feed::closeNotice);
    }

    /**
     * The followed masters' articles, newest first, a page at a time: the page after the article
     * given by its id and post date, or the first page without them.
     */
    private Object mainArticleList(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        List<JsonObject> feed = new ArrayList<>();
        if (user != null) {
            for (Map.Entry<String, ?> follow : Store.follows(user).entrySet()) {
                feed.addAll(store.articlesOf(follow.getKey()));
            }
        }
        feed.sort(Store.NEWEST_FIRST);
        return page(feed, request.field("articleId"), request.field("postDate"));
    }

    /** The page of articles after the cursor, with isLastPage. */
    JsonObject page(List<JsonObject> newestFirst, String articleId, String postDate) {
        int start = 0;
        if (articleId != null && postDate != null) {
            while (start < newestFirst.size() && !Store.isAfter(newestFirst.get(start), articleId, postDate)) {
                start++;
            }
        }
        JsonArray articles = new JsonArray();
        int end = Math.min(newestFirst.size(), start + PAGE_SIZE);
        for (JsonObject article : newestFirst.subList(start, end)) {
            articles.add(store.articleView(article));
        }
        JsonObject page = new JsonObject();
        page.add("articles", articles);
        page.addProperty("isLastPage", end >= newestFirst.size());
        return page;
    }

    /** The current notice, closed or not for this user. */
    private Object notice(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        JsonObject notice = store.notice().deepCopy();
        notice.addProperty("isClose", user != null && user.has("noticeClosed") && user.get("noticeClosed").getAsBoolean());
        return notice;
    }

    private Object closeNotice(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        if (user == null) {
            throw new Store.Failure(Store.CODE_TOKEN_EXPIRED, "请先登录");
        }
        user.addProperty("noticeClosed", true);
        return null;
    }
}
