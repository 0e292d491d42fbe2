/*
 * Deprecated list fragment that pages by item id. Instead of a page number, it passes the id of
 * the last item shown, or null for the first page or when nothing has loaded yet.
 */
package com.ralnorio.base;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.paging.Page;

import java.util.List;

import rx.Observable;

@Deprecated
public abstract class BaseListItemFragment<T extends ItemIdentifiable> extends BaseListFragment<T> {

    protected abstract Observable<ApiResponse<List<T>>> requestPageByItemId(String itemId);

    @Override
    protected Observable<ApiResponse<List<T>>> requestPage(int pageNumber) {
        String itemId = null;
        Page page;
        // For example, asking for page 2 while the stored page holds items a, b, c sends
        // c.getItemId(). Page 1 always sends null.
        if (1 != pageNumber && (page = this.getPage()) != null && ((Page)page).getData() != null && ((List)((Page)page).getData()).size() > 0) {
            itemId = ((ItemIdentifiable)((List)((Page)page).getData()).get(((List)((Page)page).getData()).size() - 1)).getItemId();
        }

        return this.requestPageByItemId(itemId);
    }
}
