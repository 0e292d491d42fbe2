package com.ralnorio.master.master.events;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.home.model.Article;

import java.util.List;

/**
 * Keeps a loaded article list in step with bus events. bind registers two RxBus subscriptions
 * through the fragment. A ViewEvent raises the view count of the article with the matching source
 * id, and a CollectState raises or lowers its collect count; each then refreshes only that row.
 * Events that arrive while the fragment has no items are dropped.
 */
public class ListUpdater {
    public static void bind(@NonNull BaseLoadFragment<Article> fragment) {
        fragment.subscribe(RxBus.getInstance().toObservable(ViewEvent.class)
                .filter(viewEvent -> fragment.getItems() != null)
                .subscribe(viewEvent -> {
                    List<Article> items = fragment.getItems();
                    // Only the first article with a matching source id changes; the loop breaks
                    // there, so later duplicates keep their old count.
                    for (int i = 0; i < items.size(); i++) {
                        Article item = items.get(i);
                        if (StringUtils.equals(item.getSourceId(), viewEvent.sourceId)) {
                            item.viewCountIncrement();
                            fragment.refreshItem(i);
                            break;
                        }
                    }
                })
        );
        fragment.subscribe(RxBus.getInstance().toObservable(CollectState.class)
                .filter(collectState -> fragment.getItems() != null)
                .subscribe(collectState -> {
                    List<Article> items = fragment.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        Article item = items.get(i);
                        if (StringUtils.equals(item.getSourceId(), collectState.sourceId)) {
                            // A collect increments the count and any other state decrements it.
                            if (collectState.isCollected()) {
                                item.collectCountIncrement();
                            } else {
                                item.collectCountDecrement();
                            }
                            // Only the changed row is redrawn, found by its index in the list just
                            // scanned.
                            fragment.refreshItem(i);
                            break;
                        }
                    }
                })
        );
    }
}
