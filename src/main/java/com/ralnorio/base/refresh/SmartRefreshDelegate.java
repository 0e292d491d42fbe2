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
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;

/**
 * 刷新控件（支持 下拉刷新）
 */

public class SmartRefreshDelegate implements com.scwang.smartrefresh.layout.d.d, RefreshDelegate {

  private SmartRefreshLayout layout;
  private RefreshListener listener;

  public SmartRefreshDelegate(@NonNull Context context) {
    layout = new SmartRefreshLayout(context);
    layout.a(new MasterRefreshHeader(context));
    layout.h(false);
    layout.a(this);
  }


  @Override
  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      layout.r();
    } else {
      layout.n();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    layout.b(enabled);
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
    this.listener = listener;
  }

  @Override
  public void a_(h refreshLayout) {
    if (listener != null) {
      listener.onRefresh();
    }
  }

  static class MasterRefreshHeader extends FrameLayout implements e {

    LottieAnimationView animationView;

    public MasterRefreshHeader(Context context) {
      super(context);
      animationView = new LottieAnimationView(context);
      animationView.setAnimation("refresh.json");
      animationView.d(true);
      int dimension = SizeUtils.dp2px(26);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dimension, dimension);
      lp.gravity = Gravity.CENTER;
      addView(animationView, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(60), MeasureSpec.EXACTLY));
    }

    @NonNull
    @Override
    public View getView() {
      return this;
    }

    @Override
    public com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle() {
      return com.scwang.smartrefresh.layout.b.c_2.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void c(float percentX, int offsetX, int offsetMax, int spinner) {

    }

    @Override
    public void d(float percentX, int offsetX, int offsetMax, int spinner) {

    }

    @Override
    public void a(g kernel, int height, int maxDragHeight) {
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout, int height, int maxDragHeight) {
      animationView.h();
    }

    @Override
    public int a(com.scwang.smartrefresh.layout.a.h h, boolean success) {
      animationView.l();
      animationView.setProgress(0f);
      return 0;
    }

    @Override
    public boolean a() {
      return false;
    }
  }
}
