/*
 * Shows UserMessage rows whose long content can expand to full text, with per-position expanded
 * state kept in expandedStates so a recycled holder restores it on bind. Tapping a multi-line row
 * toggles expansion; tapping an unread message also marks it read on the server and locally, then
 * redraws every row. A message's notify flag suppresses the arrow rotation in expand and collapse
 * callbacks while it is set, and every callback and click clears it.
 */
package com.ralnorio.master.user.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.ExpandableLayout.ExpandableRelativeLayout;
import com.ralnorio.base.widget.ExpandableLayout.FadeInUpdateListenerFactory;
import com.ralnorio.base.widget.ExpandableLayout.FadeOutUpdateListenerFactory;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.model.UserMessage;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<UserMessage, MessageAdapter.ViewHolder> {

    /**
     * Captured from the parent in createViewHolder and read by the ViewHolder constructor to
     * resolve colors, so it is null until the first holder is created.
     */
    private Context context;
    /**
     * Maps adapter position to whether that row is expanded; a position never stored reads as
     * false.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();


    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Must be assigned before the ViewHolder constructor runs, because that constructor reads
        // context.
        context = parent.getContext();
        return new ViewHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, UserMessage item) {
        holder.bind(item, position);
    }

    /**
     * Resets the expanded flag for each index of the new list and then redraws all rows; for
     * example, three messages leave positions 0, 1 and 2 collapsed.
     */
    public void setMessages(List<UserMessage> messages) {
        expandedStates.clear();
        for (int i = 0; i < messages.size(); i++) {
            expandedStates.append(i, false);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.itemView)
        LinearLayout mItemLayout;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ic_arrow)
        ImageView mIcArrow;
        @BindView(R.id.tv_content_all)
        TextView mTvContentAll;
        @BindView(R.id.expandableLayout)
        ExpandableRelativeLayout mExpandableLayout;

        /**
         * Background colors for read and unread rows, resolved once per holder.
         */
        private final int colorRead;
        private final int colorUnread;

        UserMessage message;

        public ViewHolder(View view) {
            super(view);

            colorRead = ContextCompat.getColor(context, R.color.color_fafafa);
            colorUnread = ContextCompat.getColor(context, android.R.color.white);
        }

        public void bind(final UserMessage item, final int position) {
            this.message = item;
            boolean isRead = item.isRead();
            mItemLayout.setBackgroundColor(isRead ? colorRead : colorUnread);

            // INVISIBLE rather than GONE keeps the marker's space, so the row's text does not
            // shift when the message becomes read.
            mIvIcon.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
            mTvTitle.setText(item.getTitle());
            mTvDate.setText(item.getCreate_time());
            mTvContent.setText(item.getContent());
            mTvContentAll.setText(item.getContent());

            // The content counts as single-line when ViewUtils.countLines returns 1 for it in
            // mTvContent, with 55 as the third argument. The result is stored as the row tag for
            // onItemClick and hides the arrow.
            boolean isSingleLine = ViewUtils.countLines(item.getContent(), mTvContent, 55) == 1;
            mItemLayout.setTag(isSingleLine);
            mIcArrow.setVisibility(isSingleLine ? View.GONE : View.VISIBLE);

            // Hidden only when the content is single-line and notify is still set; in every other
            // case it stays visible.
            mExpandableLayout.setVisibility((!isSingleLine || !item.isNotify()) ? View.VISIBLE : View.GONE);
            // Restores the state recorded for this position, so a recycled holder does not keep
            // the previous row's expansion.
            if (expandedStates.get(position)) {
                mExpandableLayout.expand();
            } else {
                mExpandableLayout.collapse();
            }

            // Set on each bind so that the callbacks capture this bind's item and position.
            mExpandableLayout.setListener(new FadeInUpdateListenerFactory() {
                @Override
                public void onExpanded() {
                    mTvContent.setVisibility(View.GONE);
                    mTvContentAll.setVisibility(View.VISIBLE);
                    if (!item.isNotify()) {
                        createRotationAnimator(mIcArrow, 0f, 180f).start();
                    }

                    // Recording the state lets a later bind of this position expand it again;
                    // clearing notify lets later callbacks rotate the arrow.
                    expandedStates.put(position, true);
                    item.setNotify(false);
                }

                @Override
                public void onCollapsed() {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContentAll.setVisibility(View.GONE);
                    if (!item.isNotify()) {
                        createRotationAnimator(mIcArrow, 180f, 0f).start();
                    }

                    expandedStates.put(position, false);
                    item.setNotify(false);
                }
            });

            mItemLayout.setOnClickListener(MessageItemClickListener.create(this, item));
        }

        /**
         * Only a row tagged false (multi-line) toggles; a null or true tag skips the toggle, but
         * the read handling below still runs.
         */
        void onItemClick(UserMessage message, View itemView) {
            Boolean tag = (Boolean) itemView.getTag();
            if (EmptyUtils.isNotEmpty(tag) && !tag) {
                mExpandableLayout.toggle();
            }

            message.setNotify(false);
            if (!message.isRead()) {
                // The server update is not awaited: its result and any error are dropped, and the
                // message is marked read locally straight away either way.
                UserApiFactory.createUserApi().updateUserMessage(message.getMsgId())
                        .compose(Transformers.unwrapResponse())
                        .subscribe(result -> {
                        }, throwable -> {
                        });

                message.setIs_read("T");
                // Redrawing every row reapplies the read background and hides the unread marker
                // for this message.
                notifyDataSetChanged();
            }
        }

        /**
         * Builds, without starting, a 300 ms rotation of target between two angles; for example, 0
         * to 180 turns the arrow halfway round. It uses the interpolator from
         * FadeOutUpdateListenerFactory with argument 8.
         */
        public ObjectAnimator createRotationAnimator(View target, float from, float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(FadeOutUpdateListenerFactory.createInterpolator(8));
            return animator;
        }
    }
}
