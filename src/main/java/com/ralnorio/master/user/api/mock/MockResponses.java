/*
 * Holds a fixed table of JSON reply bodies, keyed by API method name, built once in the static
 * initializer and handed out through getResponses. Every body carries code "200" and result "1".
 * The isRegister, sendCode, forgetPassword and register bodies are identical, with null data.
 * getUserInfo carries a user profile object and login carries an object with one token field. A
 * name with no entry gives null from the map.
 */
package com.ralnorio.master.user.api.mock;

import java.util.HashMap;

// Canned JSON responses keyed by API method name.
public class MockResponses {

    /**
     * Static and filled by the initializer before first use, so every caller reads this one map.
     */
    private static final HashMap<String, String> responses = new HashMap<>();

    static {
        // Each body is a single string built by concatenation with embedded newlines. Edits must
        // keep inner quotes escaped and commas between fields so the text stays parseable JSON.
        responses.put("isRegister", "{\n" +
                "\"message\": \"成功\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": null,\n" +
                "\"code\": \"200\"\n" +
                "}");
        responses.put("getUserInfo", "{\n" +
                "\"message\": \"1\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": {\n" +
                "\"userCode\":\"11312313\",\n" +
                "\"idCard\": \"110101199001010000\",\n" +
                "\"realName\": \"张三\",\n" +
                "\"bankName\": \"农业银行\",\n" +
                "\"authStatus\": \"3\",\n" +
                "\"isAuditPass\":\"0\",\n" +
                "\"isHavePayPwd\":\"T\",\n" +
                "\"realName\":\"真实姓名\",\n" +
                "\"mobile\": \"13800000000\",\n" +
                "\"bankCard\": \"6228480000000000000\",\n" +
                "\"bankCode\": \"ABC\"\n" +
                "},\n" +
                "\"code\": \"200\"\n" +
                "}");
        responses.put("sendCode", "{\n" +
                "\"message\": \"成功\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": null,\n" +
                "\"code\": \"200\"\n" +
                "}");
        responses.put("forgetPassword", "{\n" +
                "\"message\": \"成功\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": null,\n" +
                "\"code\": \"200\"\n" +
                "}");
        responses.put("register", "{\n" +
                "\"message\": \"成功\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": null,\n" +
                "\"code\": \"200\"\n" +
                "}");
        responses.put("login", "{\n" +
                "\"message\": \"成功\",\n" +
                "\"result\": \"1\",\n" +
                "\"data\": {\n" +
                "\"token\": \"TOKEN_PLACEHOLDER\"\n" +
                "},\n" +
                "\"code\": \"200\"\n" +
                "}");
    }

    /**
     * Returns the shared map itself, not a copy, so a put or remove by any caller changes what
     * every later lookup sees.
     */
    public static HashMap<String, String> getResponses() {
        return responses;
    }

}
