/*
 * ButterKnife-style binder for SpeechDetailFragment: the constructor looks up each view by id in
 * the given root, stores it in the fragment's matching field, and attaches debounced click
 * handlers that call the fragment's methods. It holds the fragment only so unbind can detect a
 * second call.
 */
package com.ralnorio.master.article;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnorio.master.R;
import com.ralnorio.master.article.widget.ArticleWebView;
import com.ralnorio.master.home.widget.MasterFloatLayout;

/**
 * Fills the ButterKnife fields and click handlers of SpeechDetailFragment.
 */
public class SpeechDetailFragment_ViewBinding implements Unbinder {
  private SpeechDetailFragment target;

  @UiThread
  public SpeechDetailFragment_ViewBinding(final SpeechDetailFragment target, View source) {
    this.target = target;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has
    // another type, naming the field in the message, so a layout change fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ArticleWebView.class);
    target.mRefreshView = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorView'");
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    target.mRlBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mRlBottom'");
    target.mTopLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'mTopLayout'");
    target.mMasterLayout = Utils.findRequiredView(source, R.id.masterLayout, "field 'mMasterLayout'");
    target.mIvAnimStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mIvAnimStar'", LottieAnimationView.class);
    target.mDetailFloatLayout = Utils.findRequiredViewAsType(source, R.id.masterFloatLayout, "field 'mDetailFloatLayout'", MasterFloatLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mNextView = Utils.findRequiredView(source, R.id.next, "field 'mNextView'");
    // Handlers are attached after all fields are set, so a click can rely on them; a tap on the
    // refresh view calls loadData.
    click(source, R.id.refresh, target::loadData);
    click(source, R.id.back, target::onBackClick);
    click(source, R.id.more, target::onMoreClick);
    click(source, R.id.next, target::onNextClick);
    click(source, R.id.star, target::onStarClick);
    click(source, R.id.share, target::onShareClick);
  }

  private static void click(View source, int id, Runnable handler) {
    source.findViewById(id).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener lets one click through and drops any others until its reset
        // has run on the main thread, so a double tap runs the handler once.
        handler.run();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind clears only this reference, while the fragment's fields and the click listeners stay
    // set; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
