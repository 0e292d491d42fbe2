/*
 * Screen for choosing a vocation, or a trade when EXTRA_IS_TRACE is true, from a list loaded by
 * the nested fragment. The activity and fragment share the choice through two static fields.
 * initViews sets them from the intent, the fragment preselects the matching row and updates the
 * value on selection, and submitResult returns it. Both the nav button and the back key submit. An
 * empty value, or the fixed prompt text, closes the screen without a result.
 */
package com.ralnorio.master.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.master.user.adapter.UserVocationAdapter;
import com.ralnorio.master.user.api.VocationApi;

import java.util.List;

public class EditUserVocationActivity extends SingleFragmentActivity {

    public static final int REQUEST_CODE_VOCATION = 112;
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_IS_TRACE = "is_trace";
    /**
     * Static so the nested static fragment can read and write the same values. They hold the last
     * values set by any instance.
     */
    private static String selectedValue;
    private static boolean isTrade;

    @Override
    protected void initViews() {
        super.initViews();
        setNavClickListener(v -> onSaveClicked(v));
        Intent intent = getIntent();
        isTrade = intent.getBooleanExtra(EXTRA_IS_TRACE, false);
        selectedValue = intent.getStringExtra(EXTRA_NAME);
        setTopBarTitle(isTrade? "选择行业":"选择职业");
    }

    final void onSaveClicked(View v) {
        submitResult();
    }

    private void submitResult() {
        // Leaving without a usable choice ends the screen with no result set.
        if (EmptyUtils.isEmpty(selectedValue) || StringUtils.equals(selectedValue, "点击设置")) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NAME, selectedValue);
        // The flag is echoed back so the caller can tell which kind of value it received.
        intent.putExtra(EXTRA_IS_TRACE, isTrade);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the nav button and also returns the current choice.
        submitResult();
    }

    @Override
    protected Fragment createFragment() {
        return new UserVocationFragment();
    }


    public static class UserVocationFragment extends BaseLoadListFragment<String> {

        private UserVocationAdapter vocationAdapter;

        @Override
        protected rx.Observable<List<String>> requestPageAfter(int page, String keyword) {
            return requestVocations(page, keyword);
        }

        @Override
        public void setItems(Object items) {
            // Every set of items goes through setDataAndSelect so the incoming choice is
            // highlighted.
            setDataAndSelect((List) items);
        }

        @NonNull
        @Override
        protected ItemCollection<String> createDataProvider() {
            vocationAdapter = new UserVocationAdapter(this);
            return vocationAdapter;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }


        protected rx.Observable<List<String>> requestVocations(int page, String keyword) {
            return VocationApi.getInstance()
                    .getVocationAndtrade()
                    .filter(res -> res.getData() != null)
                    .map(res -> isTrade ? res.getData().getTradeList() : res.getData().getVocationList());
        }

        public void setDataAndSelect(List items) {
            super.setItems(items);
            // Selects every index whose value equals the incoming choice. For example, with items
            // [A, B] and selectedValue B, position 1 is selected.
            for (int i = 0; i < items.size(); i++) {
                String value = (String) items.get(i);
                if (StringUtils.equals(selectedValue, value)) {
                    vocationAdapter.selectPosition(i);
                }
            }
        }

        @Override
        public boolean isLoadMoreEnabled() {
            // The whole list comes from one request, so there is no next page.
            return false;
        }

        public boolean isDividerEnabled() {
            return false;
        }

        public void onItemSelected(int position) {
            // Updates the shared static value that submitResult later returns.
            selectedValue = (String) vocationAdapter.getItems().get(position);
        }
    }
}
