/*
 * Wraps each subclass layout in a shared bottom-sheet frame with a hidden title row, back and
 * close buttons, and opens the sheet at full screen height. Subclasses pick the layout through
 * getLayoutRes() and opt into SoftInputHelper through shouldSlideIn(), and both are read during
 * construction. As a MessageView and RefreshView it sends toasts to utility classes and shows
 * progress through one lazily built LoadingDialog. SlideUpdateListener feeds each frame of
 * animateIn's animator to applySlideFrame.
 */
package com.ralnorio.base.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.elvishew.xlog.XLog;
import com.ralnorio.base.R;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.base.util.DialogUtils;
import com.ralnorio.base.util.SoftInputHelper;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.widget.LoadingDialog;

public class BaseBottomSheetDialog extends BottomSheetDialog implements MessageView, RefreshView {

	private TextView titleView;
	private View backButton;
	private View closeButton;
	private View backdropView;
	private View sheetView;
	private View titleLayout;
	private View titleLine;
	/**
	 * Built on first use and set back to null after a successful dismiss, so the next show builds
	 * a new one.
	 */
	private LoadingDialog loadingDialog;
	protected Context context;

	/**
	 * getLayoutRes() and shouldSlideIn() run inside the superclass constructor, before subclass
	 * field initializers, so overrides must not rely on those fields. With the default 0, nothing
	 * is inflated and the view fields stay null.
	 */
	public BaseBottomSheetDialog(@NonNull Activity context) {
		super(context, R.style.BottomDialog);
		this.context = context;

		int layoutRes = getLayoutRes();
		if (layoutRes > 0) {
			setContentView(layoutRes);
			ButterKnife.bind( this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		onDialogCreated(this);
	}

	protected void onDialogCreated(BaseBottomSheetDialog dialog) {

	}

	protected int getLayoutRes() {
		return 0;
	}

	private static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int
				resourceId =
				resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	@Override
	public void setContentView(
			@LayoutRes int layoutResId) {

		// The given layout is inflated into dialog_bottom_container, whose title row and divider
		// stay hidden until setTitle is called.
		ViewGroup containerView =
				(ViewGroup) getLayoutInflater().inflate(R.layout.dialog_bottom_container, null);
		closeButton = containerView.findViewById(R.id.dbc_close);
		titleLayout = containerView.findViewById( R.id.dbc_title_layout);
		titleLine = containerView.findViewById(R.id.dbc_title_line);
		titleLayout.setVisibility(View.GONE);
		titleLine.setVisibility(View.GONE);
		titleView = (TextView) containerView.findViewById(R.id.dbc_title);
		closeButton.setOnClickListener(DismissClickListener.create(this));
		backButton = containerView.findViewById(R.id.dbc_back);
		getLayoutInflater().inflate(layoutResId, containerView);
		super.setContentView(containerView);

		// After super.setContentView the container's parent is the sheet managed by
		// BottomSheetBehavior; a peek height equal to the screen height shows it fully expanded
		// rather than partly collapsed.
		sheetView = (View) containerView.getParent();
		BottomSheetBehavior.<View>from(sheetView)
				.setPeekHeight(ScreenUtils.getScreenHeight());

		backdropView = (View) sheetView.getParent();
		containerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean handled = false;
				// Only the down event hides the keyboard and returns true, which claims the
				// gesture for the container.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					//按下时隐藏键盘
					hideKeyboard();
					handled = true;
				}
				return handled;
			}
		});

		if (shouldSlideIn()) {
			new SoftInputHelper((Activity) context, findViewById(R.id.dialog_content),getSlideOffset());
		}
	}

	/**
	 * Reached from the close button; onCloseRequested runs while the dialog is still showing, and
	 * then the dialog is dismissed.
	 */
	void onCloseClick(View v) {
		onCloseRequested();
		dismiss();
	}

	protected boolean shouldSlideIn() {
		return false;
	}

	protected int getSlideOffset() {
		return ConvertUtils.dp2px(150);
	}

	/**
	 * Needs setContentView to have run, as do the back and close setters; otherwise these fields
	 * are null.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		titleLayout.setVisibility(View.VISIBLE);
		titleLine.setVisibility(View.VISIBLE);
	}

	public void setBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	public void onCloseRequested() {

	}

	public void setBackVisible(boolean visible) {
		backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setCloseVisible(boolean visible) {
		closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		// Exceptions from dismissing are logged through XLog and not rethrown.
		try {
			super.dismiss();
		} catch (Exception e) {
			XLog.e(e);
		}
	}

	private ValueAnimator slideAnimator;
	private ValueAnimator runningAnimator;

	private void animateIn() {
		float height = sheetView.getHeight();

		// A running runningAnimator is ended first; a slide already in progress is left alone, and
		// no second one starts.
		if (runningAnimator != null && runningAnimator.isRunning()) {
			runningAnimator.end();
		}
		if (slideAnimator != null && slideAnimator.isRunning()) {
			return;
		}

		// The sheet slides from its full height down to 0 over 500 ms.
		slideAnimator = ValueAnimator.ofFloat(height, 0);
		slideAnimator.addUpdateListener(SlideUpdateListener.create(this));
		slideAnimator
				.setInterpolator(PathInterpolatorCompat.create(0.1f, 0.8f, 0.2f, 1.00f));
		slideAnimator.setDuration(500);
		slideAnimator.start();
	}

	void applySlideFrame(ValueAnimator animation) {
		// Backdrop alpha rises with the fraction up to 127; at fraction 0.5, 127 * 0.5 = 63.5
		// truncates to 63.
		sheetView.setTranslationY((float) animation.getAnimatedValue());
		backdropView.setBackgroundColor(
				Color.argb((int) (127 * animation.getAnimatedFraction()), 0, 0, 0));
	}

	@Override
	public void showToast(String message) {
		ToastUtils.showToast(context, message);
	}

	@Override
	public void showToastRes(int resId) {
		ToastUtils.showToastResource(context, resId);
	}

	@Override
	public void setLoadingVisible(boolean cancelable) {
		// Cancelability is set only when the dialog is not already showing.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.setCancelable(cancelable);
			loadingDialog.show();
		}
	}

	@Override
	public void showUncancelableLoading() {
		setLoadingVisible(false);
	}

	@Override
	public boolean isLoadingShowing() {
		return loadingDialog != null && loadingDialog.isShowing();
	}


	@Override
	public void dismissLoading() {
		// If dismiss throws, the reference is kept, so isLoadingShowing still reports that dialog.
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
				loadingDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		// Without a focused view nothing happens; otherwise its parent is made focusable and takes
		// focus, so the edit field loses it.
		View view = getCurrentFocus();
		if (view != null) {
			//隐藏软键盘
			InputMethodManager imm =
					(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (view.getParent() instanceof View) {
				((View) view.getParent()).setFocusableInTouchMode(true);
				((View) view.getParent()).setFocusable(true);
				((View) view.getParent()).requestFocus();
			}
		}
	}

	/**
	 * 判断触摸点是否在 EditText 的视图外
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		// True only for an EditText when the point is not strictly inside its bounds; a field at
		// left 100 with width 200 ends at 300, so x = 300 counts as outside.
		boolean isOutside = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {
					0,
					0
			};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();

			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				isOutside = false;
			} else {
				isOutside = true;
			}
		}

		return isOutside;
	}

	/** A dialog has no refresh view: the loading dialog shows the progress. */
	@Override
	public void setRefreshEnabled(boolean enable) {
		// Enabling shows a loading dialog that can't be cancelled.
		if (enable) {
			showUncancelableLoading();
		} else {
			dismissLoading();
		}
	}

	@Override
	public void finishRefresh() {
		dismissLoading();
	}

	@Override
	public void showErrorToast(String message) {
		DialogUtils.showMessage(context, message);
	}

	/**
	 * 新建tip跳转
	 */
	public Navigator.UrlBuilder newTip(String path) {
		// Returns the builder for further setup, whereas showTip opens the path at once.
		return new Navigator.UrlBuilder(
				context).setPath(path);
	}

	/**
	 * 跳转tip
	 */
	public void showTip(String path) {
		Navigator.openMaster(context, path);
	}

	public BottomSheetDialog setDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
		this.setOnDismissListener(listener);
		return this;
	}
}
