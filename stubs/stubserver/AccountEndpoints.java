/*
 * Stand-in for the app's server (see StubServer): accounts. Users by phone with their passwords,
 * the SMS codes it issues and checks (as an SMS gateway stand-in it logs each code it "sends" and
 * keeps the last one of each phone, see lastSms), image captchas, tokens, password change and
 * reset, and bound social accounts. (Store makes the temporary user a logout falls back to.)
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class AccountEndpoints {
    /** SMS code scenes: register or bind a phone, find the password. */
    private static final String SCENE_REGISTER = "1";
    private static final String SCENE_FIND = "9";
    /** Social account types: the user's fields "isBind<P>" and "<p>Nickname". */
    private static final Map<String, String> SOCIAL = new HashMap<>();
    /** Seven-segment digits 0-9 (bits a-g) and the rectangle of each segment, for the captcha. */
    private static final int[] DIGITS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    private static final int[][] SEGMENTS = {{0, 0, 14, 3}, {12, 0, 3, 14}, {12, 14, 3, 14}, {0, 25, 14, 3},
            {0, 14, 3, 14}, {0, 0, 3, 14}, {0, 12, 14, 3}};
    private static AccountEndpoints current;

    static {
        SOCIAL.put("1", "WX");
        SOCIAL.put("2", "WB");
        SOCIAL.put("3", "QQ");
    }

    private final Store store;
    private final Random random = new Random();
    /** The valid SMS code of each "phone:scene", and the "phone:scene"s ever sent a code. */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> sent = new HashSet<>();
    /** The answer of each image captcha, by its token (the phone). */
    private final Map<String, String> captchas = new HashMap<>();
    /** Phones whose register code was checked, until they register or are bound. */
    private final Set<String> verified = new HashSet<>();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> outbox = new HashMap<>();
    private int nextUser = 2001;

    private AccountEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        AccountEndpoints account = current = new AccountEndpoints(store);
        String root = "v1/user/usercenter/";
        store.on(root + "isRegister", account::isRegister);
        store.on(root + "sendCode", account::sendCode);
        store.on(root + "getImgCaptcha", account::getImgCaptcha);
        store.on(root + "regValidateCaptcha", account::regValidateCaptcha);
        store.on(root + "register", account::register);
        store.on(root + "login", account::login);
        store.on(root + "thrirdPartyLogin", account::thirdPartyLogin);
        store.on(root + "thirdBind", account::thirdBind);
        store.on(root + "forgetPassword", account::forgetPassword);
        store.on(root + "modifyPassword", account::modifyPassword);
    }

    /** The last SMS code the server sent to the phone, as its owner reads it; null if none. */
    public static String lastSms(String mobile) {
        return current.outbox.get(mobile);
    }

    /** The answer of the image captcha of the token, as its image shows it. */
    public static String captchaAnswer(String token) {
        return current.captchas.get(token);
    }

    /** Result "1" for a registered phone, "2" for a new one; binding takes new phones only. */
    private Object isRegister(StubServer.Request request) {
        String mobile = mobileOf(request);
        if (byMobile(mobile) == null) {
            throw failure("2", "该手机号未注册");
        }
        if ("2".equals(request.field("type"))) {
            throw new Store.Failure(Store.CODE_OK, "该手机号已绑定其他账号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        return data;
    }

    /**
     * Sends a code of the scene. A phone's second and later codes of a scene need the image code:
     * without one the answer carries a new captcha; a wrong one gives result "4" and is used up.
     */
    private Object sendCode(StubServer.Request request) {
        String mobile = mobileOf(request);
        String key = mobile + ":" + request.field("type");
        if (SCENE_FIND.equals(request.field("type")) && byMobile(mobile) == null) {
            throw new Store.Failure(Store.CODE_OK, "该手机号未注册");
        }
        JsonObject data = new JsonObject();
        if (sent.contains(key)) {
            String imgCode = request.field("imgCode");
            if (imgCode == null) {
                data.addProperty("ImgCaptcha", newCaptcha(mobile));
                return data;
            }
            if (!imgCode.equals(captchas.remove(mobile))) {
                throw failure("4", "图形验证码错误");
            }
        }
        String code = String.format("%04d", random.nextInt(10000));
        sent.add(key);
        codes.put(key, code);
        outbox.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": 您的验证码是 " + code);
        data.addProperty("ttl", "90");
        return data;
    }

    private Object getImgCaptcha(StubServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("ImgCaptcha", newCaptcha(request.field("captchaToken")));
        return data;
    }

    private Object regValidateCaptcha(StubServer.Request request) {
        String mobile = mobileOf(request);
        useCode(mobile, SCENE_REGISTER, request.field("code"));
        verified.add(mobile);
        return null;
    }

    /** A phone checked by its register code becomes a user with its password. */
    private Object register(StubServer.Request request) {
        String mobile = mobileOf(request);
        String password = passwordOf(request.field("password"));
        if (byMobile(mobile) != null) {
            throw new Store.Failure(Store.CODE_OK, "该手机号已注册");
        }
        if (!verified.remove(mobile)) {
            throw new Store.Failure(Store.CODE_OK, "请先验证手机号");
        }
        JsonObject user = newUser();
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        return view(user);
    }

    private Object login(StubServer.Request request) {
        JsonObject user = byMobile(mobileOf(request));
        if (user == null) {
            throw new Store.Failure(Store.CODE_OK, "该手机号未注册");
        }
        if (!user.get("password").getAsString().equals(request.field("password"))) {
            throw new Store.Failure(Store.CODE_OK, "密码错误，请重新输入");
        }
        return view(user);
    }

    /** The user bound to the social account, or a new one bound to it. */
    private Object thirdPartyLogin(StubServer.Request request) {
        JsonObject user = bySocial(request);
        if (user == null) {
            user = newUser();
            bindSocial(user, request);
        }
        return view(user);
    }

    /** Binds a social account (type 1-3) or, type "4", a phone checked by its code and a password. */
    private Object thirdBind(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        if (user == null) {
            throw new Store.Failure(Store.CODE_OK, "请先登录");
        }
        if (!"4".equals(request.field("type"))) {
            if (bySocial(request) != null) {
                throw new Store.Failure(Store.CODE_OK, "该账号已绑定其他用户");
            }
            bindSocial(user, request);
            return null;
        }
        String mobile = mobileOf(request);
        String password = passwordOf(request.field("password"));
        if (byMobile(mobile) != null || !verified.remove(mobile)) {
            throw new Store.Failure(Store.CODE_OK, "请先验证手机号");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        return null;
    }

    private Object forgetPassword(StubServer.Request request) {
        String mobile = mobileOf(request);
        JsonObject user = byMobile(mobile);
        if (user == null) {
            throw new Store.Failure(Store.CODE_OK, "该手机号未注册");
        }
        String password = passwordOf(request.field("password"));
        useCode(mobile, SCENE_FIND, request.field("code"));
        user.addProperty("password", password);
        return null;
    }

    private Object modifyPassword(StubServer.Request request) {
        JsonObject user = store.userOf(request);
        if (user == null || !user.has("password")) {
            throw new Store.Failure(Store.CODE_OK, "请先登录");
        }
        if (!user.get("password").getAsString().equals(request.field("oldPassword"))) {
            throw new Store.Failure(Store.CODE_OK, "原密码错误");
        }
        user.addProperty("password", passwordOf(request.field("newPassword")));
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** A new user and its token. */
    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        String token = "token-" + UUID.randomUUID();
        user.addProperty("userCode", "U" + nextUser++);
        user.addProperty("token", token);
        store.usersByToken.put(token, user);
        return user;
    }

    /** The user as the app gets it (Store.publicUser), less the social ids, with the phone's bind flag. */
    private static JsonObject view(JsonObject user) {
        JsonObject view = Store.publicUser(user);
        view.remove("openIds");
        view.addProperty("isBindMobile", user.has("mobile") ? "T" : "F");
        return view;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject user : store.usersByToken.values()) {
            if (user.has("mobile") && user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user bound to the request's social account (type 1-3 and openId), or null. */
    private JsonObject bySocial(StubServer.Request request) {
        String type = request.field("type");
        if (!SOCIAL.containsKey(type)) {
            throw new Store.Failure(Store.CODE_OK, "不支持的账号类型");
        }
        for (JsonObject user : store.usersByToken.values()) {
            JsonObject ids = user.getAsJsonObject("openIds");
            if (ids != null && ids.has(type) && ids.get(type).getAsString().equals(request.field("openId"))) {
                return user;
            }
        }
        return null;
    }

    private static void bindSocial(JsonObject user, StubServer.Request request) {
        String platform = SOCIAL.get(request.field("type"));
        if (!user.has("openIds")) {
            user.add("openIds", new JsonObject());
        }
        user.getAsJsonObject("openIds").addProperty(request.field("type"), request.field("openId"));
        user.addProperty("isBind" + platform, "T");
        user.addProperty(platform.toLowerCase() + "Nickname", request.field("nickname"));
    }

    private static String mobileOf(StubServer.Request request) {
        String mobile = request.field("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Store.Failure(Store.CODE_OK, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String passwordOf(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new Store.Failure(Store.CODE_OK, "密码应为6~16位");
        }
        return password;
    }

    /** Checks the SMS code of the phone and scene; a right code is used up. */
    private void useCode(String mobile, String scene, String code) {
        String key = mobile + ":" + scene;
        if (code == null || !code.equals(codes.get(key))) {
            throw new Store.Failure(Store.CODE_OK, "验证码错误，请重新输入");
        }
        codes.remove(key);
    }

    private static Store.Failure failure(String result, String message) {
        Store.Failure failure = new Store.Failure(Store.CODE_OK, message);
        failure.result = result;
        return failure;
    }

    /** A new 4-digit captcha for the token: its PNG in Base64, the digits drawn in seven segments. */
    private String newCaptcha(String token) {
        String answer = String.format("%04d", random.nextInt(10000));
        captchas.put(token, answer);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < answer.length(); i++) {
            int segments = DIGITS[answer.charAt(i) - '0'];
            for (int s = 0; s < SEGMENTS.length; s++) {
                if ((segments >> s & 1) != 0) {
                    int[] r = SEGMENTS[s];
                    g.fillRect(10 + i * 22 + r[0], 6 + r[1], r[2], r[3]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
