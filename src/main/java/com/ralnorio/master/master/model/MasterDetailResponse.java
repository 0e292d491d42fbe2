/*
 * Response model for one expert's detail: the Master record, a share URL, the expert's articles
 * and a scrollId string, each a plain get/set pair.
 */
package com.ralnorio.master.master.model;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.model.Master;

import java.util.List;

public class MasterDetailResponse {
    private String expertShareUrl;
    /**
     * Gson reads the JSON key "expertDetail" into this field, so renaming the field does not
     * change the key it maps to.
     */
    @SerializedName("expertDetail")
    private Master master;
    private List<Article> articles;
    private String scrollId;

    public String getExpertShareUrl() {
        return expertShareUrl;
    }

    public void setExpertShareUrl(String expertShareUrl) {
        this.expertShareUrl = expertShareUrl;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public String getScrollId() {
        return scrollId;
    }

    public void setScrollId(String scrollId) {
        this.scrollId = scrollId;
    }
}
