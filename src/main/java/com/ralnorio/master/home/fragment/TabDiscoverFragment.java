/*
 * Discover tab: the outer fragment adds one list fragment as a child under a fixed tag and finds
 * it again after state restore. The list fragment fetches the whole discover response, fills a
 * header (banner carousel and category chips) from it, and returns the response's themes as the
 * list items. Search taps, banner taps and the footer's add button route through showTip with a
 * path or URL. Subscription events on the RxBus update the subscribe flag of the matching theme in
 * place.
 */
package com.ralnorio.master.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Banner;
import com.ralnorio.master.home.widget.MasterClassifyItem;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.adapter.DiscoverAddThemeAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.model.MasterCategory;
import com.ralnorio.master.master.model.MasterExpert;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 发现页面
 */

public class TabDiscoverFragment extends BaseFragment {

    /**
     * Used both to add the child and to find it after recreation, so both uses must keep the same
     * tag.
     */
    private static final String TAG_DISCOVER = "discover_tag";

    private TabDiscoverRefreshFragment refreshFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @OnClick(R.id.tv_search)
    public void searchClick() {
        showTip("master/search");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only on first creation; after a restore the child fragment manager has already
        // re-created the child, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            refreshFragment = new TabDiscoverRefreshFragment();
            Intent intent = getActivity().getIntent();
            if(intent != null) {
                Bundle bundle = new Bundle();
                // sub_tab is copied from the activity intent, defaulting to 0 when absent; without
                // an intent the child gets no arguments.
                bundle.putInt("sub_tab", intent.getIntExtra("sub_tab", 0));
                refreshFragment.setArguments(bundle);
            }

            getChildFragmentManager()
            .beginTransaction()
            .add(R.id.container, refreshFragment, TAG_DISCOVER).show(refreshFragment)
            .commit();
        } else {
            refreshFragment = (TabDiscoverRefreshFragment) getChildFragmentManager().findFragmentByTag(TAG_DISCOVER);
        }
    }

    public static class TabDiscoverRefreshFragment extends BaseLoadListFragment<Theme> {

        private HeadView headView;
        private DiscoverAddThemeAdapter adapter;
        private List<View> bannerViews = new ArrayList<>();
        private List<String> bannerDescs = new ArrayList<>();

        protected boolean isRefreshable() {
            return false;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            //订阅状态变化时刷新对应主题
            subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class).filter(event -> getItems() != null).subscribe(event -> {
                // Only the first theme whose id equals event.sourceId is updated, then the loop
                // stops. The filter above drops events that arrive before any items are loaded.
                for(Theme theme : getItems()) {
                    if(StringUtils.equals(theme.getId(), event.sourceId)) {
                        theme.setSubscribe(event.subscribed);
                        adapter.updateItem(theme);
                        break;
                    }
                }
            }));
        }

        @Override
        protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
            super.onRecyclerViewReady(recyclerView);

            // Inflated with the recycler view as parent but not attached, so layout params resolve
            // correctly while setHeaderView does the adding.
            View headView = LayoutInflater.from(context).inflate(R.layout.item_discover_header, recyclerView, false);
            // The header must exist before requestPageAfter maps a response; until then that map
            // skips the header and returns a null list.
            this.headView = new HeadView(headView);
            // Each banner page loads its model's image into item_img, showing the preload
            // placeholder until the image arrives.
            this.headView.mBanner.setAdapter((BGABanner.Adapter<View, Banner>) (banner, itemView, model, position) -> {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.item_img);

                ImageLoader.with(context).load(model.getBannerImgUrl()).placeholder(R.mipmap.ic_preload_banner).into(imageView);

            });
            this.headView.mBanner.setDelegate((BGABanner.Delegate<View, Banner>) (banner, itemView, model, position) -> showTip(model.getBannerUrl()));

            recyclerView.setHeaderView(headView);

            View footView = LayoutInflater.from(context).inflate(R.layout.item_footer_add_theme, recyclerView, false);
            // The footer's add button is handled by onAskClick.
            footView.findViewById(R.id.iv_add).setOnClickListener(this::onAskClick);
            recyclerView.setFooterView(footView);
        }

        final void onAskClick(View view) {

            // With the account flag enabled the kefu path opens; otherwise a login dialog is
            // shown.
            if(AccountManager.getInstance().isFlagEnabled()) {
                showTip("user/kefu");
            } else {
                final LoginDialog dialog = new LoginDialog(getActivity());
                // When LoginDialog is a Dialog it is shown through VdsAgent.showDialog, otherwise
                // through its own show().
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            }
        }

        @NonNull
        @Override
        protected ItemCollection<Theme> createDataProvider() {
            // The adapter is kept in a field so that the subscription handler can call updateItem
            // on it.
            adapter = new DiscoverAddThemeAdapter(this);
            return adapter;
        }

        @Override
        protected Observable<List<Theme>> requestPageAfter(int page, Theme lastItem) {

            // page and lastItem are ignored, so every call fetches the full discover response;
            // responses with null data are filtered out and yield no item at all.
            return MasterApi2.getInstance().getDiscover()
                    .filter(response -> response.getData() != null)
                    .map(response -> {
                        List<Theme> list = null;
                        MasterExpert expert = response.getData();
                        // If the data is empty or the header does not exist yet, nothing is shown
                        // and the returned list stays null.
                        if (EmptyUtils.isNotEmpty(expert) && headView != null) {
                            List<Banner> banners = expert.getBannerList();
                            // The banner lists are rebuilt for each response, with one item_banner
                            // view and one description per banner, all in the same order so index
                            // i matches across the three lists. An empty list hides the banner
                            // container.
                            if (EmptyUtils.isNotEmpty(banners) && banners.size() > 0) {
                                headView.mLlBanner.setVisibility(View.VISIBLE);
                                bannerViews.clear();
                                bannerDescs.clear();
                                for (Banner bannerBean : banners) {
                                    View bannerItem = View.inflate(context, R.layout.item_banner, null);
                                    bannerViews.add(bannerItem);
                                    bannerDescs.add(bannerBean.getBannerDesc());
                                }
                                headView.mBanner.setData(bannerViews, banners, bannerDescs);
                            } else {
                                headView.mLlBanner.setVisibility(View.GONE);
                            }

                            List<MasterCategory> categories = expert.getList();
                            if (EmptyUtils.isNotEmpty(categories) && categories.size() > 0) {
                                // Chips are replaced only when categories arrive; an empty list
                                // leaves the previous chips in place.
                                headView.mLlMasterList.removeAllViews();
                                for (MasterCategory category : categories) {
                                    MasterClassifyItem masterClassifyItem = new MasterClassifyItem(context);
                                    masterClassifyItem.bind(category);
                                    // Index -1 appends each chip at the end, so chips keep the
                                    // response's order.
                                    headView.mLlMasterList.addView(masterClassifyItem, -1, new ViewGroup.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                            FlexboxLayout.LayoutParams.WRAP_CONTENT));
                                }
                            }

                            list = expert.getTheme();
                        }
                        return list;
                    });

        }

        /**
         * Inner class whose fields are filled by ButterKnife.bind through the matching
         * HeadView_ViewBinding.
         */
        public class HeadView {

            @BindView(R.id.ll_banner)
            FrameLayout mLlBanner;

            @BindView(R.id.banner)
            BGABanner mBanner;

            @BindView(R.id.ll_master_more)
            LinearLayout mLlMasterMore;

            @BindView(R.id.ll_theme_more)
            LinearLayout mLlThemeMore;

            @BindView(R.id.ll_master_list)
            FlexboxLayout mLlMasterList;

            public HeadView(View headView) {
                ButterKnife.bind(this, headView);
            }
        }
    }
}
