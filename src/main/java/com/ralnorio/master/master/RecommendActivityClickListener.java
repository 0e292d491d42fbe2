/*
 * Click listener bound to one RecommendActivity. Each click is reported to the GrowingIO agent,
 * and then the clicked view goes to the activity's onLoginClick. Instances come only from create,
 * since the constructor is private.
 */
package com.ralnorio.master.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RecommendActivityClickListener implements View.OnClickListener {
  private final RecommendActivity activity;

  private RecommendActivityClickListener(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onLoginClick(view);
  }

  public static View.OnClickListener create(RecommendActivity activity) {
    return new RecommendActivityClickListener(activity);
  }
}
