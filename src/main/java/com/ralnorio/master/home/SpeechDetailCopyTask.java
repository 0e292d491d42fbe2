/*
 * Runnable holding a JsBridge and a string, calling copyText with it when run; the string is fixed
 * at creation, so the deferred call uses that value.
 */
package com.ralnorio.master.home;

final class SpeechDetailCopyTask implements Runnable {
  private final SpeechDetailActivity.JsBridge handler;

  private final String text;

  private SpeechDetailCopyTask(SpeechDetailActivity.JsBridge handler, String text) {
    this.handler = handler;
    this.text = text;
  }

  public static Runnable create(SpeechDetailActivity.JsBridge handler, String text) {
    return new SpeechDetailCopyTask(handler, text);
  }

  @Override
  public void run() {
    handler.copyText(text);
  }
}
