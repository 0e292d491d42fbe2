/*
 * Adapts any View into a SmartRefreshLayout header that draws and animates nothing itself. It
 * exposes the view, chooses a spinner style, and requests the header background from the kernel.
 * The constructor tags the view so the static a method can recognise views wrapped here.
 */
package com.scwang.smartrefresh.layout.impl;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Header包装
 */

public class RefreshHeaderWrapper implements RefreshHeader {

	private static final String TAG = "TAG_REFRESH_HEADER_WRAPPER";
	private View view;
	private SpinnerStyle spinnerStyle;
	public RefreshHeaderWrapper(View wrapperView) {
		this.view = wrapperView;
		// Both the tag key and the tag value come from TAG, and a checks for exactly this pair.
		// The footer wrapper uses a different TAG, so the two kinds of view can be told apart.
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
		// Returns 0 whatever the outcome.
		return 0;
	}

	@Override
	@Deprecated
	public void setPrimaryColors(@ColorInt int... colors) {

	}

	@Override
	@NonNull
	public SpinnerStyle getSpinnerStyle() {
		// Cached after the first computation, and an explicit style in
		// SmartRefreshLayout.LayoutParams takes precedence.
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
		// Unlike the footer, which tests for height 0, the header uses Scale when its height is
		// MATCH_PARENT. WRAP_CONTENT, a fixed height such as 200, or no layout params all give
		// Translate.
		if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
			spinnerStyle = SpinnerStyle.Scale;
		} else {
			spinnerStyle = SpinnerStyle.Translate;
		}
		return spinnerStyle;
	}

	@Override
	public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof SmartRefreshLayout.LayoutParams) {
			// Only SmartRefreshLayout.LayoutParams carry a background color, so with other params
			// this request is skipped.
			kernel.requestDrawBackgroundForHeader(((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
		}
	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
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
	public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

	}

}
