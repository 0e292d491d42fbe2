/*
 * Fills the six view fields of a ThemeAdapter.ViewHolder from its row layout and sends clicks on
 * ll_title to onTitleClick. The title container is not stored on the holder; titleView keeps it
 * only so unbind can remove its listener. unbind nulls the holder's fields and throws if called
 * twice.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ThemeAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private ThemeAdapter.ViewHolder holder;
    private View titleView;

    @UiThread
    public ThemeAdapter$ViewHolder_ViewBinding(final ThemeAdapter.ViewHolder holder, View source)
    {
        this.holder = holder;
        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so the layout and the holder must change together.
        holder.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
        holder.mItemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
        holder.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
        holder.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
        holder.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
        holder.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ll_title, "method 'onTitleClick'");
        titleView = view;
        // The listener is debounced, so a rapid second tap on the title does not start a second
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                holder.onTitleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ThemeAdapter.ViewHolder holder = this.holder;
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder before anything else makes a repeated unbind fail the null check above.
        this.holder = null;

        holder.mItemTitle = null;
        holder.mItemPhoto = null;
        holder.mItemName = null;
        holder.mItemContent = null;
        holder.mItemLabel = null;
        holder.mItemImg = null;

        titleView.setOnClickListener(null);
        titleView = null;
    }
}
