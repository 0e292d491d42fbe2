/*
 * A RecyclerView that wraps a plain adapter so the list gains an optional header row, an optional
 * footer row and a trailing loading row that triggers load-more. setAdapter wraps the adapter in
 * HeaderFooterAdapter unless the adapter implements LoadMoreController itself. It also re-applies
 * the hasMore flags stored on the view, so the flags can be set before or after the adapter. The
 * wrapper shifts the inner adapter's positions and change notices by one when a header exists. A
 * gesture detector fed from onTouchEvent maps taps and long presses back to inner positions for an
 * ItemClickListener.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.R;

public class SuperRecyclerView extends RecyclerView {

    /**
     * Shown in the loading row once hasMore is false; set it to null to never show the text.
     */
    private String footerText = "已全部加载完";
    private View footerView;
    private View headerView;
    private OnLoadMoreListener loadMoreListener;
    private LoadMoreController loadMoreAdapter;
    /**
     * Both flags are kept on the view so that values set before setAdapter reach the adapter when
     * it is set.
     */
    private boolean hasMore;
    private boolean hasMoreEnabled;

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    /**
     * When this constructor or the two-argument one is used, initGestureDetector runs again after
     * the three-argument constructor has already run it, and each call replaces gestureDetector
     * with a new one.
     */
    public SuperRecyclerView(Context context) {
        this(context, null);
        initGestureDetector();
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initGestureDetector();
    }

    public void setFooterText(String footerText){
        this.footerText = footerText;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter is passed straight through; the stored flags and loadMoreAdapter are left
        // as they are.
        if(adapter == null) {
            super.setAdapter(null);
            return;
        }

        // An adapter that already implements LoadMoreController is used as it is, so it gets no
        // header, footer or loading row from this view.
        if (adapter instanceof LoadMoreController) {
            loadMoreAdapter = (LoadMoreController) adapter;
            super.setAdapter(adapter);
        } else {
            loadMoreAdapter = new HeaderFooterAdapter(adapter);
        }
        // Pushes the stored flags into the new adapter so that earlier setHasMore and
        // setHasMoreEnable calls take effect.
        loadMoreAdapter.setHasMore(hasMore);
        loadMoreAdapter.setHasMoreEnable(hasMoreEnabled);
        super.setAdapter((Adapter) loadMoreAdapter);
    }

    public Adapter getOriginAdapter() {
        Adapter originAdapter = super.getAdapter();
        // Unwraps one level, so when a HeaderFooterAdapter is set this returns the adapter
        // originally passed to setAdapter.
        return originAdapter instanceof AdapterWrapper ? ((AdapterWrapper) originAdapter).getWrappedAdapter() : originAdapter;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Until an adapter exists the value is only stored; setAdapter applies it later.
        if(loadMoreAdapter != null)
            loadMoreAdapter.setHasMore(hasMore);
    }

    public void setHasMoreEnable(boolean hasMoreEnabled){
        this.hasMoreEnabled = hasMoreEnabled;
        if(loadMoreAdapter != null)
            loadMoreAdapter.setHasMoreEnable(hasMoreEnabled);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Deprecated
    public void setHeaderViewLegacy(View headerView) {
        this.headerView = headerView;
    }

    public void setHeaderView(View headerView){
        View old = this.headerView;
        this.headerView = headerView;
        // A header changes the row count and shifts every position by one, so a full refresh is
        // needed; setting the same view again does nothing.
        if (old != headerView && getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setFooterView(View footerView) {
        View old = this.footerView;
        this.footerView = footerView;
        // Like the header, the footer adds a row, placed just before the loading row.
        if (old != footerView && getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SuperRecyclerView recyclerView);
    }

    /**
     * Rows are ordered as an optional header, the inner items, an optional footer, then one
     * loading row that is always present. With a header, a footer and 5 inner items the count is
     * 8: position 0 is the header, 1 to 5 are inner items 0 to 4, 6 is the footer and 7 is the
     * loading row.
     */
    private class HeaderFooterAdapter extends Adapter<RecyclerView.ViewHolder> implements LoadMoreController, AdapterWrapper {

        /**
         * Taken from the top of the int range to keep them apart from the inner adapter's view
         * types, which must not use these three values.
         */
        public static final int TYPE_LOADING = Integer.MAX_VALUE;
        public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
        public static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;

        private Adapter wrappedAdapter;
        private boolean hasMore;
        private boolean hasMoreEnabled;

        public HeaderFooterAdapter(Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
            // Forwards each change of the inner adapter, moving positions up by one when a header
            // is set; headerView is read when the notice arrives.
            wrappedAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(headerView!= null ? positionStart + 1: positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(headerView!= null ? positionStart + 1: positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(headerView!= null ? positionStart + 1: positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(headerView!= null ? positionStart + 1: positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Only the from and to positions are passed on, as a single-item move;
                    // itemCount is not forwarded.
                    notifyItemMoved(headerView!= null ? fromPosition + 1: fromPosition, headerView!= null ? toPosition + 1: toPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts one loading row, the inner items, and one more row each for a header and a
            // footer; an empty inner adapter with neither still gives 1.
            return 1 + wrappedAdapter.getItemCount() + (headerView != null ? 1: 0) + ( footerView == null? 0 :1);
        }

        @Override
        public int getItemViewType(int position) {
            // The header is checked first, then the footer at the next-to-last position, then the
            // loading row at the last position; all other rows delegate with the header offset
            // removed.
            if(headerView != null && position == 0){
                return TYPE_HEADER;
            }

            if(footerView != null && position == getItemCount() - 2){
                return TYPE_FOOTER;
            }

            if(position >= getItemCount() - 1)
                return TYPE_LOADING;
            return wrappedAdapter.getItemViewType(headerView != null ? position - 1 : position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == TYPE_LOADING) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                viewHolder = new LoadingViewHolder(itemView);
            } else if(viewType ==  TYPE_HEADER){
                // Header and footer holders wrap the single view instance given to setHeaderView
                // or setFooterView; no new view is inflated.
                viewHolder = new HeaderViewHolder(headerView);
            } else if(viewType == TYPE_FOOTER){
                viewHolder = new FooterViewHolder(footerView);
            } else {
                viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadingViewHolder) {

                // When load-more is disabled the row keeps its space but is hidden, and no
                // load-more callback fires.
                if(!hasMoreEnabled){
                    ((LoadingViewHolder) holder).itemView.setVisibility(View.INVISIBLE);
                    return;
                }

                ((LoadingViewHolder) holder).itemView.setVisibility(View.VISIBLE);

                // True only when the list can still scroll toward its top, so the end text stays
                // hidden while the list sits at the top, for example when a short list fits on
                // screen.
                boolean shouldDisplayFooterText = ViewCompat.canScrollVertically(SuperRecyclerView.this, -1);
                if(footerText == null) ((LoadingViewHolder) holder).footerTextView.setVisibility(View.GONE);
                else{
                    ((LoadingViewHolder) holder).footerTextView.setText(footerText);
                    ((LoadingViewHolder) holder).footerTextView.setVisibility(!hasMore && shouldDisplayFooterText ? View.VISIBLE : View.GONE);
                }


                ((LoadingViewHolder) holder).progressBar.setVisibility(hasMore ? View.VISIBLE : View.GONE);

                // Load-more fires each time the loading row is bound while hasMore is true, so the
                // listener may be called again on rebinding until hasMore is cleared. It is posted,
                // because a listener that changes the adapter at once must not do so during layout.
                if (hasMore && loadMoreListener != null) {
                    OnLoadMoreListener listener = loadMoreListener;
                    post(() -> listener.onLoadMore(SuperRecyclerView.this));
                }
            } else if(holder instanceof HeaderViewHolder || holder instanceof FooterViewHolder){
                // header and footer views are bound by their owner
            }

            else {
                // Inner rows are bound with the header offset removed, which matches
                // getItemViewType.
                wrappedAdapter.onBindViewHolder(holder, headerView != null ? position - 1: position);
            }
        }

        @Override
        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            // Rebinds the loading row so the spinner and the text follow the new flag; when
            // hasMore is true, that rebind fires load-more again.
            notifyItemChanged(getItemCount() - 1);
        }

        @Override
        public void setHasMoreEnable(boolean hasMoreEnabled){
            this.hasMoreEnabled = hasMoreEnabled;
            notifyItemChanged(getItemCount() - 1);
        }

        @Override
        public boolean isHasMore() {
            return hasMore;
        }

        @Override
        public Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        /**
         * Looks up the spinner and the end text in item_footer_loading; both ids must exist in
         * that layout.
         */
        class LoadingViewHolder extends RecyclerView.ViewHolder {
            View progressBar;
            TextView footerTextView;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                footerTextView = (TextView) itemView.findViewById(R.id.textView);
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Lets a custom adapter receive the load-more flags itself; setAdapter uses such an adapter
     * without wrapping it.
     */
    public interface LoadMoreController{

        void setHasMore(boolean hasMore);

        void setHasMoreEnable(boolean hasMoreEnabled);

        boolean isHasMore();
    }

    private GestureDetector gestureDetector;

    private void initGestureDetector() {

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View view = findChildViewUnder(e.getX(), e.getY());
                if (view != null && itemClickListener != null) {
                    int adapterPosition = getChildAdapterPosition(view);
                    // Taps on the loading row and the footer are ignored, and so are taps on the
                    // header, though those are still consumed. Reported positions are shifted back
                    // by one when a header exists.
                    if(adapterPosition < getLayoutManager().getItemCount() - (footerView == null ? 1 : 2)){
                        if(headerView == null) {
                            itemClickListener.onItemClick(view, adapterPosition);
                        } else if (adapterPosition != 0) {
                            itemClickListener.onItemClick(view, adapterPosition - 1);
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses use the same bounds and header shift as taps; a long press on the
                // header is ignored.
                View view = findChildViewUnder(e.getX(), e.getY());
                if (view != null && itemClickListener != null) {
                    int adapterPosition = getChildAdapterPosition(view);
                    if(adapterPosition < getLayoutManager().getItemCount() - (footerView == null ? 1 : 2)){
                        if(headerView == null) {
                            itemClickListener.onItemLongClick(view, adapterPosition);
                            return;
                        }
                        if (adapterPosition != 0) {
                            itemClickListener.onItemLongClick(view, adapterPosition - 1);
                        }
                    }
                }
            }
        });
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // RecyclerView handles the event first so scrolling still works; the detector then sees
        // every event, and the result is true if either of them consumed it.
        boolean defaultValue = super.onTouchEvent(e);
        return gestureDetector.onTouchEvent(e) || defaultValue;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
