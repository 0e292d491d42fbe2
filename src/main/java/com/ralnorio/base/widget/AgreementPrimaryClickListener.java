/*
 * Click listener that passes each click, with the clicked view, to AgreementView.toggleCheck; the
 * private constructor leaves create as the only way to build one.
 */
package com.ralnorio.base.widget;

import android.view.View;

final class AgreementPrimaryClickListener implements View.OnClickListener {

  private final AgreementView agreementView;

  private AgreementPrimaryClickListener(AgreementView agreementView) {
    this.agreementView = agreementView;
  }

  public static View.OnClickListener create(AgreementView agreementView) {
    return new AgreementPrimaryClickListener(agreementView);
  }

  @Override public void onClick(View v) {
    agreementView.toggleCheck(v);
  }
}
