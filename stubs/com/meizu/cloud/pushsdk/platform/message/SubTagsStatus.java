/* Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: only the tag type the project names; the push service is not rebuilt. */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {

    public static class Tag {
    }
}
