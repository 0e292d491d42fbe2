/*
 * Forwards each checked-state change of a compound button to an AgreementView by calling
 * dispatchCheckChanged with the button and its new state.
 */
package com.ralnorio.base.widget;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

  private final AgreementView agreementView;

  private AgreementCheckListener(AgreementView agreementView) {
    this.agreementView = agreementView;
  }

  /**
   * The constructor is private, so this factory is the only way to build the listener, and it
   * returns it typed as the platform interface.
   */
  public static CompoundButton.OnCheckedChangeListener create(AgreementView agreementView) {
    return new AgreementCheckListener(agreementView);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      agreementView.dispatchCheckChanged(compoundButton, b);
  }
}
