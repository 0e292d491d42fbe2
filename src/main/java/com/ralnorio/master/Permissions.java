/*
 * Declared permission names kept as string constants. Permissions are matched by their full name,
 * so each string must match the declared name exactly or the check refers to a different
 * permission.
 */
package com.ralnorio.master;

/**
 * 声明的权限
 */

public final class Permissions {
    public static final class PermissionNames {
        public static final String PUSH_C2D_MESSAGE = "com.imsupercard.master.permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE = "com.imsupercard.master.push.permission.MESSAGE";
        public static final String PUSH_MIPUSH_RECEIVE = "com.imsupercard.master.permission.MIPUSH_RECEIVE";
        public static final String GETUI_SERVICE = "getui.permission.GetuiService.com.imsupercard.master";
    }

}
