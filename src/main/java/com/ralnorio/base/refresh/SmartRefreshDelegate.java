/*
 * Wraps a SmartRefreshLayout built in code behind the RefreshDelegate interface, with load-more
 * turned off. The delegate registers itself as the layout's refresh listener and forwards each
 * pull to the stored RefreshListener. That listener can be swapped or cleared without touching the
 * layout. The nested MasterRefreshHeader, also used by RefreshDelegateView, plays a looping Lottie
 * animation while a refresh runs.
 */
package com.ralnorio.base.refresh;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新控件（支持 下拉刷新）
 */

public class SmartRefreshDelegate implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, RefreshDelegate {

  private SmartRefreshLayout layout;
  private RefreshListener listener;

  public SmartRefreshDelegate(@NonNull Context context) {
    layout = new SmartRefreshLayout(context);
    layout.setRefreshHeader(new MasterRefreshHeader(context));
    layout.setEnableLoadMore(false);
    // The layout always calls this object; the caller's listener is reached only through onRefresh
    // below.
    layout.setOnRefreshListener(this);
  }


  @Override
  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      layout.autoRefresh();
    } else {
      layout.finishRefresh();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    layout.setEnableRefresh(enabled);
  }

  @Override
  public void addView2(View child) {
    layout.addView(child);
  }

  @Override
  public ViewGroup getRefreshView() {
    return layout;
  }

  @Override
  public void setOnRefreshListener(RefreshListener listener) {
    // Null clears the listener, after which a refresh notifies nobody.
    this.listener = listener;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    if (listener != null) {
      listener.onRefresh();
    }
  }

  /**
   * Header view: a 26dp Lottie animation centred in a frame whose height onMeasure fixes at 60dp.
   * Only onStartAnimator and onFinish act; pulling, releasing, state and colour callbacks are
   * ignored, so the animation does not follow drag distance.
   */
  static class MasterRefreshHeader extends FrameLayout implements RefreshHeader {

    LottieAnimationView animationView;

    public MasterRefreshHeader(Context context) {
      super(context);
      animationView = new LottieAnimationView(context);
      // Loads the animation from the app's assets by file name and loops it until onFinish cancels
      // it.
      animationView.setAnimation("refresh.json");
      animationView.loop(true);
      int dimension = SizeUtils.dp2px(26);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dimension, dimension);
      lp.gravity = Gravity.CENTER;
      addView(animationView, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Width follows the parent's spec, while height is forced to exactly 60dp, e.g. 180px at
      // density 3, whatever the parent offers.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(60), MeasureSpec.EXACTLY));
    }

    @NonNull
    @Override
    public View getView() {
      return this;
    }

    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
      // Translate moves the header down together with the content instead of stretching it or
      // placing it behind.
      return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onPulling(float percentX, int offsetX, int offsetMax, int spinner) {

    }

    @Override
    public void onReleasing(float percentX, int offsetX, int offsetMax, int spinner) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {

    }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
      // Starts playback when the layout begins the refresh animation.
      animationView.playAnimation();
    }

    @Override
    public int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout h, boolean success) {
      animationView.cancelAnimation();
      // Rewinds to the first frame so the next refresh starts from the beginning; returning 0 asks
      // for no extra delay before the header closes.
      animationView.setProgress(0f);
      return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
      return false;
    }
  }
}
