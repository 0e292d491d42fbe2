package com.ralnorio.master.home.event;

/**
 * A followed master has articles the reader has not seen.
 */
public class NewArticleEvent {
}
