/*
 * Connects ImgCodeDialog's annotated fields and click methods to views found by id, and undoes
 * this in unbind. The one-argument constructor searches the dialog window's decor view, so the
 * window content must already be set. The image view and OK button get debouncing click listeners
 * that call codeClick and onOkClick.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class ImgCodeDialog_ViewBinding implements Unbinder {
  private ImgCodeDialog target;

  private View okView;

  private View ivCodeView;

  @UiThread
  public ImgCodeDialog_ViewBinding(ImgCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgCodeDialog_ViewBinding(final ImgCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'codeClick'");
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    // Kept so unbind can remove this click listener later.
    ivCodeView = view;
    // The debouncing listener ignores a repeat click that arrives right after the first, so a fast
    // double tap starts one image refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.codeClick();
      }
    });
    target.mCellCode = Utils.findRequiredViewAsType(source, R.id.cell_code, "field 'mCellCode'", CellLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onOkClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgCodeDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCode = null;
    target.mCellCode = null;
    target.mTvHint = null;
    target.mOk = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
