/*
 * Forwards a tap to the holder's openArticle after reporting the click to the VdsAgent analytics
 * hook; instances come only from create, one per holder.
 */
package com.ralnorio.master.master.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class SpeechClickListener implements View.OnClickListener {

  private final MasterSpeechAdapter.ViewHolder holder;

  private SpeechClickListener(MasterSpeechAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(MasterSpeechAdapter.ViewHolder holder) {
    return new SpeechClickListener(holder);
  }

  @Instrumented
  @Override

  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    holder.openArticle(v);
  }
}
