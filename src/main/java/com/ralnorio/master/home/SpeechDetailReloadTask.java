/*
 * Runnable that calls reload on the JsBridge captured at creation; it carries no arguments, so
 * each run repeats the same call.
 */
package com.ralnorio.master.home;

final class SpeechDetailReloadTask implements Runnable {
  private final SpeechDetailActivity.JsBridge handler;

  private SpeechDetailReloadTask(SpeechDetailActivity.JsBridge handler) {
    this.handler = handler;
  }

  public static Runnable create(SpeechDetailActivity.JsBridge handler) {
    return new SpeechDetailReloadTask(handler);
  }

  @Override
  public void run() {
    handler.reload();
  }
}
