/*
 * Runnable capturing a JsBridge and a string, calling showText with that string when run, so the
 * display step can be deferred and run by whichever thread executes it.
 */
package com.ralnorio.master.home;

final class SpeechDetailShowTask implements Runnable {
  private final SpeechDetailActivity.JsBridge handler;

  private final String text;

  private SpeechDetailShowTask(SpeechDetailActivity.JsBridge handler, String text) {
    this.handler = handler;
    this.text = text;
  }

  public static Runnable create(SpeechDetailActivity.JsBridge handler, String text) {
    return new SpeechDetailShowTask(handler, text);
  }

  @Override
  public void run() {
    handler.showText(text);
  }
}
