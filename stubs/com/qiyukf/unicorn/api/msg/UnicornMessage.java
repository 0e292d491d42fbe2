/* Stand-in for the Qiyu Unicorn customer-service SDK (see Unicorn): one chat message. */
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {
    String getContent();

    MsgTypeEnum getMsgType();
}
