/*
 * Connects a MasterSearchAdapter.ViewHolder to the views of its row and later lets them go. The
 * constructor finds each required view under source and stores it in the holder's fields. It also
 * attaches listeners that forward push, content and cancel-menu clicks, and the content long
 * press, to the holder's handler methods. Views that carry a listener are also kept here, so
 * unbind can detach the listeners after it nulls the holder's fields. Each binding can be unbound
 * once; a second unbind throws.
 */
package com.ralnorio.master.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MasterSearchAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener from the push view.
     */
    private View pushView;

    private View contentView;

    private View menuCancelView;

    @UiThread
    public MasterSearchAdapter$ViewHolder_ViewBinding(final MasterSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is not an
        // ImageView. The quoted text names the field in that error message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        // push is both a field and a click target, so the view is found once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
        target.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
        pushView = view;
        // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession
        // and calls doClick only for the first.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPushClick();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // content is used three ways: as the holder's field, as a click target and as a long-press
        // target. All three share this one lookup.
        view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
        target.content = view;
        contentView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClick();
            }
        });
        // Returns the handler's boolean unchanged; true tells Android the long press was consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onContentLongClick();
            }
        });
        target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        target.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
        // menu_cancel has no field on the holder, so menuCancelView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onCancelClick'");
        menuCancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MasterSearchAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.push = null;
        target.name = null;
        target.desc = null;
        target.number = null;
        target.time = null;
        target.content = null;
        target.menu = null;
        target.numberNew = null;

        // Detaching the listeners stops the row views from holding anonymous listeners that point
        // back at the holder.
        pushView.setOnClickListener(null);
        pushView = null;
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
        menuCancelView.setOnClickListener(null);
        menuCancelView = null;
    }
}
