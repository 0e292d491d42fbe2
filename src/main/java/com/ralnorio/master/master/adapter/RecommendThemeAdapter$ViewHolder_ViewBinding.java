/*
 * Binds a RecommendThemeAdapter.ViewHolder to its row. The constructor looks up each child view by
 * id into the holder's fields and hooks the follow button's click to onFollowClick. unbind may be
 * called once: it nulls those fields and detaches the click listener.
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
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class RecommendThemeAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private RecommendThemeAdapter.ViewHolder target;

    private View followView;

    @UiThread
    public RecommendThemeAdapter$ViewHolder_ViewBinding(final RecommendThemeAdapter.ViewHolder target, View source)
    {
        this.target = target;

        // A missing id makes findRequiredViewAsType throw IllegalStateException naming the field,
        // so a layout mismatch shows up when the row is bound.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowBtn' and method 'onFollowClick'");
        target.mFollowBtn = Utils.castView(view, R.id.follow_btn, "field 'mFollowBtn'", FollowButton.class);
        followView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // castParam casts the clicked view to FollowButton for the handler's parameter,
                // and reports the method and parameter index if the cast fails.
                target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", FollowNumberView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        RecommendThemeAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mFollowBtn = null;
        target.mAvatar = null;
        target.mName = null;
        target.mNumber = null;

        // followView is kept because target.mFollowBtn has already been nulled above.
        followView.setOnClickListener(null);
        followView = null;
    }
}
