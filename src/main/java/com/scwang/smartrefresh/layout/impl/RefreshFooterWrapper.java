/*
 * Adapts any View into a SmartRefreshLayout footer that draws and animates nothing of its own. It
 * exposes the view, picks a spinner style, and asks the kernel to paint the footer background. The
 * constructor tags the view so the static a method can later tell whether a view was wrapped by
 * this class.
 */
package com.scwang.smartrefresh.layout.impl;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Footer包装
 */

public class RefreshFooterWrapper implements RefreshFooter {

	private static final String TAG = "TAG_REFRESH_FOOTER_WRAPPER";
	private View view;
	private SpinnerStyle spinnerStyle;
	public RefreshFooterWrapper(View wrapper) {
		this.view = wrapper;
		// Both the tag key and the tag value come from TAG, and a compares against exactly this
		// pair.
		this.view.setTag(TAG.hashCode(), TAG);
	}

	public static boolean a(View view) {
		return TAG.equals(view.getTag(TAG.hashCode()));
	}

	@Override
	@NonNull
	public View getView() {
		return view;
	}

	@Override
	public int onFinish(RefreshLayout refreshLayout, boolean success) {
		// Returns 0 for success and failure alike.
		return 0;
	}

	@Override
	@Deprecated
	public void setPrimaryColors(@ColorInt int... colors) {

	}

	@Override
	public SpinnerStyle getSpinnerStyle() {
		// Computed on the first call and then cached, so later changes to the layout params do not
		// change it.
		if (spinnerStyle != null) {
			return spinnerStyle;
		}
		//获取 SpinnerStyle
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof SmartRefreshLayout.LayoutParams) {
			spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
			if (spinnerStyle != null) {
				return spinnerStyle;
			}
		}
		// Without an explicit style, a footer height of 0 gives Scale, and any other height, or no
		// layout params at all, gives Translate; for example, a height of 120 gives Translate.
		if (lp != null && lp.height == 0) {
			spinnerStyle = SpinnerStyle.Scale;
		} else {
			spinnerStyle = SpinnerStyle.Translate;
		}
		return spinnerStyle;
	}

	@Override
	public void onInitialized(RefreshKernel kernel, int footerHeight, int extendHeight) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof SmartRefreshLayout.LayoutParams) {
			// Only SmartRefreshLayout.LayoutParams carry a background color, so with other params
			// no background is requested.
			kernel.requestDrawBackgroundForFooter(((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
		}
	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

	}

	@Override
	public void onPulling(float percent, int offset, int height, int maxDragHeight) {

	}

	@Override
	public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

	}

	@Override
	public void onHorizontalDrag(float percent, int offset, int height) {

	}

	@Override
	public boolean setNoMoreData(boolean noMoreData) {
		// Returns false and keeps no no-more-data state.
		return false;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

	}
}
