/*
 * Works like the list variant, but requestPageAfter returns lists wrapped in ApiResponse.
 * requestPage passes each response through Transformers.withShowData and then unwraps it with
 * getData before BaseLoadFragment maps it into a page.
 */
package com.ralnorio.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.paging.Page;
import com.ralnorio.base.rx.Transformers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseLoadRespFragment<T extends ItemIdentifiable> extends BaseLoadFragment<T> {

    protected abstract Observable<ApiResponse<List<T>>> requestPageAfter(int nextPage, T itemId);

    @Override
    protected Observable<List<T>> requestPage(int pageNumber) {
        // The anchor is the last item of the stored page, or null for page 1 or when nothing has
        // loaded; for example, page 2 after [p, q] sends q.
        return this.requestPageAfter(pageNumber, this.getLastItem(pageNumber)).compose(Transformers.withShowData(this)).map(getResponseTransformer());
    }

    @NonNull
    private Func1<ApiResponse<List<T>>, List<T>> getResponseTransformer() {
        // Returns the response's data as is, so whatever getData yields becomes the list for the
        // page.
        return response -> response.getData();
    }

    @Nullable
    private T getLastItem(int pageNumber) {
        if (1 != pageNumber) {
            Page<T> page = this.getPage();
            if (page != null && ((Page)page).getData() != null && ((List)((Page)page).getData()).size() > 0) {
                return (T) ((List)((Page)page).getData()).get(((List)((Page)page).getData()).size() - 1);
            }
        }

        return null;
    }
}
