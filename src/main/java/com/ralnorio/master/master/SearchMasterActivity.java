/*
 * Searches, entirely in memory, a list of masters that the caller passes under the "list" extra,
 * and shows the matches in a recycler view or an empty view. Typing schedules a search one second
 * after the last edit, while the keyboard's search action runs it at once; both paths go through
 * performSearch and then filterMasters. Bus events keep the local list and the shown results in
 * step when a master is unsubscribed or its follow state changes.
 */
package com.ralnorio.master.master;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.MasterSearchAdapter;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

@Router("master/search_master")
public class SearchMasterActivity extends BaseActivity {

    @BindView(R.id.search_input)
    EditText mInput;

    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;

    @BindView(R.id.empty)
    View mEmpty;

    private MasterSearchAdapter adapter;
    private ItemSelectionManager pageHelper;


    // 代码设置输入框文本时，跳过下一次文本变化回调
    private boolean ignoreTextChange;
    /**
     * Null if the caller passed no extra; filterMasters then returns without showing anything.
     */
    private ArrayList<Master> masters;

    /**
     * Reads the input when it runs rather than when it is scheduled, so it always searches the
     * latest text.
     */
    private Runnable searchRunnable = () -> {
        performSearch(mInput.getText().toString());
    };

    private static final int SEARCH_DELAY_MS = 1000;

    @Override
    protected void initViews() {
        super.initViews();
        masters = getIntent().getParcelableArrayListExtra("list");

        adapter = new MasterSearchAdapter(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageHelper = new ItemSelectionManager();
        pageHelper.attach(mRecyclerView);
        adapter.setActionListener(pageHelper);

        // Both views stay hidden until the first search, so neither an empty message nor a list
        // shows on an untouched screen.
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        // Only unsubscribe events (subscribed false) matter. The first item with a matching ID is
        // removed from both the shown results and the source list, so later searches no longer
        // find it, and the loop stops right after changing the list.
        subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class)
                .filter(event -> !event.subscribed)
                .subscribe(event -> {
                    List<Master> lists = adapter.getItems();
                    for (Master item : lists) {
                        if (event.sourceId.equals(item.getId())) {
                            adapter.remove(item);
                            masters.remove(item);
                            break;
                        }
                    }
                }));

        subscribe(RxBus.getInstance().toObservable(FollowEvent.class)
                .subscribe(event -> {
                    List<Master> lists = adapter.getItems();
                    for (Master item : lists) {
                        if (event.sourceId.equals(item.getId())) {
                            // Updates and redraws only when the flag really differs; the boolean
                            // is stored through its string form, for example "true".
                            if (event.followed != item.isNotification()) {
                                item.setIsNotification(String.valueOf(event.followed));
                                adapter.refresh(item);
                                break;
                            }
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_master;
    }


    @OnEditorAction(R.id.search_input)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Cancels any pending typed search, so the same query is not run again a second
                // later.
                mInput.removeCallbacks(searchRunnable);
                String value = v.getText().toString().trim();
                hideKeyboard();
                performSearch(value);
                return true;

            default:
                // Returning false leaves other IME actions to the default handling.
                return false;
        }

    }

    public void performSearch(String value) {
        value = value.trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The trimmed value is written back only if it differs, for example " ab " becomes "ab".
        // The flag is set first, so the text-change callback this triggers is skipped instead of
        // scheduling another search.
        if (!value.equals(mInput.getText().toString())) {
            ignoreTextChange = true;
            mInput.setText(value);
        }
        filterMasters(value);
    }


    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchInput(Editable s) {
        if (ignoreTextChange) {
            ignoreTextChange = false;
            return;
        }
        mInput.removeCallbacks(searchRunnable);
        // Blank input clears the results at once instead of waiting for the delay; the visibility
        // of the empty view and the list is left as it was.
        if (s.toString().trim().length() <= 0) {
            adapter.clear();
        } else {
            // Each edit removes the pending search and posts it again, so a search fires only
            // after 1000 ms without typing.
            mInput.postDelayed(searchRunnable, SEARCH_DELAY_MS);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }


    public void filterMasters(String value) {
        if (masters == null) {
            return;
        }

        if (value == null) return;

        List<Master> lists = new ArrayList<>();
        //完全匹配拼音 or 首字母全匹配
        for (Master master : masters) {
            // A master with no pinyin can still match through its name in the substring pass
            // below.
            String pinyin = master.getPinyin();
            if (pinyin == null) continue;
            // Pinyin is comma-separated, e.g. "zhang,san": it matches "zhangsan" with the commas
            // removed, or the initials "zs" built below, ignoring case in both.
            if (value.equalsIgnoreCase(pinyin.replaceAll(",", ""))) {
                lists.add(master);
            } else {
                String[] pinyins = pinyin.split(",");
                StringBuilder sb = new StringBuilder();
                String py;
                for (String s : pinyins) {
                    if (s == null) continue;
                    if (s.length() > 0)
                        py = s.substring(0, 1);
                    else
                        py = "";
                    sb.append(py);
                }
                if (value.equalsIgnoreCase(sb.toString())) {
                    lists.add(master);
                }
            }
        }
        //名字包含输入的任一子串，长子串优先
        int checkCount = value.length();
        String check;
        // Tries every substring from longest to shortest: for "abc" it checks "abc", then "ab" and
        // "bc", then "a", "b" and "c". A master already in the list is not added again, so
        // earlier, stronger matches keep their place. Name matching is case-sensitive, unlike the
        // pinyin checks, and any single shared character is enough to match.
        while (checkCount > 0) {
            int start = 0;
            while ((start + checkCount) <= value.length()) {
                check = value.substring(start, start + checkCount);
                for (Master master : masters) {
                    if (master.getName().contains(check)) {
                        if (!lists.contains(master)) {
                            lists.add(master);
                        }
                    }
                }
                start++;
            }
            checkCount--;
        }

        // The visibility is chosen before the items are handed to the adapter.
        if (lists.isEmpty()) {
            showEmpty();
        } else {
            showResults();
        }

        adapter.setItems(lists);
    }

    private void showResults() {
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void removeMaster(Master master) {
        // Does not itself remove the item from the adapter; the empty view appears only if the
        // adapter's list is already empty at this point.
        MasterRepository.getInstance().unsubscribeMaster(master);
        if (EmptyUtils.isEmpty(adapter.getItems())) {
            showEmpty();
        }
    }

    private void showEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
