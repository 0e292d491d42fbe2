/*
 * Shows the "add a theme" discovery list in a recycler view, with a footer button for adding a
 * theme. onViewCreated sets up the animator, layout, dividers, adapter and footer, and subscribes
 * to SubscribeEvent so a theme's subscribe flag stays current. The caller supplies the data later
 * through showThemes. The footer button sends logged-in users to the "user/kefu" route and shows
 * the login dialog to everyone else.
 */
package com.ralnorio.master.master.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.user.UserManager;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.recycler.ListItemAnimator;
import com.ralnorio.master.R;
import com.ralnorio.master.master.adapter.DiscoverAddThemeAdapter;
import com.ralnorio.master.master.event.SubscribeEvent;
import com.ralnorio.master.master.model.MasterExpert;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.dialog.LoginDialog;

import java.util.List;

public class DiscoverAddThemeFragment extends BaseRefreshFragment {
    /**
     * Created in onViewCreated; null before that.
     */
    private DiscoverAddThemeAdapter themeAdapter;

    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_add_theme;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setItemAnimator(new ListItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(DividerDecoration.create(mActivity, new DividerDecoration.DividerCallback() {
            @Override
            public boolean shouldHide(int position, int itemCount) {
                // The last two positions get no divider: with itemCount 5, positions 3 and 4 are
                // drawn without one.
                return position == itemCount - 1 || position == itemCount - 2;
            }
        }));
        themeAdapter = new DiscoverAddThemeAdapter(this);
        mRecyclerView.setAdapter(themeAdapter);

        // Stops at the first theme with the event's id, and only updates it when the flag actually
        // differs, so an unchanged theme is not redrawn.
        addSubscription(RxBus.getInstance().toObservable(SubscribeEvent.class).subscribe(e -> {
            List<Theme> themes = themeAdapter.getItems();
            for (Theme theme : themes) {
                if (e.id.equals(theme.getId()) && theme.isSubscribe() != e.subscribe) {
                    theme.setSubscribe(e.subscribe);
                    themeAdapter.updateItem(theme);
                    break;
                }
            }
        }));
        // Inflated against the recycler for its layout params but not attached, because
        // setFooterView adds it.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.item_footer_add_theme, mRecyclerView, false);
        footerView.findViewById(R.id.iv_add).setOnClickListener(this::onAddThemeClick);
        mRecyclerView.setFooterView(footerView);
    }



    /**
     * Logged-in users go to the "user/kefu" route; everyone else gets the login dialog.
     */
    final void onAddThemeClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            openRoute("user/kefu");
        } else {
            LoginDialog loginDialog = new LoginDialog(mActivity);
            if (!(loginDialog instanceof Dialog)) {
                loginDialog.show();
            } else {
                VdsAgent.showDialog((Dialog) loginDialog);
            }
        }
    }

    public void showThemes(MasterExpert response) {
        // Data delivered before onViewCreated has no adapter to go into and is dropped.
        if (themeAdapter != null) {
            themeAdapter.setItems(response.getTheme());
        }
    }


}
