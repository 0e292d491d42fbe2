/*
 * Groups the lists an expert page shows, namely articles, recommended articles and Master entries,
 * with a flag for whether recommendations should appear. It has only getters and setters, with no
 * logic tying the fields together.
 */
package com.ralnorio.master.master.model;

import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.model.Master;

import java.util.List;

public class ExpertPageData {
    //精彩文章列表
    private List<Article> articles;
    //推荐文章列表
    private List<Article> recommendArticles;
    //推荐大师列表
    private List<Master> experts;
    //是否需要显示推荐文章
    private boolean needRecommend;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public List<Article> getRecommendArticles() {
        return recommendArticles;
    }

    public void setRecommendArticles(List<Article> recommendArticles) {
        this.recommendArticles = recommendArticles;
    }

    public List<Master> getExperts() {
        return experts;
    }

    public void setExperts(List<Master> experts) {
        this.experts = experts;
    }

    /**
     * No setter exists; if the field is never assigned, a boolean stays false.
     */
    public boolean isNeedRecommend() {
        return needRecommend;
    }

    /**
     * This nested class declares no members.
     */
    public static class Holder {
    }
}
