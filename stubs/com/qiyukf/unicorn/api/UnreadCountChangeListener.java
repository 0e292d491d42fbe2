/* Stand-in for the Qiyu Unicorn customer-service SDK (see Unicorn). */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
