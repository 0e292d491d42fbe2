/*
 * Load fragment that pages by the last loaded item: requestPage passes both the page number and
 * the last element of the stored page to requestPageAfter.
 */
package com.ralnorio.base;

import android.support.annotation.Nullable;

import com.ralnorio.base.paging.Page;

import java.util.List;

import rx.Observable;

public abstract class BaseLoadListFragment<T> extends BaseLoadFragment<T> {

    protected abstract Observable<List<T>> requestPageAfter(int nextPage, T itemId);

    @Override
    protected Observable<List<T>> requestPage(int pageNumber) {
        return this.requestPageAfter(pageNumber, this.getLastItem(pageNumber));
    }

    @Nullable
    private T getLastItem(int pageNumber) {
        // Page 1 always gets null. Otherwise, page 3 with stored data [x, y] passes y, and no
        // stored page or empty data passes null.
        if (1 != pageNumber) {
            Page<T> page = this.getPage();
            if (page != null && ((Page)page).getData() != null && ((List)((Page)page).getData()).size() > 0) {
                return (T) ((List)((Page)page).getData()).get(((List)((Page)page).getData()).size() - 1);
            }
        }

        return null;
    }
}
