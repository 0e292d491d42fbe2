/*
 * Connects SearchMasterActivity's input, list and empty-view fields and its handlers to the
 * layout. The input gets both an editor-action listener, which feeds onSearchAction, and a text
 * watcher whose afterTextChanged feeds onSearchInput. The back view gets a click handler. The
 * watcher and the views are kept in fields so that unbind can detach exactly those listeners and
 * clear the activity's fields; a second unbind throws.
 */
package com.ralnorio.master.master;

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

  private View inputView;

  private TextWatcher inputTextWatcher;

  private View backView;

  @UiThread
  public SearchMasterActivity_ViewBinding(SearchMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMasterActivity_ViewBinding(final SearchMasterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both input handlers; castView then checks that the view is
    // an EditText.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mInput', method 'onSearchAction', and method 'onSearchInput'");
    target.mInput = Utils.castView(view, R.id.search_input, "field 'mInput'", EditText.class);
    inputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the handler's result straight through: true consumes the search action, and false
        // leaves other actions to the default handling.
        return target.onSearchAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged forwards anything, because onSearchInput reads the whole final text
    // and has no use for the change ranges.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // Debounced like the other click bindings, so a quick double tap on back finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMasterActivity target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mRecyclerView = null;
    target.mEmpty = null;

    ((TextView) inputView).setOnEditorActionListener(null);
    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    // The watcher is dropped only after it has been removed, because removeTextChangedListener
    // needs the same instance that was added.
    inputTextWatcher = null;
    inputView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
