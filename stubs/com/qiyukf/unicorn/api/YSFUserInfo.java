/* Stand-in for the Qiyu Unicorn customer-service SDK (see Unicorn): the user shown to the service. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
