/*
 * Runnable that, when run, searches with the bound activity's current input text. SearchActivity
 * posts it with a delay after typing and cancels it on new input.
 */
package com.ralnorio.master.master;

final class SearchActivitySearchRunnable implements Runnable {
  private final SearchActivity activity;

  private SearchActivitySearchRunnable(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.searchCurrentText();
  }

  public static Runnable create(SearchActivity activity) {
    return new SearchActivitySearchRunnable(activity);
  }
}
