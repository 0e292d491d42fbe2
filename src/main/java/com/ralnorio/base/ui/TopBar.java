/*
 * Title bar built entirely in code as a white 48dp FrameLayout with a left icon, a centred
 * single-line title, a right icon and a thin bottom divider. Every constructor runs initViews, so
 * the children exist before any setter is called. The setters only fill in images, text and click
 * listeners. The getters expose the child views for further styling; getRightTextView stays null
 * until setRightText has been called.
 */
package com.ralnorio.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralnorio.base.R;

/**
 * 自定义TopBar 场景：需要二次定义TopBar或实现多页面TopBar统一
 */
public class TopBar extends FrameLayout {
  private ImageView leftImage;
  private ImageView rightImage;
  private View divider;
  private TextView rightText;
  private TextView titleView;

  private int topBarHeight;

  public TopBar(Context context) {
    super(context);
    initViews();
  }

  public TopBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    // dp values are converted to pixels here, e.g. at density 3 the bar is 144px tall and the
    // paddings are 30px and 24px.
    topBarHeight = ConvertUtils.dp2px(48f);
    int v = ConvertUtils.dp2px(10);
    int h = ConvertUtils.dp2px(8f);
    // This is only the default size; a parent that adds the bar with its own layout params, as XML
    // inflation does, replaces it.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight));
    setBackgroundColor(0xffffffff);

    //TopBar left image
    leftImage = new ImageView(getContext());
    // The outer edge gets the smaller 8dp padding and the other three sides get 10dp; the right
    // image mirrors this.
    leftImage.setPadding(h, v, v, v);
    FrameLayout.LayoutParams leftParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    leftParams.gravity = Gravity.LEFT;
    leftImage.setLayoutParams(leftParams);

    // TopBar right image
    rightImage = new ImageView(getContext());
    rightImage.setPadding(v, v, h, v);
    FrameLayout.LayoutParams rightParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    rightParams.gravity = Gravity.RIGHT;
    rightImage.setLayoutParams(rightParams);

    // TopBar center text
    titleView = new TextView(getContext());
    // Size is in dp, so the title does not follow the system font scale, unlike the right text.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(Color.parseColor("#383838"));
    titleView.setSingleLine();
    // Long titles are cut to one line of at most 12 ems and end with an ellipsis.
    titleView.setMaxEms(12);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    // Full bar height plus centre gravity keeps the text vertically centred, and wrap width lets
    // it centre horizontally.
    FrameLayout.LayoutParams titleParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, topBarHeight);
    titleParams.gravity = Gravity.CENTER_HORIZONTAL;
    titleView.setLayoutParams(titleParams);

    // divider
    divider = new View(getContext());
    FrameLayout.LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(0.6f));
    dividerParams.gravity = Gravity.BOTTOM;
    divider.setLayoutParams(dividerParams);
    divider.setBackgroundColor(getResources().getColor(R.color.top_bar_divider));

    // Children are drawn in this order, so the divider is painted over the bottom edge of the
    // others.
    addView(leftImage);
    addView(titleView);
    addView(rightImage);
    addView(divider);
  }

  public void setTitle(int res) {
    setTitle(getResources().getString(res));
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setLeftImage(int res, OnClickListener listener) {
    leftImage.setImageResource(res);
    leftImage.setOnClickListener(listener);
  }

  public void setRightImage(int res, OnClickListener l) {
    rightImage.setImageResource(res);
    rightImage.setOnClickListener(l);
  }

  /**
   * 获取TopBar高度对应像素尺寸
   *
   * @return TopBar高度对应像素尺寸
   */
  public int getTopBarHeight() {
    return topBarHeight;
  }

  public void setDividerVisible(boolean visible) {
    divider.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setRightText(String text, OnClickListener listener) {
    // Each call creates and adds another TextView on the right, drawn above the right image; the
    // getter returns the latest one.
    rightText = new TextView(getContext());
    rightText.setOnClickListener(listener);
    rightText.setText(text);
    rightText.setGravity(Gravity.CENTER);
    // A plain float size is read as sp.
    rightText.setTextSize(13f);
    rightText.setTextColor(Color.parseColor("#4f515e"));
    rightText.setPadding(0, 0, ConvertUtils.dp2px(15), 0);
    LayoutParams rightTextLP = new LayoutParams(LayoutParams.WRAP_CONTENT, topBarHeight);
    rightTextLP.gravity = Gravity.RIGHT;
    addView(rightText, rightTextLP);
  }

  public TextView getRightTextView() {
    return rightText;
  }

  public void setTopBarBg(int res) {
    setBackgroundColor(getResources().getColor(res));
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  /**
   * 隐藏底线
   */
  public void hideDivider() {
    divider.setVisibility(View.GONE);
  }

  public ImageView getLeftImageView() {
    return leftImage;
  }

  public ImageView getRightImageView() {
    return rightImage;
  }

  public TextView getTitleTextView() {
    return titleView;
  }
}
