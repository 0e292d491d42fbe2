package com.ralnorio.master.home.model;

/**
 * The notice over the article list: a message that opens a web page, until the user closes it.
 */
public class HomeNotice {
    private String message;
    private String url;
    private boolean isClose;

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClose() {
        return isClose;
    }

    /**
     * Set locally when the user closes the notice; this class sends nothing.
     */
    public void setClose(boolean close) {
        isClose = close;
    }
}
