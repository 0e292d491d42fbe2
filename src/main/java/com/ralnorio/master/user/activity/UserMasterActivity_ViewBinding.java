/*
 * Butter Knife binding for UserMasterActivity. The constructor stores the sort menu in the
 * activity's mSortView field. It also finds three views by id, search, back and sort, and gives
 * each a debouncing listener that calls onSearchClick, onBackClick or onSortClick. Those three
 * views get no activity field and are kept here only so unbind can detach their listeners. unbind
 * clears mSortView and the listeners, and throws if called twice.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.MasterSortView;

public class UserMasterActivity_ViewBinding implements Unbinder {
  private UserMasterActivity target;

  private View searchView;

  private View backView;

  /**
   * Holds the sort trigger view. It is distinct from mSortView, the menu it toggles.
   */
  private View sortButton;

  @UiThread
  public UserMasterActivity_ViewBinding(UserMasterActivity target) {
    // Looks up ids in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMasterActivity_ViewBinding(final UserMasterActivity target, View source) {
    this.target = target;

    View view;
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.sort_menu, "field 'mSortView'", MasterSortView.class);
    // The description string appears only in the exception thrown when the search id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'onSortClick'");
    sortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMasterActivity target = this.target;
    // A null target means unbind already ran, and a second call throws here rather than touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    sortButton.setOnClickListener(null);
    sortButton = null;
  }
}
