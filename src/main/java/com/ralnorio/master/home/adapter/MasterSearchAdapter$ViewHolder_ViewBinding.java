/*
 * Connects a MasterSearchAdapter.ViewHolder to its row layout and click handlers. The constructor
 * looks up each view by id into the holder's fields and attaches listeners: push goes to
 * onPushClick, content to onContentClick and onContentLongClick, and menu_cancel to onCancelClick.
 * Views that carry listeners are kept in fields so unbind can detach them after clearing the
 * holder's references. unbind throws if it runs a second time.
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

public class MasterSearchAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Nulled at the start of unbind, and the null check there depends on that.
     */
    private MasterSearchAdapter.ViewHolder holder;
    private View pushView;
    private View contentView;
    private View menuCancelView;

    @UiThread
    public MasterSearchAdapter$ViewHolder_ViewBinding(final MasterSearchAdapter.ViewHolder holder, View source)
    {
        this.holder = holder;
        holder.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        // The view is found first and cast separately because the same instance is both a holder
        // field and a click target. castView throws if it is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
        holder.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
        pushView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not
        // toggle push twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                holder.onPushClick();
            }
        });
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        holder.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
        holder.content = view;
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                holder.onContentClick();
            }
        });
        // This listener is not debounced. The holder's return value decides whether the long press
        // is consumed; when it returns false, the platform may still deliver a normal click on
        // release.
        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View p0)
            {
                return holder.onContentLongClick();
            }
        });
        // menu is only stored on the holder, with no listener. The holder reads its width as the
        // swipe distance.
        holder.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        holder.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
        // The cancel view is not a holder field; only menuCancelView keeps it, so unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onCancelClick'");
        menuCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                holder.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MasterSearchAdapter.ViewHolder holder = this.holder;
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.avatar = null;
        holder.push = null;
        holder.name = null;
        holder.desc = null;
        holder.number = null;
        holder.time = null;
        holder.content = null;
        holder.menu = null;
        holder.numberNew = null;

        // Removing the listeners drops the views' references to these anonymous listeners, which
        // hold the holder.
        pushView.setOnClickListener(null);
        pushView = null;
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
        menuCancelView.setOnClickListener(null);
        menuCancelView = null;
    }
}
