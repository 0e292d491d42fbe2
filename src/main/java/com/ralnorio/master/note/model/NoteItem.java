/*
 * Holds one note row as parsed from the server. The two setters let a caller change the text and
 * time in place without fetching the note again.
 */
package com.ralnorio.master.note.model;

import com.ralnorio.base.paging.ItemIdentifiable;

/**
 * A reader's note on one article, with the article's title, cover and address. The update time is
 * epoch milliseconds as a string.
 */
public class NoteItem implements ItemIdentifiable {
    private String commentArticleId;
    private String commentExpertId;
    private String commentContent;
    private String commentUpdateTime;
    private String title;
    private String headImgUrl;
    private String articleUrl;

    /**
     * There is one note per article, so lists identify rows by the article id.
     */
    @Override
    public String getItemId() {
        return commentArticleId;
    }

    public String getCommentArticleId() {
        return commentArticleId;
    }

    public String getCommentExpertId() {
        return commentExpertId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentUpdateTime() {
        return commentUpdateTime;
    }

    /**
     * Stored unparsed, as the string the server sends; nothing here converts it.
     */
    public void setCommentUpdateTime(String commentUpdateTime) {
        this.commentUpdateTime = commentUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }
}
