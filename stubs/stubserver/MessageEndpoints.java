/*
 * Stand-in for the app's server (see StubServer): each user's messages and their read state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MessageEndpoints {
    private final Store store;

    private MessageEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        MessageEndpoints messages = new MessageEndpoints(store);
        store.on("v1/user/usercenter/getUserMessage", messages::list);
        store.on("v1/user/usercenter/updateUserMessage", messages::read);
        store.on("v1/user/usercenter/updateAllUserMessage", messages::readAll);
    }

    /** The user's messages as the data file orders them; is_read "T" or "F". */
    private Object list(StubServer.Request request) {
        return messages(store.requireUser(request));
    }

    private Object read(StubServer.Request request) {
        String id = request.field("msgId");
        for (JsonElement message : messages(store.requireUser(request))) {
            if (message.getAsJsonObject().get("msgId").getAsString().equals(id)) {
                message.getAsJsonObject().addProperty("is_read", "T");
                return null;
            }
        }
        throw new Store.Failure(Store.CODE_OK, "消息不存在");
    }

    private Object readAll(StubServer.Request request) {
        for (JsonElement message : messages(store.requireUser(request))) {
            message.getAsJsonObject().addProperty("is_read", "T");
        }
        return null;
    }

    private static JsonArray messages(JsonObject user) {
        if (!user.has("messages")) {
            user.add("messages", new JsonArray());
        }
        return user.getAsJsonArray("messages");
    }
}
