/*
 * Binds a DiscoverAddThemeAdapter row holder's title, follow button, avatar, name and count views
 * from its item view and routes follow-button taps to onFollowClick; unbind clears those fields
 * and removes the listener.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class DiscoverAddThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiscoverAddThemeAdapter.ViewHolder target;

    private View followView;

    @UiThread
    public DiscoverAddThemeAdapter$ViewHolder_ViewBinding(final DiscoverAddThemeAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowBtn' and method 'onFollowClick'");
        // The view is looked up once and cast to FollowButton, so the same instance serves as the
        // field and as the click target kept in followView.
        target.mFollowBtn = Utils.castView(view, R.id.follow_btn, "field 'mFollowBtn'", FollowButton.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to FollowButton to match onFollowClick's parameter
                // type; the debouncing base listener runs doClick for the tap.
                target.onFollowClick(Utils.castParam(p0, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", FollowNumberView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverAddThemeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a repeated unbind fails with IllegalStateException instead
        // of clearing twice.
        this.target = null;

        target.mTitle = null;
        target.mFollowBtn = null;
        target.mAvatar = null;
        target.mName = null;
        target.mNumber = null;

        followView.setOnClickListener(null);
        followView = null;
    }
}
