package com.ralnorio.master.note.event;

/**
 * Posted on the RxBus when the note on an article has been saved, with its new text.
 */
public class NoteChangedEvent {
    public final String articleId;
    public final String content;

    /**
     * The note is keyed by articleId; content is the text as saved.
     */
    public NoteChangedEvent(String articleId, String content) {
        this.articleId = articleId;
        this.content = content;
    }
}
