/*
 * Connects a UserThemeAdapter.ViewHolder to its row layout. The constructor finds each required
 * view by id, stores it in the holder's fields and forwards push, content and cancel clicks to the
 * holder's handlers. It also keeps the clickable views in its own fields, because the cancel
 * button has no holder field. unbind later detaches their listeners and clears all references.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowNumberView;

public class UserThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UserThemeAdapter.ViewHolder target;

    /**
     * The push, content and cancel views are kept here only so that unbind can remove their
     * listeners.
     */
    private View pushView;

    private View contentView;

    private View cancelView;

    @UiThread
    public UserThemeAdapter$ViewHolder_ViewBinding(final UserThemeAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails when the id is missing from the layout, so the row layout
        // must contain avatar, push, name, desc, number, content, menu and menu_cancel.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
        target.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
        pushView = view;
        // Clicks go through a debouncing listener before they reach onPushClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPushClick();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", FollowNumberView.class);
        view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
        target.content = view;
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClick();
            }
        });
        // The holder's return value is passed through, so onContentLongClick decides whether the
        // long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onContentLongClick();
            }
        });
        target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        // The cancel button is bound only for its click handler and is never stored on the holder.
        view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserThemeAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so a later unbind fails fast at the
        // check above.
        this.target = null;

        target.avatar = null;
        target.push = null;
        target.name = null;
        target.desc = null;
        target.number = null;
        target.content = null;
        target.menu = null;

        // Listeners are removed before the views are dropped, so no view keeps calling back into
        // the released holder.
        pushView.setOnClickListener(null);
        pushView = null;
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
