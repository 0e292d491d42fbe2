/*
 * Butter Knife binding for VerifyFrameDialog. The constructor finds the ten digit keys and the
 * delete key, stores each in its dialog field and gives it a debounced listener that calls
 * itemClick with the clicked view, then binds five display-only views without listeners. unbind
 * clears every dialog field, detaches the eleven listeners and drops its own references, and works
 * once per binding. Each lookup throws if the id is absent or the view has another type, naming
 * the field in the message.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.base.widget.VerifyFrameView;
import com.ralnorio.master.R;

public class VerifyFrameDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VerifyFrameDialog target;

  /**
   * References to the eleven clickable keys, kept only so unbind can detach their listeners.
   */
  private View item0View;

  private View item1View;

  private View item4View;

  private View item7View;

  private View item2View;

  private View item5View;

  private View item8View;

  private View item3View;

  private View item6View;

  private View item9View;

  private View itemDelView;

  @UiThread
  public VerifyFrameDialog_ViewBinding(VerifyFrameDialog target) {
    // Searches the dialog window's decor view, so the dialog layout must already be in the window
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyFrameDialog_ViewBinding(final VerifyFrameDialog target, View source) {
    this.target = target;

    // Reused for each clickable key between its lookup, its cast into the dialog field and its
    // listener.
    View view;
    // The raw view is fetched first because it is needed both for the typed cast into mItem1 and
    // for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.item1, "field 'mItem1' and method 'itemClick'");
    target.mItem1 = Utils.castView(view, R.id.item1, "field 'mItem1'", TextView.class);
    item1View = view;
    // Debounced: repeat clicks right after one is handled are ignored, so a quick double tap does
    // not push the same digit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets itemClick read both the view's id and its Integer
        // tag.
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'mItem4' and method 'itemClick'");
    target.mItem4 = Utils.castView(view, R.id.item4, "field 'mItem4'", TextView.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item7, "field 'mItem7' and method 'itemClick'");
    target.mItem7 = Utils.castView(view, R.id.item7, "field 'mItem7'", TextView.class);
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'mItem2' and method 'itemClick'");
    target.mItem2 = Utils.castView(view, R.id.item2, "field 'mItem2'", TextView.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'mItem5' and method 'itemClick'");
    target.mItem5 = Utils.castView(view, R.id.item5, "field 'mItem5'", TextView.class);
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item8, "field 'mItem8' and method 'itemClick'");
    target.mItem8 = Utils.castView(view, R.id.item8, "field 'mItem8'", TextView.class);
    item8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // Binding order follows the dialog's field declarations, not key values, which is why item0
    // comes after item8.
    view = Utils.findRequiredView(source, R.id.item0, "field 'mItem0' and method 'itemClick'");
    target.mItem0 = Utils.castView(view, R.id.item0, "field 'mItem0'", TextView.class);
    item0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'mItem3' and method 'itemClick'");
    target.mItem3 = Utils.castView(view, R.id.item3, "field 'mItem3'", TextView.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "field 'mItem6' and method 'itemClick'");
    target.mItem6 = Utils.castView(view, R.id.item6, "field 'mItem6'", TextView.class);
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item9, "field 'mItem9' and method 'itemClick'");
    target.mItem9 = Utils.castView(view, R.id.item9, "field 'mItem9'", TextView.class);
    item9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_del, "field 'mItemDel' and method 'itemClick'");
    // The delete key is cast to LinearLayout, not TextView, matching the type of mItemDel.
    target.mItemDel = Utils.castView(view, R.id.item_del, "field 'mItemDel'", LinearLayout.class);
    itemDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // These five views get no click listener, so no reference is saved for unbind.
    target.mVerifyView = Utils.findRequiredViewAsType(source, R.id.verifyView, "field 'mVerifyView'", VerifyFrameView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mBtCode = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'mBtCode'", SecurityCodeButton.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlKeyborad = Utils.findRequiredViewAsType(source, R.id.ll_keyborad, "field 'mLlKeyborad'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifyFrameDialog target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the keypad fields inside the dialog meets null.
    target.mItem1 = null;
    target.mItem4 = null;
    target.mItem7 = null;
    target.mItem2 = null;
    target.mItem5 = null;
    target.mItem8 = null;
    target.mItem0 = null;
    target.mItem3 = null;
    target.mItem6 = null;
    target.mItem9 = null;
    target.mItemDel = null;
    target.mVerifyView = null;
    target.mTvPhone = null;
    target.mBtCode = null;
    target.mTvHint = null;
    target.mLlKeyborad = null;

    // Each saved key loses its listener, so a late click can no longer reach itemClick on the
    // released dialog.
    item1View.setOnClickListener(null);
    item1View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item7View.setOnClickListener(null);
    item7View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item5View.setOnClickListener(null);
    item5View = null;
    item8View.setOnClickListener(null);
    item8View = null;
    item0View.setOnClickListener(null);
    item0View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item6View.setOnClickListener(null);
    item6View = null;
    item9View.setOnClickListener(null);
    item9View = null;
    itemDelView.setOnClickListener(null);
    itemDelView = null;
  }
}
