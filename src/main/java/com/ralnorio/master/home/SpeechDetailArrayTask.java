/*
 * Runnable capturing a JsBridge and a string array, passing that array to handleTexts when run, so
 * posting it moves the call onto whichever thread executes it.
 */
package com.ralnorio.master.home;

final class SpeechDetailArrayTask implements Runnable {
  private final SpeechDetailActivity.JsBridge handler;

  private final String[] texts;

  private SpeechDetailArrayTask(SpeechDetailActivity.JsBridge handler, String[] texts) {
    this.handler = handler;
    this.texts = texts;
  }

  public static Runnable create(SpeechDetailActivity.JsBridge handler, String[] texts) {
    return new SpeechDetailArrayTask(handler, texts);
  }

  @Override
  public void run() {
    handler.handleTexts(texts);
  }
}
