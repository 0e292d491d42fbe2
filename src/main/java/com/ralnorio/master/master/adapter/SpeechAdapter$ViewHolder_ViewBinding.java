/*
 * Binds a SpeechAdapter.ViewHolder to its row. The constructor looks up the five child views into
 * the holder's fields and routes clicks on both the author photo and the author name to
 * onTitleClick. unbind may run once: it nulls those fields and removes both click listeners.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private SpeechAdapter.ViewHolder target;

    private View photoView;

    private View nameView;

    @UiThread
    public SpeechAdapter$ViewHolder_ViewBinding(final SpeechAdapter.ViewHolder target, View source)
    {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw IllegalStateException naming the field.
        view = Utils.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto' and method 'onTitleClick'");
        target.mItemPhoto = Utils.castView(view, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
        photoView = view;
        // Debounced, so rapid taps open the route only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onTitleClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_name, "field 'mItemName' and method 'onTitleClick'");
        target.mItemName = Utils.castView(view, R.id.item_name, "field 'mItemName'", TextView.class);
        nameView = view;
        // A second listener on the name view calls the same handler, so the photo and the name
        // behave alike.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onTitleClick();
            }
        });

        // These three views only display data and get no listeners.
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
        target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
        target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        SpeechAdapter.ViewHolder target = this.target;
        // A second call to unbind throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItemPhoto = null;
        target.mItemName = null;
        target.mItemContent = null;
        target.mItemLabel = null;
        target.mItemImg = null;

        // Listeners are removed through the kept views because the holder's fields are already
        // null.
        photoView.setOnClickListener(null);
        photoView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
