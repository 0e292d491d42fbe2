package com.ralnorio.master.master.event;

import android.support.v7.widget.RecyclerView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.events.ViewEvent;

/**
 * Joins a list of articles to the events that change its rows: an article viewed is marked read,
 * and the list redrawn to show it, for as long as the fragment's view lives.
 */
public class EventRegistry {

    public static void register(BaseFragment fragment) {
        // The subscription goes to the fragment, which holds it alongside its own.
        fragment.subscribe(RxBus.getInstance().toObservable(ViewEvent.class).subscribe(event -> {
            // Marked read even when the fragment has no view.
            MasterApi2.getInstance().markRead(event.sourceId);
            // The row is not looked up, so the whole list is redrawn.
            RecyclerView list = fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }));
    }
}
