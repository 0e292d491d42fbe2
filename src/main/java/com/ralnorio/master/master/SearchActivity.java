/*
 * Search screen that switches one container between a history fragment and a result fragment. Each
 * edit restarts a one-second delayed search, so a burst of typing yields only one search. The
 * keyboard search action cancels that pending search, saves the text to history and searches at
 * once. When search rewrites the input, ignoreNextChange keeps the rewrite from scheduling another
 * search.
 */
package com.ralnorio.master.master;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;
import com.ralnorio.master.master.fragment.SearchResultFragment;

@Router("master/search")
public class SearchActivity extends BaseActivity {

    /**
     * Delay between the last edit and the automatic search; each new edit restarts it.
     */
    private static final int SEARCH_DELAY_MS = 1000;
    @BindView(R.id.search_input)
    EditText mInput;

    private SearchResultFragment resultFragment;
    private SearchHistoryFragment historyFragment;

    /**
     * The same instance is posted and removed, so removePost can cancel a pending search.
     */
    private Runnable searchRunnable = SearchActivitySearchRunnable.create(this);

    // Set when the input text is changed from code, so the next text change is skipped
    private boolean ignoreNextChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fm = getSupportFragmentManager();
        String historyTag = SearchHistoryFragment.class.getName();
        String resultTag = SearchResultFragment.class.getName();
        // Fragments are looked up by their class-name tag first, so after recreation the ones the
        // manager restored are reused instead of being added twice.
        resultFragment = (SearchResultFragment) fm.findFragmentByTag(resultTag);
        historyFragment = (SearchHistoryFragment) fm.findFragmentByTag(historyTag);
        // If either fragment is missing, both are created and added, with history shown and
        // results hidden.
        if (resultFragment == null || historyFragment == null) {
            resultFragment = new SearchResultFragment();
            historyFragment = new SearchHistoryFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, historyFragment, historyTag);
            ft.add(R.id.container, resultFragment, resultTag);
            ft.show(historyFragment);
            ft.hide(resultFragment);
            ft.commit();
        }
        adjustResize();
        GrowingIO.getInstance().trackEditText(mInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The trimmed input is saved to history when the screen is destroyed.
        MasterRepository.getInstance().saveSearchHistory(VdsAgent.trackEditTextSilent(mInput).toString().trim());
    }

    void searchCurrentText(){
        search(VdsAgent.trackEditTextSilent(mInput).toString());
    }

    @OnEditorAction(R.id.search_input)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A pending delayed search is cancelled so the same text isn't searched twice.
            removePost(searchRunnable);
            String text = v.getText().toString().trim();
            MasterRepository.getInstance().saveSearchHistory(text);
            hideKeyboard();
            search(text);
            handled = true;
        }
        return handled;
    }

    public void search(String keyword) {
        keyword = keyword.trim();
        // Empty or whitespace-only keywords do nothing. For example, "  " trims to "" and the
        // method returns before any fragment switch.
        if (TextUtils.isEmpty(keyword)) return;
        showSearchResult();
        // The input is rewritten only when it differs from the trimmed keyword, e.g. typed "cat "
        // becomes "cat". The flag is set first so onSearchInput skips the change that setText
        // triggers.
        if (!keyword.equals(VdsAgent.trackEditTextSilent(mInput).toString())) {
            ignoreNextChange = true;
            mInput.setText(keyword);
        }
        resultFragment.setKeyword(keyword);
    }

    public void showSearchResult() {
        if (resultFragment.isHidden()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(historyFragment);
            ft.show(resultFragment);
            ft.commit();
        }
    }

    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchInput(Editable text) {
        // The flag is used up once, for the change caused by search's setText.
        if (ignoreNextChange) {
            ignoreNextChange = false;
            return;
        }
        removePost(searchRunnable);
        String keyword = text.toString().trim();
        // Clearing the input shows history at once. Non-empty text waits SEARCH_DELAY_MS before
        // searchCurrentText runs, and the removePost above means only the last edit's timer
        // survives.
        if (keyword.length() <= 0) {
            showSearchHistory();
        } else {
            postDelayed(searchRunnable, SEARCH_DELAY_MS);
        }
    }

    public void showSearchHistory() {
        if (historyFragment.isHidden()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(historyFragment);
            ft.hide(resultFragment);
            ft.commit();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
