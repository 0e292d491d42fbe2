package com.ralnorio.base.widget.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Keeps at most one row of a list with its swipe menu open. A row opens by a call to openMenu or
 * by swiping its content to the left; scrolling the list closes it.
 */
public class ItemSelectionManager {
    private static final int ANIMATION_DURATION = 200;

    /**
     * The one row shown open, or null. openMenu does not close a row already open; the next touch
     * down elsewhere does.
     */
    private SwipeMenuItem opened;

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Closes only when a drag starts, not on every scroll frame, so a fling after
                // release closes nothing more.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeMenu();
                }
            }
        });
        // The slop is the platform's distance a finger must move before it counts as a drag.
        recyclerView.addOnItemTouchListener(new SwipeTouchListener(
                ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()));
    }

    public boolean isMenuOpen(SwipeMenuItem item) {
        // Compared by identity with the holder.
        return opened == item;
    }

    /** Slides the row's content aside to show its menu. */
    public void openMenu(SwipeMenuItem item) {
        opened = item;
        // A negative translation slides the content left by the menu width, uncovering the menu at
        // the right.
        item.getSwipeView().animate().translationX(-item.getSwipeWidth()).setDuration(ANIMATION_DURATION).start();
    }

    public void closeMenu() {
        if (opened != null) {
            opened.getSwipeView().animate().translationX(0).setDuration(ANIMATION_DURATION).start();
            // Cleared at once while the animation still runs, so another row can open straight
            // away.
            opened = null;
        }
    }

    /** Forgets the open row at once, for a list whose rows are all bound anew. */
    public void clearOpened() {
        if (opened != null) {
            // Reset without animation, so the row is back in place before the rows are bound
            // again.
            opened.getSwipeView().setTranslationX(0);
            opened = null;
        }
    }

    /**
     * A sideways drag on a row's content follows the finger; let go past half the menu, the menu
     * opens, else it closes.
     */
    private class SwipeTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final int touchSlop;
        private SwipeMenuItem touched;
        private float downX;
        private float downY;
        private boolean swiping;

        SwipeTouchListener(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View row = list.findChildViewUnder(event.getX(), event.getY());
                    RecyclerView.ViewHolder holder = row == null ? null : list.getChildViewHolder(row);
                    touched = holder instanceof SwipeMenuItem ? (SwipeMenuItem) holder : null;
                    downX = event.getX();
                    downY = event.getY();
                    swiping = false;
                    // A touch on another row, or off any row, closes the open menu; a touch on the
                    // open row keeps it open.
                    if (opened != null && opened != touched) {
                        closeMenu();
                    }
                    // Down is never taken, so taps still reach the row.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    // A swipe needs a swipeable row and a move past the slop that is more sideways
                    // than vertical. E.g. 30 px across and 10 px down with a slop of 24 is a
                    // swipe.
                    swiping = touched != null && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(event.getY() - downY);
                    return swiping;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView list, MotionEvent event) {
            // Only reached after a move was intercepted, so touched is not null here. An open row
            // drags from its open position.
            float start = isMenuOpen(touched) ? -touched.getSwipeWidth() : 0;
            // Kept between the full menu width to the left and 0. E.g. width 200, an open row
            // dragged 50 px right gives -150.
            float offset = Math.max(-touched.getSwipeWidth(), Math.min(0, start + event.getX() - downX));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.getSwipeView().setTranslationX(offset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the width opens; e.g. width 200 needs an offset below -100.
                    if (offset < -touched.getSwipeWidth() / 2) {
                        openMenu(touched);
                    } else {
                        // Set first so that closeMenu animates this row back, even when it was not
                        // open before.
                        opened = touched;
                        closeMenu();
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }
    }
}
