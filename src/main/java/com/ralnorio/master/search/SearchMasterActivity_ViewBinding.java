/*
 * Connects a SearchMasterActivity to its view tree. It finds search_input, stores it as mInput,
 * sends keyboard editor actions to onSearchAction and after-change events to onSearchInput, stores
 * the recycler list and the empty view, and sends back-button clicks to onBackClick. The input
 * view, watcher and back view are kept so that unbind can remove exactly those listeners. unbind
 * clears the three activity fields and may run only once.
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

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class SearchMasterActivity_ViewBinding implements Unbinder {
  private SearchMasterActivity target;

  private View searchInputView;

  private TextWatcher textWatcher;

  private View backView;

  @UiThread
  public SearchMasterActivity_ViewBinding(SearchMasterActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMasterActivity_ViewBinding(final SearchMasterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mInput', method 'onSearchAction', and method 'onSearchInput'");
    target.mInput = Utils.castView(view, R.id.search_input, "field 'mInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns onSearchAction's result, which tells the TextView whether the editor action was
        // consumed.
        return target.onSearchAction(v, actionId, event);
      }
    });
    // Only afterTextChanged calls the activity. beforeTextChanged and onTextChanged do nothing.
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
    // Throws if the layout has no recyclerView id or that view is not a SuperRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    // mEmpty is typed as a plain View, so no cast is needed here.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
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
    SearchMasterActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mRecyclerView = null;
    target.mEmpty = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    ((TextView) searchInputView).removeTextChangedListener(textWatcher);
    // The same watcher instance was removed just above, so the field had to keep it until then.
    textWatcher = null;
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
