/*
 * Shows saved notes as rows in a recycler list and handles what a row's buttons do. newViewHolder
 * inflates item_note_list, and bindItem passes each NoteItem to ViewHolder.bind, which fills in
 * the text, header image and timestamp and keeps the item for the click handlers. Delete asks for
 * confirmation first, then calls NoteApi.delete and removes the item from this adapter. The note
 * and article buttons open routes through the owning fragment, passing the note's ids as extras.
 * Month labels come from a fixed table of twelve Chinese month names, indexed by Date.getMonth.
 */
package com.ralnorio.master.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.DialogUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.note.api.NoteApi;
import com.ralnorio.master.note.model.NoteItem;
import com.ralnorio.master.widget.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteAdapter extends BaseRecyclerAdapter<NoteItem, NoteAdapter.ViewHolder> {
    /**
     * The fragment builds the route navigation for clicks and is also passed to ImageLoader.with
     * when header images are loaded.
     */
    private final BaseFragment fragment;

    public NoteAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_note_list, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, NoteItem item) {
        holder.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * Set only in bind. Every click handler reads this field, so it always acts on the item
         * most recently bound to this holder.
         */
        private NoteItem note;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.date)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.delete)
        public void onDeleteClick() {
            //操作前弹出提示
            DialogUtils.showConfirm(content.getContext(), "一定要删除这条笔记？", (dialog, which) -> {
                // Runs only after the user confirms. The row is removed from the adapter in the
                // same callback, right after the delete call.
                NoteApi.getInstance().delete(note);
                NoteAdapter.this.remove(note);
                dialog.dismiss();
            });

        }

        @OnClick(R.id.note)
        public void onNoteClick() {
            // Opens the note/write route with the note's article id, expert id and current comment
            // text as extras.
            fragment.newToastBuilder("note/write")
                    .with("article_id", note.getCommentArticleId())
                    .with("master_id", note.getCommentExpertId())
                    .with("content", note.getCommentContent())
                    .open();
        }

        @OnClick(R.id.article)
        public void onArticleClick() {
            // Opens the article/detail route with the same ids plus the article URL.
            fragment.newToastBuilder("article/detail")
                    .with("article_id", note.getCommentArticleId())
                    .with("master_id", note.getCommentExpertId())
                    .with("article_url", note.getArticleUrl())
                    .open();
        }

        public void bind(NoteItem note) {
            this.note = note;
            content.setText(note.getCommentContent());
            title.setText(note.getTitle());
            ImageLoader.with(fragment)
                    .load(note.getHeadImgUrl())
                    .placeholder(R.drawable.ic_note_link)
                    .into(image);
            // The update time is a string of epoch milliseconds. Long.parseLong throws
            // NumberFormatException if it is null or not numeric.
            String time = note.getCommentUpdateTime();
            Date date= new Date(Long.parseLong(time));
            // Both formats use the default locale and time zone, so 14:05 local time shows as
            // "14:05" and the day as two digits, for example "07".
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            this.date.setText(format.format(date));
            format = new SimpleDateFormat("dd");
            day.setText(format.format(date));
            // Date.getMonth returns 0 to 11, which always falls inside the table.
            this.month.setText(getMonthName(date.getMonth()));
        }
    }

    /**
     * Index 0 is January and index 11 is December.
     */
    static String[] monthNames = new String[]{
            "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月",
    };

    public static String getMonthName(int month) {
        // An index outside 0 to 11 gives null instead of throwing.
        if(month < 0 || month >= monthNames.length) return null;
        return monthNames[month];
    }
}
