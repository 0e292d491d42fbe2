/*
 * Binds the activity's header views from its window decor view: the avatar, the back and share
 * icons, the top title bar, the divider line and the title text. The back and share icons get
 * debounced click listeners that call backClick and shareClick. unbind nulls all six fields and
 * removes both listeners, and it throws if called twice.
 */
package com.ralnorio.master.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ThemeDetailActivity_ViewBinding implements Unbinder
{
  private ThemeDetailActivity target;

  private View view2131755282;
  private View view2131755284;

  @UiThread
  public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target)
  {
    // With no explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDetailActivity_ViewBinding(final ThemeDetailActivity target, View source)
  {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'backClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Stored so unbind can detach the back icon's listener; the share icon's view is kept the same
    // way below.
    view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'shareClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.shareClick();
      }
    });
    target.mRlTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'mRlTopTitle'", RelativeLayout.class);
    // Bound as a plain View with no type cast, matching the field's View type.
    target.mTopLine = Utils.findRequiredView(source, R.id.line, "field 'mTopLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ThemeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mRlTopTitle = null;
    target.mTopLine = null;
    target.mTvTitle = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
