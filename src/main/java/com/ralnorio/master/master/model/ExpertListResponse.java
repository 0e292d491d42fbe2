/*
 * Response holder that pairs an expert count, kept as a string, with a list of MasterCategory
 * entries; both are plain get/set fields with no conversion.
 */
package com.ralnorio.master.master.model;

import java.util.List;

public class ExpertListResponse {
    private String expertCount;
    private List<MasterCategory> list;

    public String getExpertCount() {
        return expertCount;
    }

    public void setExpertCount(String expertCount) {
        this.expertCount = expertCount;
    }

    public List<MasterCategory> getList() {
        return list;
    }

    public void setList(List<MasterCategory> list) {
        this.list = list;
    }
}
