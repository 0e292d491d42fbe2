/* Stand-in for the Xiaomi push SDK, which no registry serves (see PushMessageReceiver): a message as the service delivers it. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries only the notify id, title, description, content and extras, whereas the SDK's message
 * also has fields such as its message id, alias and topic.
 */
public class MiPushMessage implements Serializable {
    private final int notifyId;
    private final String title;
    private final String description;
    private final String content;
    private final HashMap<String, String> extra;

    public MiPushMessage(int notifyId, String title, String description, String content, Map<String, String> extra) {
        this.notifyId = notifyId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{notifyId=" + notifyId + ", title=" + title + ", description=" + description
                + ", content=" + content + ", extra=" + extra + "}";
    }
}
