package com.ralnorio.base.paging;

import android.support.annotation.NonNull;

/**
 * 分页列表的页数据持有者
 */
public interface PageView<T> {
    /**
     * @return 当前页是否为空或不足一页
     */
    boolean isLastPage();

    /**
     * 设置最新一页的数据
     * @param page 最新一页的数据
     */
    void setPage(@NonNull Page<T> page);

    /**
     * Before any setPage call this may be null, which PageSubscriber uses to tell a failed first
     * load.
     */
    Page<T> getPage();
}
