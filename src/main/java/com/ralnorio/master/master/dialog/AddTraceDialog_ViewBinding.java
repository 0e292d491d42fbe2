/*
 * Connects AddTraceDialog's annotated fields and handlers to views found under a given root, and
 * detaches them again in unbind. The constructor fills the four view fields, puts an editor-action
 * listener on the content field and puts debounced click listeners on submit and both close views.
 * It keeps its own references to those views so unbind can still clear the listeners after the
 * dialog's fields are nulled. unbind works once; a second call throws.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class AddTraceDialog_ViewBinding implements Unbinder {
  private AddTraceDialog target;

  private View contentView;

  private View submitView;

  private View closeView;

  private View ivCloseView;

  @UiThread
  public AddTraceDialog_ViewBinding(final AddTraceDialog target, View source) {
    this.target = target;

    target.mFormLayout = Utils.findRequiredView(source, R.id.form_layout, "field 'mFormLayout'");
    target.mSuccessLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onSearchAction'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", TextView.class);
    // The editor listener forwards every action unchanged to onSearchAction and returns its
    // result, which decides whether the event is consumed.
    contentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = view;
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which limits repeated
    // addTrace requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Both close and iv_close route to the same onCloseClick.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the dialog's fields can still be
    // cleared after the binding marks itself unbound.
    AddTraceDialog target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these fields are nulled, listeners are removed through the binding's own view
    // references, because the dialog no longer holds them.
    target.mFormLayout = null;
    target.mSuccessLayout = null;
    target.mContent = null;
    target.mSubmitBtn = null;

    ((TextView) contentView).setOnEditorActionListener(null);
    contentView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
