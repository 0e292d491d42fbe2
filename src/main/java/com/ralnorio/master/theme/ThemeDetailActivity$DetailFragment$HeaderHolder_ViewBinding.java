/*
 * Extends the DetailHolder binding for HeaderHolder. The parent constructor first binds the name,
 * description and follow button, and then this class adds the notification layout and the
 * notification switch. Each switch change passes through the VdsAgent hook and then reaches
 * onSwitchChange with the new checked state. unbind clears this class's views first and then calls
 * the parent's unbind.
 */
package com.ralnorio.master.theme;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.NotificationLayout;

public class ThemeDetailActivity$DetailFragment$HeaderHolder_ViewBinding extends ThemeDetailActivity$DetailFragment$DetailHolder_ViewBinding
{
  /**
   * Separate from the parent's target field, so each class checks and clears its own reference.
   */
  private ThemeDetailActivity.DetailFragment.HeaderHolder target;

  private View view2131755681;

  @UiThread
  public ThemeDetailActivity$DetailFragment$HeaderHolder_ViewBinding(final ThemeDetailActivity.DetailFragment.HeaderHolder target, View source)
  {
    // Must run first, so the shared holder fields are bound before the header-specific ones.
    super(target, source);

    this.target = target;

    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", NotificationLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'switchButton' and method 'onSwitchChange'");
    target.switchButton = Utils.castView(view, R.id.notification_switch, "field 'switchButton'", SwitchButton.class);
    // Held so unbind can remove the checked-change listener.
    view2131755681 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        VdsAgent.onCheckedChanged(this,buttonView,isChecked);
        target.onSwitchChange(isChecked);
      }
    });
  }

  @Override
  public void unbind()
  {
    ThemeDetailActivity.DetailFragment.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationLayout = null;
    target.switchButton = null;

    ((CompoundButton) view2131755681).setOnCheckedChangeListener(null);
    view2131755681 = null;

    // Called last so the parent's fields and the follow button listener are also released; a
    // repeated unbind throws at the check above before it gets here.
    super.unbind();
  }
}
