/*
 * Shows a dismissible customer-service reply card. The view starts hidden. showReply inflates the
 * card, wires the stored click listener, attaches a swipe-to-dismiss behavior and slides the card
 * up into place. Swiping the card away hides the layout and clears the shown flag in
 * ChatPreferences.
 */
package com.ralnorio.master.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.master.R;

/**
 * 客服回复布局，包含一个滑动消失行为
 */
public class KefuReplyLayout extends CoordinatorLayout {

  private OnClickListener clickListener;

  public KefuReplyLayout(Context context) {
    this(context, null);
  }

  public KefuReplyLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KefuReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Starts GONE, so nothing appears until showReply receives non-empty content.
    hide();
  }

  public void showReply(String content) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    // Clears any card inflated earlier, so repeated calls replace the reply rather than stacking
    // copies.
    removeAllViews();
    inflate(getContext(), R.layout.view_kefu_reply, this);
    View replyLayout = findViewById(R.id.reply_layout);
    // Uses whatever listener is stored at this moment; a listener set after this call reaches only
    // cards shown later.
    replyLayout.setOnClickListener(clickListener);
    TextView tvContent = findViewById(R.id.reply_content);
    tvContent.setText(content);

    setVisibility(VISIBLE);
    SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
    behavior.setSwipeDirection(1);
    behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
      @Override
      public void onDismiss(View view) {
        setVisibility(GONE);
        ChatPreferences.getInstance().setKefuReplyShown(false);
      }

      @Override
      public void onDragStateChanged(int state) {

      }
    });
    // The cast to CoordinatorLayout.LayoutParams holds only while reply_layout is a direct child
    // of this layout, which the behavior also needs in order to handle swipes.
    LayoutParams p = (LayoutParams) replyLayout.getLayoutParams();
    p.setBehavior(behavior);

    // Starts the card 97dp below its resting place and animates it to 0 over 400 ms, so it slides
    // upward into view.
    replyLayout.setTranslationY(SizeUtils.dp2px(97));
    replyLayout.animate()
        .translationY(0)
        .setDuration(400)
        .start();
  }

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    this.clickListener = l;
  }

  public void hide() {
    setVisibility(GONE);
  }
}
