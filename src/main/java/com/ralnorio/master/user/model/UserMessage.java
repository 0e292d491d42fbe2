package com.ralnorio.master.user.model;

/**
 * A message to the user: read once is_read is "T". notify marks a message not yet opened in the
 * list.
 */
public class UserMessage {
    private String msgId;
    private String title;
    private String content;
    private String create_time;
    private String is_read;
    private boolean notify;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Only exactly "T" counts as read; null or any other value is unread.
     */
    public boolean isRead() {
        return "T".equals(is_read);
    }

    public void setIs_read(String isRead) {
        this.is_read = isRead;
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * Set on this object only; nothing here tells the server.
     */
    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
