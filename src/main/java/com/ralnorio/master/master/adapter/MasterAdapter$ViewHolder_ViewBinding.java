/*
 * Wires a MasterAdapter.ViewHolder to its inflated row. The constructor looks up each child view
 * by id, stores it in the holder's fields and attaches click and long-click listeners that call
 * the holder's handlers. It also keeps the views that carry listeners so that unbind can detach
 * them. unbind may run only once after construction: it nulls the holder's view fields and removes
 * each listener that was set, so the holder no longer reaches the row's views.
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

public class MasterAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private MasterAdapter.ViewHolder target;

    /**
     * Views that received listeners are kept here because unbind nulls the holder's own fields
     * before it detaches the listeners.
     */
    private View pushView;

    private View contentView;

    private View cancelView;

    @UiThread
    public MasterAdapter$ViewHolder_ViewBinding(final MasterAdapter.ViewHolder target, View source)
    {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
        // when the id is missing from source, so a layout without one of these ids fails when the
        // row is bound rather than later with a null field.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
        target.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
        pushView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onPushClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onPushClick();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
        target.content = view;
        contentView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onContentClick();
            }
        });

        // This listener is not debounced, and it passes back the handler's return value: returning
        // true consumes the long press so that no click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return target.onContentLongClick();
            }
        });

        target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        target.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
        // menu_cancel is stored in no holder field; only cancelView keeps it, so that its listener
        // can be detached.
        view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCancelClick();
            }
        });

    }


    @Override
    @CallSuper
    public void unbind()
    {
        MasterAdapter.ViewHolder target = this.target;
        // A second call to unbind throws instead of clearing the bindings twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Detaching the listeners drops the views' references to the anonymous classes that point
        // back at the holder.
        pushView.setOnClickListener(null);
        pushView = null;
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
