/*
 * Extends the detail-holder binding for the header variant. The super constructor binds the shared
 * fields and the follow button, then this class adds the notification layout and the switch.
 * Checked changes on the switch are passed to VdsAgent and then to the holder's onSwitchChange.
 * unbind clears this class's own fields and listener first and then calls the parent's unbind.
 */
package com.ralnorio.master.master;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.NotificationLayout;

public class DetailActivity$DetailFragment$HeaderHolder_ViewBinding extends DetailActivity$DetailFragment$DetailHolder_ViewBinding {
  /**
   * A separate target typed as HeaderHolder; the parent keeps its own reference, and each is
   * cleared by its own unbind.
   */
  private DetailActivity.DetailFragment.HeaderHolder target;

  private View switchView;

  @UiThread
  public DetailActivity$DetailFragment$HeaderHolder_ViewBinding(DetailActivity.DetailFragment.HeaderHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", NotificationLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'switchButton' and method 'onSwitchChange'");
    target.switchButton = Utils.castView(view, R.id.notification_switch, "field 'switchButton'", SwitchButton.class);
    // Kept so unbind can remove the checked-change listener after the holder's switchButton field
    // is nulled.
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The change is reported to VdsAgent before the holder handles it, so it is recorded even
        // if the handler throws.
        VdsAgent.onCheckedChanged(this, button, isChecked);
        target.onSwitchChange(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity.DetailFragment.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationLayout = null;
    target.switchButton = null;

    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView = null;

    // The parent runs last so the shared fields and the follow-button listener are released as
    // well.
    super.unbind();
  }
}
