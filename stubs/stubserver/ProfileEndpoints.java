/*
 * Stand-in server (see StubServer): the reader's profile (name, sex, birthday, profession,
 * industry, avatar) and its completeness, the vocations and trades to choose from, the temporary
 * object-store keys and the objects uploaded with them, the reader's read history and the masters'
 * name suggestions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ProfileEndpoints {
    /** The profile's fields in the data file's names; each one filled adds a sixth to the completeness. */
    private static final String[] FIELDS = {"masterName", "headImg", "sex", "birthday", "profession", "industry"};
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final JsonObject vocations;

    private ProfileEndpoints(Store store, JsonObject vocations) {
        this.store = store;
        this.vocations = vocations;
    }

    static void register(Store store, JsonObject data) {
        ProfileEndpoints profile = new ProfileEndpoints(store, data.getAsJsonObject("vocations"));
        String root = "v1/user/usercenter/";
        store.on(root + "updateUserInfo", profile::update);
        store.on(root + "updateSexMale", request -> profile.set(request, "sex", "M"));
        store.on(root + "updateSexFemale", request -> profile.set(request, "sex", "F"));
        store.on(root + "getVocationAndtrade", request -> profile.vocations);
        store.on(root + "getOssInfo", profile::ossInfo);
        store.on("v1/user/article/readHistory", profile::readHistory);
        store.on("v1/user/expert/expertNameSuggest", profile::suggest);
    }

    /** The profile fields of getUserInfo, beside its name and avatar. */
    static void addProfile(JsonObject user, JsonObject info) {
        for (String field : new String[]{"sex", "birthday", "profession", "industry"}) {
            info.add(field, user.get(field));
        }
        info.addProperty("percentage", percentage(user));
    }

    private static String percentage(JsonObject user) {
        int filled = 0;
        for (String field : FIELDS) {
            filled += user.has(field) && !user.get(field).isJsonNull() && !user.get(field).getAsString().isEmpty() ? 1 : 0;
        }
        return String.valueOf(Math.round(filled * 100f / FIELDS.length));
    }

    /** Sets whichever of nickname, birthday (yyyy-MM-dd), avatarUrl, profession and industry the form carries. */
    private Object update(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        String name = request.field("nickname");
        if (name != null && name.trim().isEmpty()) {
            throw new Store.Failure(Store.CODE_OK, "名称不能为空");
        }
        String birthday = request.field("birthday");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Store.Failure(Store.CODE_OK, "生日格式不对");
        }
        String[][] fields = {{"nickname", "masterName"}, {"birthday", "birthday"}, {"avatarUrl", "headImg"},
                {"profession", "profession"}, {"industry", "industry"}};
        for (String[] field : fields) {
            if (request.field(field[0]) != null) {
                user.addProperty(field[1], request.field(field[0]));
            }
        }
        return completeness(user);
    }

    private Object set(StubServer.Request request, String field, String value) {
        JsonObject user = store.requireUser(request);
        user.addProperty(field, value);
        return completeness(user);
    }

    private static JsonObject completeness(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("infoPercentage", percentage(user));
        return result;
    }

    /** New temporary keys for the reader; an upload must be signed with them. */
    private Object ossInfo(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        JsonObject info = new JsonObject();
        info.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("accessKeySecret", UUID.randomUUID().toString());
        info.addProperty("securityToken", UUID.randomUUID().toString());
        user.add("ossInfo", info);
        return info;
    }

    /**
     * The object store: PUT keeps the body under its path when the "OSS keyId:signature"
     * authorization names keys handed out by getOssInfo; GET returns it.
     */
    static void object(Store store, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 404;
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] data = readAll(exchange.getRequestBody());
            status = 403;
            // Only the key id before the colon is checked against issued keys, so any signature
            // passes. OSS itself also verifies the signature and the security token sent with
            // temporary keys, and refuses a mismatch. Keys handed out here also never expire,
            // unlike temporary OSS keys.
            if (store.issuedOssKey(exchange.getRequestHeaders().getFirst("Authorization"))) {
                store.objects.put(path, data);
                exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                status = 200;
            }
        } else if (store.objects.containsKey(path)) {
            body = store.objects.get(path);
            status = 200;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        // A refused PUT or a missing object gets an empty body here, while OSS answers those
        // statuses with an XML error document.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Whether the authorization header is signed with keys that getOssInfo handed out. */
    static boolean issued(Iterable<JsonObject> users, String authorization) {
        if (authorization == null || !authorization.startsWith("OSS ") || !authorization.contains(":")) {
            return false;
        }
        String keyId = authorization.substring(4, authorization.indexOf(':'));
        for (JsonObject user : users) {
            if (user.has("ossInfo") && keyId.equals(user.getAsJsonObject("ossInfo").get("accessKeyId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The articles the reader opened, last read first. */
    private Object readHistory(StubServer.Request request) {
        JsonObject user = store.requireUser(request);
        List<Map.Entry<String, JsonElement>> read = new ArrayList<>(reads(user).entrySet());
        read.sort((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()));
        int from = (Math.max(1, Integer.parseInt(request.field("pageNo"))) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : read.subList(Math.min(from, read.size()), Math.min(from + PAGE_SIZE, read.size()))) {
            page.add(store.articleView(store.article(entry.getKey())));
        }
        return page;
    }

    /** The reader's read articles: article id to the time last read. */
    static JsonObject reads(JsonObject user) {
        if (!user.has("reads")) {
            user.add("reads", new JsonObject());
        }
        return user.getAsJsonObject("reads");
    }

    /** The names of the masters whose name or pinyin starts with the text. */
    private Object suggest(StubServer.Request request) {
        String prefix = request.field("expertName") == null ? "" : request.field("expertName").trim();
        JsonArray names = new JsonArray();
        for (JsonObject master : store.masters()) {
            String name = master.get("expert_name").getAsString();
            String pinyin = master.has("expert_pinyin") ? master.get("expert_pinyin").getAsString().replace(",", "") : "";
            if (!prefix.isEmpty() && (name.startsWith(prefix) || pinyin.startsWith(prefix.toLowerCase()))) {
                names.add(name);
            }
        }
        return names;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
