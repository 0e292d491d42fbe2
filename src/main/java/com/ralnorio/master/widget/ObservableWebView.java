/*
 * WebView that reports scroll deltas and reaching the bottom to one registered callback. It can
 * also replace the text selection menu with caller-given items whose clicks read the selected text
 * from the page. A nested helper slides a bottom bar out of view and back.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ralnorio.base.widget.webview.ActionSelectListener;

import java.util.List;

public class ObservableWebView extends WebView {

  public interface OnScrollChangedCallback {
    void onScrolled(int l, int t);
    void onReachedBottom();
  }

  private OnScrollChangedCallback scrollCallback;
  private List<String> actionList;
  private ActionSelectListener actionSelectListener;

  public ObservableWebView(Context context) {
    super(context);
  }

  public ObservableWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollCallback != null) {
      // Passes the change since the last position, not the absolute offset: moving from y 100 to
      // 130 reports 30.
      scrollCallback.onScrolled(l - oldl, t - oldt);
      // 滑动到底部
      if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
        // Fires when the scaled content height is within 1 px of the view height plus the scroll
        // offset, and fires again on each scroll event while that holds.
        scrollCallback.onReachedBottom();
      }
    }
  }

  /** The items that the text selection's menu shows instead of the system's. */
  public void setActionList(List<String> actionList) {
    this.actionList = actionList;
  }

  public void setActionSelectListener(ActionSelectListener listener) {
    this.actionSelectListener = listener;
  }

  @Override
  public ActionMode startActionMode(ActionMode.Callback callback, int type) {
    // Keeps the system's mode. When an action list is set, its menu is cleared and filled with one
    // item per string; without a list, the system menu stays.
    ActionMode mode = super.startActionMode(callback, type);
    if (mode != null && actionList != null) {
      Menu menu = mode.getMenu();
      menu.clear();
      for (String action : actionList) {
        menu.add(action).setOnMenuItemClickListener(item -> {
          // The selection is read from the page, then the menu closes.
          evaluateJavascript("window.getSelection().toString()", value -> {
            if (actionSelectListener != null) {
              // evaluateJavascript returns the result as a JSON value, so Gson turns the quoted
              // string back into plain text before it reaches the listener.
              actionSelectListener.onActionSelected(action, new Gson().fromJson(value, String.class));
            }
            mode.finish();
          });
          // Returning true marks the click as handled.
          return true;
        });
      }
    }
    return mode;
  }

  public OnScrollChangedCallback getOnScrollChangedCallback() {
    return scrollCallback;
  }

  public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
    this.scrollCallback = callback;
  }

  /**
   * Slides a view down by its own height to hide it and back to 0 to show it, over 400 ms each
   * way. The hidden flag makes repeated calls do nothing instead of restarting the animation.
   */
  public static class BottomBarAnimator {
    private boolean hidden;
    private Interpolator interpolator = new LinearOutSlowInInterpolator();
    private int duration = 400;

    private View view;
    public BottomBarAnimator(View view) {
      this.view = view;
    }

    public void show() {
      if (hidden) {
        view.animate().translationY(0)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start();
        hidden = false;
      }
    }

    public void hide() {
      if (!hidden) {
        view.animate().translationY(view.getHeight())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start();
        hidden = true;
      }
    }
  }
}
