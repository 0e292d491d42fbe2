/* Stand-in for the Umeng share and sign-in SDK, which no registry serves; the platforms behind it are not rebuilt (see UMShareAPI). */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
