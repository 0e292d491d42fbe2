package com.ralnorio.master.master.model;

import java.util.List;

public class ExpertListResponse {
    /**
     * Kept as the raw string from the response; it need not match the size of list.
     */
    private String expertCount;
    private List<ExpertItem> list;

    public String getExpertCount() {
        return expertCount;
    }

    public void setExpertCount(String expertCount) {
        this.expertCount = expertCount;
    }

    public List<ExpertItem> getList() {
        return list;
    }

    public void setList(List<ExpertItem> list) {
        this.list = list;
    }
}
