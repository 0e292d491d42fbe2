/*
 * Filters masters locally from the list passed in the launching intent's "list" extra, with no
 * request made while searching. Typing schedules a filter one second after the last keystroke, the
 * keyboard's search action filters at once, and a suppress flag stops search's own setText from
 * scheduling another one. filterMasters collects pinyin matches first and then name-substring
 * matches, fills the adapter, and switches between the list and the empty view. Two RxBus
 * subscriptions keep the screen in step with other screens: unsubscribe events drop a master from
 * the adapter and the source list, and notification events update a master's flag and refresh its
 * row.
 */
package com.ralnorio.master.search;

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
import com.ralnorio.base.widget.helper.ItemSelectionManager;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.event.MasterNotificationEvent;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.search.adapter.MasterSearchAdapter;

import java.util.ArrayList;
import java.util.List;

@Router("master/search_master")
public class SearchMasterActivity extends BaseActivity {
    /**
     * Debounce delay in milliseconds, passed to postDelayed.
     */
    private static final int SEARCH_DELAY = 1000;
    @BindView(R.id.empty)
    View mEmpty;
    private MasterSearchAdapter adapter;

    private boolean suppressTextChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_master;
    }

    @Override
    protected void initViews() {
        super.initViews();
        showKeyboard();
        // May be null if the extra is missing, and filterMasters then returns at once.
        this.masters = getIntent().getParcelableArrayListExtra("list");
        adapter = new MasterSearchAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The selection manager is attached to the list and also given to the adapter, so both use
        // the same instance.
        loadHelper = new ItemSelectionManager();
        loadHelper.attach(mRecyclerView);
        adapter.setSelector(loadHelper);

        // Neither the list nor the empty view shows until the first filter runs.
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        //大师关注的监听
        addDisposable(RxBus.getInstance().toObservable(MasterSubscribeEvent.class)
                .filter(event -> !event.subscribed)
                .subscribe((event) -> {
                    // Only unsubscription events get here. The first row with a matching id is
                    // removed from the adapter and from the source list, so later filters leave it
                    // out as well.
                    for (Master master : adapter.getItems()) {
                        if (event.masterId.equals(master.getId())) {
                            adapter.remove(master);
                            masters.remove(master);
                            break;
                        }
                    }
                }));
        addDisposable(RxBus.getInstance().toObservable(MasterNotificationEvent.class)
                .subscribe((event) -> {
                     for (Master master : adapter.getItems()) {
                         // A row is refreshed only when its flag actually changes. The boolean is
                         // stored through its string form, such as "true".
                         if (event.masterId.equals(master.getId()) && event.notification != master.isNotification()) {
                             master.setIsNotification(String.valueOf(event.notification));
                             adapter.refresh(master);
                             break;
                         }
                     }
                }));
    }

    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.search_input)
    EditText mInput;

    /**
     * Source set for every filter. It is changed only by the unsubscribe subscription.
     */
    private ArrayList<Master> masters;
    private ItemSelectionManager loadHelper;

    @OnEditorAction(R.id.search_input)
    public boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            removeCallbacks(searchRunnable);
            String text = view.getText().toString().trim();
            hideKeyboard();
            search(text);
            handled = true;
        }
        return handled;
    }

    public void search(String text) {
        text = text.trim();
        if (!TextUtils.isEmpty(text)) {
            if(!text.equals(mInput.getText().toString())) {
                suppressTextChange = true;
                mInput.setText(text);
            }
            filterMasters(text);
        }
    }

    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchInput(Editable editable) {
        if (suppressTextChange) {
            suppressTextChange = false;
        } else {
            removeCallbacks(searchRunnable);
            if (editable.toString().trim().length() <= 0) {
                // Clears the rows but leaves the list and empty-view visibility as it was.
                adapter.clear();
            } else {
                postDelayed(searchRunnable, SEARCH_DELAY);
            }
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    private Runnable searchRunnable = () -> {
        search(mInput.getText().toString());
    };

    /**
     * Example: a master with pinyin "zhang,san" matches the query "zhangsan" (commas removed) or
     * "ZS" (initials, case ignored). Masters with null pinyin are skipped only in this first pass.
     * The second pass takes every substring of the query, longest first. A query of length 3 gives
     * 3+2+1 = 6 substrings, and each one is checked against every master's name. Each master is
     * added only once, so pinyin matches come first and masters matching longer substrings rank
     * ahead of those matching shorter ones.
     */
    public void filterMasters(String pheme) {
        if(masters == null || pheme == null) return;

        List<Master> temps = new ArrayList<>();

        for(Master m : masters) {
            String pinyin = m.getPinyin();
            if(pinyin == null) continue;

            if (pheme.equalsIgnoreCase(pinyin.replaceAll(",", ""))) {
                temps.add(m);
            } else {
                String[] ps = pinyin.split(",");
                StringBuilder sb = new StringBuilder();
                for (String s : ps) {
                    if (s != null && s.length() > 0) {
                        sb.append(s.substring(0, 1));
                    }
                }
                if (pheme.equalsIgnoreCase(sb.toString())) {
                    temps.add(m);
                }
            }
        }

        int p = pheme.length();
        while(p > 0) {
            for(int start = 0; (start + p) <= pheme.length(); ++start) {
                String s = pheme.substring(start, start + p);
                for(Master m : masters) {
                    if(m.getName().contains(s)) {
                        if(!temps.contains(m)) {
                            temps.add(m);
                        }
                    }
                }
            }
            --p;
        }
        // The visibility is decided before setItems, from the same temps list.
        if(temps.isEmpty()) {
            showEmpty();
        }else {
            showList();
        }
        adapter.setItems(temps);
    }

    private void showList() {
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks MasterApi2 to unsubscribe and shows the empty view only if the adapter is already empty
     * at this moment. No row is removed here.
     */
    public void removeMaster(Master master) {
        MasterApi2.getInstance().unsubscribe(master);
        if(EmptyUtils.isEmpty(adapter.getItems())) {
            showEmpty();
        }
    }

    private void showEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
