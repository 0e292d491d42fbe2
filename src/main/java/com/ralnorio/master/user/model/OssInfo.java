package com.ralnorio.master.user.model;

/**
 * The temporary keys the server hands out for uploading to the object store.
 */
public class OssInfo {
    /**
     * There are only getters: the fields are filled when the response is parsed.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
