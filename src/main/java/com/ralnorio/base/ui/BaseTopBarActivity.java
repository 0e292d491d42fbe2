/*
 * Puts a TopBar above every layout the activity sets, in a vertical LinearLayout, and forwards
 * title, background and back-navigation calls to that bar. The bar exists only after
 * setContentView, so the other methods need setContentView to have run first.
 */
package com.ralnorio.base.ui;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.R;

public class BaseTopBarActivity extends BaseActivity {

  private TopBar topBar;
  private boolean lightNav;

  @Override
  public void setContentView(int layoutResID) {
    View contentView = View.inflate(activity, layoutResID, null);
    topBar = new TopBar(activity);

    LinearLayout container = new LinearLayout(activity);
    contentView.setLayoutParams(
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                      LinearLayout.LayoutParams.MATCH_PARENT));

    container.setOrientation(LinearLayout.VERTICAL);
    container.addView(topBar);
    container.addView(contentView);

    super.setContentView(container);
  }

  void onNavBackClick(View v) {
    // Closes the activity when NavBackClickListener reports a click on the bar's left image.
    finish();
  }

  public void setBackNavigation() {
    setNavClickListener(NavBackClickListener.create(this));
  }

  public void hideTopBar() {
    topBar.hideDivider();
  }

  public void setNavClickListener(View.OnClickListener listener) {
    // The icon is picked when the listener is set, so applyLightTheme must come before
    // setBackNavigation to get the white icon.
    topBar.setLeftImage(lightNav ? R.drawable.ic_nav_back_white : R.drawable.ic_nav_back,
                        listener);
  }

  public void setTopBarTitle(String title) {
    topBar.setTitle(title);
  }

  @Override
  public void setTitle(CharSequence title) {
    // String.valueOf turns a null title into the text "null".
    topBar.setTitle(String.valueOf(title));
  }

  @Override
  public void setTitle(int titleId) {
    topBar.setTitle(titleId);
  }

  public void setTopBarBackground(int topBarBg) {
    topBar.setTopBarBg(topBarBg);
  }

  public TopBar getTopBar() {
    return topBar;
  }

  public void applyLightTheme() {
    // Also sets the title text to opaque white on the base_color background.
    lightNav = true;

    topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
    topBar.getTitleTextView()
          .setTextColor(0xffffffff);
  }

  public void clearTopBarBackground() {
    topBar.setBackgroundColor(Color.TRANSPARENT);
  }
}
