/*
 * Stand-in for the app's server (see StubServer): the search over masters' names and articles'
 * titles and text, a page at a time, with the most read articles when nothing matches.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SearchEndpoints {
    static final int PAGE_SIZE = 10;

    private final Store store;

    private SearchEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        store.on("v2/user/search/search", new SearchEndpoints(store)::search);
    }

    /**
     * ExpertPageData for page pageNo (from 1): the masters whose name holds the keyword (page 1
     * only), and that page of the articles whose title or text holds it, newest first. A first
     * page that finds nothing asks for recommendations and carries them.
     */
    private Object search(StubServer.Request request) {
        String keyword = request.field("keyword").trim().toLowerCase(Locale.ROOT);
        int pageNo = Integer.parseInt(request.field("pageNo"));
        JsonObject user = store.userOf(request);
        JsonArray experts = new JsonArray();
        if (pageNo == 1) {
            for (JsonObject master : store.masters()) {
                if (holds(master, "expert_name", keyword)) {
                    experts.add(store.masterView(master.get("id").getAsString(), user));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : store.articles()) {
            if (holds(article, "title", keyword) || holds(article, "content", keyword)) {
                found.add(article);
            }
        }
        found.sort(Store.NEWEST_FIRST);
        JsonObject data = new JsonObject();
        data.add("experts", experts);
        data.add("articles", page(found, (pageNo - 1) * PAGE_SIZE));
        boolean nothing = pageNo == 1 && experts.size() == 0 && found.isEmpty();
        data.addProperty("needRecommend", nothing);
        if (nothing) {
            List<JsonObject> mostRead = new ArrayList<>(store.articles());
            mostRead.sort(Comparator.comparingLong((JsonObject a) -> a.get("viewCount").getAsLong()).reversed());
            data.add("recommendArticles", page(mostRead, 0));
        }
        return data;
    }

    private static boolean holds(JsonObject item, String field, String keyword) {
        return item.has(field) && item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Up to PAGE_SIZE articles from the start, as the lists show them. */
    private JsonArray page(List<JsonObject> articles, int start) {
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(articles.size(), start + PAGE_SIZE); i++) {
            page.add(store.articleView(articles.get(i)));
        }
        return page;
    }
}
