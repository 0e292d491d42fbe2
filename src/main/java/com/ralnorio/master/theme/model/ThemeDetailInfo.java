package com.ralnorio.master.theme.model;

import com.ralnorio.base.util.PercentUtils;

import java.util.List;

/**
 * One page of a theme's detail: the theme, a page of its articles and the cursor of the next page
 * (the last article's id and time, and whether more follow).
 */
public class ThemeDetailInfo {
    private Theme theme;
    private List<Theme> themeFeed;
    private String themeShareUrl;
    private String minArticleId;
    private String minCatchDate;
    private String isContinue;

    public Theme getTheme() {
        return theme;
    }

    public List<Theme> getThemeFeed() {
        return themeFeed;
    }

    public String getThemeShareUrl() {
        return themeShareUrl;
    }

    /**
     * Passed back as the cursor by MasterApi2.getThemeDetail.
     */
    public String getMinArticleId() {
        return minArticleId;
    }

    public String getMinCatchDate() {
        return minCatchDate;
    }

    /**
     * Only an isContinue that isTrue accepts means more pages follow.
     */
    public boolean isLastPage() {
        return !PercentUtils.isTrue(isContinue);
    }
}
