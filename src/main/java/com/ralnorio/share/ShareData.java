package com.ralnorio.share;

/** What a share sends: its title, text, link and picture's address. */
public class ShareData {
    /**
     * Public fields that ShareUtils copies one by one into ShareParams.
     */
    public String title;
    public String description;
    public String url;
    public String imageUrl;
}
