/*
 * Looks up the holder's views by id inside a source view, stores them in the holder's fields, and
 * sends debounced clicks on the follow button to the holder's onFollowClick. The constructor does
 * all binding, and unbind undoes it by nulling the fields and detaching the click listener. unbind
 * works only once because it clears its target reference, so a second call fails.
 */
package com.ralnorio.master.master;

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

public class DetailActivity$DetailFragment$DetailHolder_ViewBinding implements Unbinder {
  private DetailActivity.DetailFragment.DetailHolder target;

  /**
   * Kept so unbind can still reach the follow button and remove its listener after the holder's
   * followBtn field has been nulled.
   */
  private View followView;

  @UiThread
  public DetailActivity$DetailFragment$DetailHolder_ViewBinding(
      DetailActivity.DetailFragment.DetailHolder target, View source) {
    this.target = target;

    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    View view;
    // A required lookup fails when the id is absent from source, and the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    followView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not toggle the follow
    // state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity.DetailFragment.DetailHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.follow = null;
    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.followBtn = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}
