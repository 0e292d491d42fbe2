package com.ralnorio.base.widget.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps at most one row of a list with its swipe menu open; scrolling the list closes it.
 */
public class ItemSelectionManager {
    private static final int ANIMATION_DURATION = 200;

    private SwipeMenuItem opened;

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeMenu();
                }
            }
        });
    }

    public boolean isMenuOpen(SwipeMenuItem item) {
        return opened == item;
    }

    /** Slides the row's content aside to show its menu. */
    public void openMenu(SwipeMenuItem item) {
        opened = item;
        item.getSwipeView().animate().translationX(-item.getSwipeWidth()).setDuration(ANIMATION_DURATION).start();
    }

    public void closeMenu() {
        if (opened != null) {
            opened.getSwipeView().animate().translationX(0).setDuration(ANIMATION_DURATION).start();
            opened = null;
        }
    }

    /** Forgets the open row at once, for a list whose rows are all bound anew. */
    public void clearOpened() {
        if (opened != null) {
            opened.getSwipeView().setTranslationX(0);
            opened = null;
        }
    }
}
