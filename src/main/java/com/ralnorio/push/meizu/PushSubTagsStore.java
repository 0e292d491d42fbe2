/*
 * Process-wide holder for an alias and a list of Meizu subscription tags, reached through
 * getInstance(), whose nested holder class creates the single instance on first access.
 */
package com.ralnorio.push.meizu;

import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;

import java.util.List;

public class PushSubTagsStore {

    /**
     * The alias starts as an empty string, while tags stays null until setTags is called.
     */
    private String alias ="";
    private List<SubTagsStatus.Tag> tags;

    public static PushSubTagsStore getInstance() {
        return PushSubTagsStore.SingletonHolder.instance;
    }

    public String getAlias() {
        return alias;
    }

    public List<SubTagsStatus.Tag> getTags() {
        return tags;
    }

    private static class SingletonHolder {
        private static final PushSubTagsStore instance = new PushSubTagsStore();
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(List<SubTagsStatus.Tag> tags) {
        this.tags = tags;
    }
}
