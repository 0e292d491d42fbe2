/*
 * Turns one search response into the flat item list that the multi-type result adapter shows,
 * mixing header strings, experts and articles. Page 1 also gets its headers and, when nothing was
 * found, an empty-result placeholder. Later pages contribute only their articles.
 */
package com.ralnorio.master.master.fragment;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.master.model.ExpertPageData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class PageFunc implements Func1 {

    private final int page;

    private PageFunc(int page) {
        this.page = page;
    }

    public static Func1 create(int page) {
        return new PageFunc(page);
    }

    @Override
    public Object call(Object o) {
        ApiResponse response = (ApiResponse) o;
        // Inside call, page names the response data and the requested page number is this.page.
        // When the response has no data, the method returns null rather than an empty list.
        ExpertPageData page = (ExpertPageData) response.getData();
        List<Object> items = null;
        if (page != null) {
            items = new ArrayList<>();
            // Example: page 1 with two experts, no recommendation and three articles gives seven
            // items: the experts header, two experts, the articles header and three articles.
            if (1 == this.page) {
                if (EmptyUtils.isEmpty(page.getExperts()) && EmptyUtils.isEmpty(page.getArticles())) {
                    items.add(new ExpertPageData.Holder());
                }
                if (EmptyUtils.isNotEmpty(page.getExperts())) {
                    items.add("找到以下大佬：");
                    items.addAll(page.getExperts());
                }
                if (page.isNeedRecommend()) {
                    items.add("先来看看热门文章和言论：");
                    if (EmptyUtils.isNotEmpty(page.getRecommendArticles())) {
                        items.addAll(page.getRecommendArticles());
                    }
                } else {
                    items.add("文章和言论：");
                }
            }
            // Articles are appended on every page, after any page 1 headers.
            if (EmptyUtils.isNotEmpty(page.getArticles())) {
                items.addAll(page.getArticles());
            }
        }
        return items;
    }
}
