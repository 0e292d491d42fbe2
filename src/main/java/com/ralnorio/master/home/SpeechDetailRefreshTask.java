/*
 * Runnable that calls refresh on the JsBridge captured at creation, letting that call be posted
 * and run by whichever thread executes it.
 */
package com.ralnorio.master.home;

final class SpeechDetailRefreshTask implements Runnable {
  private final SpeechDetailActivity.JsBridge handler;

  private SpeechDetailRefreshTask(SpeechDetailActivity.JsBridge handler) {
    this.handler = handler;
  }

  public static Runnable create(SpeechDetailActivity.JsBridge handler) {
    return new SpeechDetailRefreshTask(handler);
  }

  @Override
  public void run() {
    handler.refresh();
  }
}
