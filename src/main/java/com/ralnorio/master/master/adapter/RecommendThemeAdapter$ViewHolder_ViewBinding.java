package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

/**
 * Connects RecommendThemeAdapter.ViewHolder fields and the follow click to one row's views. a()
 * undoes this.
 */
public class RecommendThemeAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private RecommendThemeAdapter.ViewHolder target;

    private View followView;

    @UiThread
    public RecommendThemeAdapter$ViewHolder_ViewBinding(final RecommendThemeAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.mTitle = e.b(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        // The follow button is both a field and a click target. followView keeps it so a() can
        // remove the listener.
        view = e.a(source, R.id.follow_btn, "field 'mFollowBtn' and method 'onFollowClick'");
        target.mFollowBtn = e.c(view, R.id.follow_btn, "field 'mFollowBtn'", FollowButton.class);
        followView = view;
        view.setOnClickListener(new butterknife.a.a_2()
        {
            @Override
            public void a(View v)
            {
                // onFollowClick receives the clicked view, which is the follow button itself.
                target.onFollowClick(e.a(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });

        target.mAvatar = e.b(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = e.b(source, R.id.name, "field 'mName'", TextView.class);
        target.mNumber = e.b(source, R.id.number, "field 'mNumber'", FollowNumberView.class);
    }


    @Override
    @CallSuper
    public void a()
    {
        RecommendThemeAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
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

        // Removing the listener drops the follow button's reference to the holder.
        followView.setOnClickListener(null);
        followView = null;
    }
}
