/*
 * Binds a DetailHolder's views from a source view: the name and description text views and the
 * follow button. A debounced click on the follow button goes to onFollowClick, with the clicked
 * view cast to FollowButton. unbind reverses this by clearing the fields and the listener, and it
 * may run only once.
 */
package com.ralnorio.master.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;

public class ThemeDetailActivity$DetailFragment$DetailHolder_ViewBinding implements Unbinder
{
  private ThemeDetailActivity.DetailFragment.DetailHolder target;

  /**
   * Kept so unbind can detach the click listener from the follow button.
   */
  private View view2131755504;

  @UiThread
  public ThemeDetailActivity$DetailFragment$DetailHolder_ViewBinding(final ThemeDetailActivity.DetailFragment.DetailHolder target, View source)
  {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the listener is set on the same
    // view that is stored.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ThemeDetailActivity.DetailFragment.DetailHolder target = this.target;
    // A second unbind fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.desc = null;
    target.followBtn = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
  }
}
