/*
 * Connects a CategoryItemView to its child views and click handlers, and unbind undoes that. The
 * constructor finds each view by id in source, casts it to the field's type and stores it in
 * target. Avatar, name and desc all call onAvatarClick, follow_btn calls onFollowClick, and follow
 * gets no listener. The clicked views are also kept here, so unbind can remove their listeners
 * after the target's fields are cleared.
 */
package com.ralnorio.master.master.widget;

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

public class CategoryItemView_ViewBinding implements Unbinder {
    private CategoryItemView target;
    private View avatarView;
    private View nameView;
    private View descView;
    private View followBtnView;

    @UiThread
    public CategoryItemView_ViewBinding(CategoryItemView target) {
        // With one argument, the view searches its own children, because target also serves as
        // source.
        this(target, target);
    }

    @UiThread
    public CategoryItemView_ViewBinding(final CategoryItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onAvatarClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onAvatarClick'");
        target.desc = Utils.castView(view, R.id.desc, "field 'desc'", TextView.class);
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
        followBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to FollowButton so that onFollowClick receives the
                // button whose state it reads.
                target.onFollowClick(Utils.castParam(p0, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryItemView target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.desc = null;
        target.follow = null;
        target.followBtn = null;

        // Listeners are removed through the stored views, because the target's fields were already
        // set to null above.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        descView.setOnClickListener(null);
        descView = null;
        followBtnView.setOnClickListener(null);
        followBtnView = null;
    }
}
