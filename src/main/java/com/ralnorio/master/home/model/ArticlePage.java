package com.ralnorio.master.home.model;

import java.util.List;

/**
 * One page of the followed masters' articles. The next page is asked for from the last
 * article's id and post date.
 */
public class ArticlePage {
    private List<Article> articles;
    private boolean isLastPage;

    public List<Article> getArticles() {
        return articles;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * The cursor comes from the last article of the page; a missing or empty list gives null.
     */
    public String getMinArticleId() {
        return articles == null || articles.isEmpty() ? null : articles.get(articles.size() - 1).getSourceId();
    }

    public String getMinPostDate() {
        return articles == null || articles.isEmpty() ? null : articles.get(articles.size() - 1).getPostDate();
    }
}
