/*
 * Binds eight views of PagerErrorDialog: six error items routed to itemClick with the tapped view,
 * the free-text EditText, and the ok view routed to okClick. Every click listener is debounced.
 * References to the clickable views are kept separately so unbind can remove their listeners after
 * clearing the dialog's fields; a second unbind throws.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class PagerErrorDialog_ViewBinding implements Unbinder {
  private PagerErrorDialog target;

  private View error1View;

  private View error2View;

  private View error3View;

  private View error4View;

  private View error5View;

  private View errorOtherView;

  private View okView;

  @UiThread
  public PagerErrorDialog_ViewBinding(PagerErrorDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set on it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerErrorDialog_ViewBinding(final PagerErrorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, and castView
    // throws when the view is not a TextView. Each item must be a TextView for itemClick's cast to
    // hold.
    view = Utils.findRequiredView(source, R.id.tv_error1, "field 'mTvError1' and method 'itemClick'");
    target.mTvError1 = Utils.castView(view, R.id.tv_error1, "field 'mTvError1'", TextView.class);
    error1View = view;
    // Passes the tapped view through, which itemClick uses to flip selection and to tell the other
    // item apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error2, "field 'mTvError2' and method 'itemClick'");
    target.mTvError2 = Utils.castView(view, R.id.tv_error2, "field 'mTvError2'", TextView.class);
    error2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error3, "field 'mTvError3' and method 'itemClick'");
    target.mTvError3 = Utils.castView(view, R.id.tv_error3, "field 'mTvError3'", TextView.class);
    error3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error4, "field 'mTvError4' and method 'itemClick'");
    target.mTvError4 = Utils.castView(view, R.id.tv_error4, "field 'mTvError4'", TextView.class);
    error4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error5, "field 'mTvError5' and method 'itemClick'");
    target.mTvError5 = Utils.castView(view, R.id.tv_error5, "field 'mTvError5'", TextView.class);
    error5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_other, "field 'mTvErrorOther' and method 'itemClick'");
    target.mTvErrorOther = Utils.castView(view, R.id.tv_error_other, "field 'mTvErrorOther'", TextView.class);
    errorOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The content field gets no listener, so unbind needs no saved reference to it.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    // ok is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'okClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    okView = view;
    // Rapid taps on ok are debounced, which reduces duplicate submitComposingMs requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated unbind fails at once.
    PagerErrorDialog target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvError1 = null;
    target.mTvError2 = null;
    target.mTvError3 = null;
    target.mTvError4 = null;
    target.mTvError5 = null;
    target.mTvErrorOther = null;
    target.mContent = null;
    target.mOk = null;

    // Each anonymous listener captures the dialog. Removing them keeps views that outlive the
    // binding from holding the dialog reachable.
    error1View.setOnClickListener(null);
    error1View = null;
    error2View.setOnClickListener(null);
    error2View = null;
    error3View.setOnClickListener(null);
    error3View = null;
    error4View.setOnClickListener(null);
    error4View = null;
    error5View.setOnClickListener(null);
    error5View = null;
    errorOtherView.setOnClickListener(null);
    errorOtherView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
