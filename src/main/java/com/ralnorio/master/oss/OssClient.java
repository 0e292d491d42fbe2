package com.ralnorio.master.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.ralnorio.master.user.model.OssInfo;

import java.util.UUID;

/**
 * The object store for avatars: a client made from the server's temporary keys, the key of each
 * new upload, and the public URL of the last one. The setting "master.oss.url" points the
 * endpoint at another server (the stand-in server sets it).
 */
public class OssClient {
    public static final String BUCKET = "example-bucket";
    private static final String ENDPOINT = "https://oss.example";

    /**
     * Shared by all callers: getObjectUrl uses the client from the last createClient and the key
     * from the last generateObjectKey, so both must run first.
     */
    private static OSS client;
    private static String objectKey;

    /** No client without keys: null until the server's OSS info has arrived. */
    public static OSS createClient(Context context, OssInfo info) {
        if (info == null) {
            return null;
        }
        // Read on every call; getObjectUrl reads the same setting and must see the same value.
        String endpoint = System.getProperty("master.oss.url", ENDPOINT);
        // An endpoint given by its IP address takes its Host header from the configuration.
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setIpWithHeader(Uri.parse(endpoint).getHost());
        client = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken()), configuration);
        return client;
    }

    public static String generateObjectKey() {
        // "avatar/", 32 hex digits with the dashes removed, then ".jpg".
        objectKey = "avatar/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        return objectKey;
    }

    /** The public URL of the object of the last generated key, on the endpoint's port (the SDK leaves it out). */
    public static String getObjectUrl() {
        int port = Uri.parse(System.getProperty("master.oss.url", ENDPOINT)).getPort();
        String url = client.presignPublicObjectURL(BUCKET, objectKey);
        return port < 0 ? url : url.replaceFirst("//([^/]+)", "//$1:" + port);
    }
}
