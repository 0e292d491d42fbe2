/*
 * Stand-in for the app's server (see StubServer): each user's notes, one per article, with the
 * article's title, cover and address joined in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NoteEndpoints {
    private final Store store;

    private NoteEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        NoteEndpoints notes = new NoteEndpoints(store);
        store.on("v1/user/note/getNote", notes::get);
        store.on("v1/user/note/noteList", notes::list);
        store.on("v1/user/note/saveNote", notes::save);
        store.on("v1/user/note/deleteNote", notes::delete);
    }

    /** The note on that article, or null when there is none. */
    private Object get(StubServer.Request request) {
        JsonObject note = find(store.requireUser(request), request.field("articleId"));
        return note == null ? null : view(note);
    }

    /** Page pageNo (from 1), last updated first. */
    private Object list(StubServer.Request request) {
        JsonArray notes = notes(store.requireUser(request));
        int from = (Integer.parseInt(request.field("pageNo")) - 1) * DetailEndpoints.PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = notes.size() - 1 - from; i >= 0 && page.size() < DetailEndpoints.PAGE_SIZE; i--) {
            page.add(view(notes.get(i).getAsJsonObject()));
        }
        return page;
    }

    /** Writes the note, new or changed, and makes it the last updated. */
    private Object save(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        String articleId = request.field("articleId");
        store.article(articleId);
        JsonObject note = find(user, articleId);
        if (note != null) {
            notes(user).remove(note);
        } else {
            note = new JsonObject();
            note.addProperty("commentArticleId", articleId);
            note.addProperty("commentExpertId", request.field("expertId"));
        }
        note.addProperty("commentContent", request.field("content"));
        note.addProperty("commentUpdateTime", String.valueOf(store.now()));
        notes(user).add(note);
        return null;
    }

    private Object delete(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        JsonObject note = find(user, request.field("articleId"));
        if (note == null) {
            throw new Store.Failure(Store.CODE_OK, "笔记不存在");
        }
        notes(user).remove(note);
        return null;
    }

    private JsonObject view(JsonObject note) {
        JsonObject view = note.deepCopy();
        JsonObject article = store.article(note.get("commentArticleId").getAsString());
        view.add("title", article.get("title"));
        view.add("headImgUrl", article.get("headImgUrl"));
        view.add("articleUrl", store.articleView(article).get("articleUrl"));
        return view;
    }

    private static JsonObject find(JsonObject user, String articleId) {
        for (JsonElement note : notes(user)) {
            if (note.getAsJsonObject().get("commentArticleId").getAsString().equals(articleId)) {
                return note.getAsJsonObject();
            }
        }
        return null;
    }

    /** Oldest update first, as they were written. */
    private static JsonArray notes(JsonObject user) {
        if (!user.has("notes")) {
            user.add("notes", new JsonArray());
        }
        return user.getAsJsonArray("notes");
    }
}
