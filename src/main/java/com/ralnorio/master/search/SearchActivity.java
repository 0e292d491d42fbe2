/*
 * Search screen that stacks a history fragment and a result fragment in one container and shows
 * only one of them at a time. History is visible while the input is empty. Typing schedules a
 * search for one second after the last keystroke, and the keyboard's search action runs it at once
 * and saves the text through MasterApi2. search writes cleaned text back into the field, and the
 * suppressTextChange flag stops that write from scheduling another search. The current input is
 * saved again when the activity is destroyed.
 */
package com.ralnorio.master.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.search.fragment.SearchHistoryFragment;
import com.ralnorio.master.search.fragment.SearchResultFragment;

@Router("master/search")
public class SearchActivity extends BaseActivity {
    /**
     * Debounce delay in milliseconds, passed to postDelayed.
     */
    private static final int SEARCH_DELAY = 1000;
    private SearchResultFragment resultFragment;
    private SearchHistoryFragment historyFragment;

    /**
     * Set just before search calls setText, so the next afterTextChanged callback is skipped
     * exactly once and then cleared.
     */
    private boolean suppressTextChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fm = getSupportFragmentManager();
        String NAME1 = SearchHistoryFragment.class.getName();
        String NAME2 = SearchResultFragment.class.getName();
        // After recreation the FragmentManager has already restored the tagged fragments, so they
        // are reused instead of added again. If either lookup fails, a new pair is added with
        // history shown and results hidden.
        resultFragment = (SearchResultFragment) fm.findFragmentByTag(NAME2);
        historyFragment = (SearchHistoryFragment) fm.findFragmentByTag(NAME1);
        if((resultFragment == null) || (historyFragment == null)) {
            resultFragment = new SearchResultFragment();
            historyFragment = new SearchHistoryFragment();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(R.id.container, historyFragment, NAME1);
            tx.add(R.id.container, resultFragment, NAME2);
            tx.show(historyFragment);
            tx.hide(resultFragment);
            tx.commit();
        }
        showKeyboard();
    }


    @BindView(R.id.search_input)
    EditText mInput;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the trimmed input as it is at teardown, which may be an empty string.
        MasterApi2.getInstance().saveSearchText(mInput.getText().toString().trim());
    }

    @OnEditorAction(R.id.search_input)
    public boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Cancels any pending debounced search so the same text is not searched a second time.
            removeCallbacks(searchRunnable);
            String text = view.getText().toString().trim();
            MasterApi2.getInstance().saveSearchText(text);
            hideKeyboard();
            search(text);
            handled = true;
        }
        return handled;
    }

    public void search(String text) {
        // Blank text does nothing. For input "  abc ", the text becomes "abc", which differs from
        // the field, so the field is rewritten with the suppress flag set, and then the results
        // show "abc".
        text = text.trim();
        if (!TextUtils.isEmpty(text)) {
            showResultList();
            // The flag is set only when setText will actually run, so no real user edit gets
            // swallowed by mistake.
            if(!text.equals(mInput.getText().toString())) {
                suppressTextChange = true;
                mInput.setText(text);
            }
            resultFragment.search(text);
        }
    }

    public void showResultList() {
        // If results are already visible, no transaction is committed.
        if (!resultFragment.isHidden()) {
            return;
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.hide(historyFragment);
        tx.show(resultFragment);
        tx.commit();
    }

    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchInput(Editable editable) {
        if (suppressTextChange) {
            suppressTextChange = false;
        } else {
            removeCallbacks(searchRunnable);
            // Every keystroke resets the one-second timer. Typing "a" then "b" quickly gives a
            // single search for "ab", and clearing the field returns to the history list.
            if (editable.toString().trim().length() <= 0) {
                showHistoryList();
            } else {
                postDelayed(searchRunnable, SEARCH_DELAY);
            }
        }
    }

    public void showHistoryList() {
        if (!historyFragment.isHidden()) {
            return;
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.show(historyFragment);
        tx.hide(resultFragment);
        tx.commit();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    /**
     * Reads the field when it runs rather than when it is posted, so it searches the latest text.
     */
    private Runnable searchRunnable = () -> {
        search(mInput.getText().toString());
    };
}
