/*
 * Click listener that passes each click, with the clicked view, to AgreementView.openLink; the
 * private constructor leaves create as the only way to build one.
 */
package com.ralnorio.base.widget;

import android.view.View;

final class AgreementSecondaryClickListener implements View.OnClickListener {

  private final AgreementView agreementView;

  private AgreementSecondaryClickListener(AgreementView agreementView) {
    this.agreementView = agreementView;
  }

  public static View.OnClickListener create(AgreementView agreementView) {
    return new AgreementSecondaryClickListener(agreementView);
  }

  @Override
  public void onClick(View v) {
      agreementView.openLink(v);
  }
}
