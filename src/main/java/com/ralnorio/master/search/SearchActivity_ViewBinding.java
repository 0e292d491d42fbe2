/*
 * Connects a SearchActivity to its view tree. It finds search_input, stores it as mInput, sends
 * keyboard editor actions to onSearchAction and after-change text events to onSearchInput, and
 * sends back-button clicks to onBackClick. The input view, the watcher and the back view are kept
 * so that unbind can detach exactly what was attached. unbind may run only once.
 */
package com.ralnorio.master.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchInputView;

  private TextWatcher textWatcher;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves three bindings. The description lists the field and both methods so that
    // an error message names all of them.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mInput', method 'onSearchAction', and method 'onSearchInput'");
    target.mInput = Utils.castView(view, R.id.search_input, "field 'mInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The returned boolean tells the TextView whether the action was consumed. onSearchAction
        // returns true only for the search action.
        return target.onSearchAction(v, actionId, event);
      }
    });
    // Only afterTextChanged forwards anything. The other two callbacks are left empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSearchInput(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    ((TextView) searchInputView).removeTextChangedListener(textWatcher);
    // The same watcher instance was removed just above. The field had to hold that instance,
    // because removeTextChangedListener needs the exact listener that was added.
    textWatcher = null;
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
