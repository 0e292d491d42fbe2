/* Stand-in for the Qiyu Unicorn customer-service SDK (see Unicorn): the kinds of chat message. */
package com.qiyukf.unicorn.api.msg;

public enum MsgTypeEnum {
    text, audio, image, video
}
