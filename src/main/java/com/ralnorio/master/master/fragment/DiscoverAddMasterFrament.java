/*
 * Shows the "add a master" discovery page: one section per master category, each with a horizontal
 * list of masters, a title and a sideways pull gesture, followed by a footer with the total count
 * and an add button. The caller passes an expert response to showExperts, and that rebuilds the
 * whole section list. Both the title tap and a completed pull open the category's full list
 * through the same route. An RxBus subscription keeps each shown master's subscribe flag in step
 * with MasterSubscribeEvent. The add button checks login and the server-side count before opening
 * the add dialog.
 */
package com.ralnorio.master.master.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.lifecycle.LifecycleProvider;
import com.ralnorio.base.rx.LifecycleTransformers;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.user.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.master.adapter.MasterCategoryAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.dialog.AddTraceDialog;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.model.MasterCategory;
import com.ralnorio.master.master.model.MasterCount;
import com.ralnorio.master.master.model.MasterExpert;
import com.ralnorio.master.master.widget.EasyPullLayout;
import com.ralnorio.master.master.widget.PullRightView;
import com.ralnorio.master.user.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAddMasterFrament extends BaseRefreshFragment {
    /**
     * One adapter per category, in the order rendered; rebuilt by renderCategories and scanned by
     * the subscribe-event handler.
     */
    private List<MasterCategoryAdapter> categoryAdapters = new ArrayList<>();

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;


    public void showExperts(MasterExpert response) {
        renderCategories(response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_catagoty;
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same master may sit in several categories, so every adapter and every item is
        // checked with no early exit. Only items whose flag differs are changed and redrawn by
        // position. For example, an event for id "a" with subscribe true finds "a" unsubscribed at
        // index 3 of the second adapter, sets it and calls notifyItemChanged(3) there.
        addSubscription(RxBus.getInstance().toObservable(MasterSubscribeEvent.class).subscribe(e -> {
            if (EmptyUtils.isNotEmpty(categoryAdapters) && categoryAdapters.isEmpty() == false) {
                for (MasterCategoryAdapter adapter : categoryAdapters) {
                    List<Master> masterList = adapter.getItems();
                    for (int i = 0; i < masterList.size(); i++) {
                        Master master = masterList.get(i);
                        if (StringUtils.equals(master.getId(), e.id) && master.isSubscribe() != e.subscribe) {
                            master.setSubscribe(e.subscribe);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }));
    }

    /*渲染大佬分类列表*/
    private void renderCategories(MasterExpert response) {
        // Without a bound container nothing is rendered and the previous adapters are kept.
        if (mLlContent != null) {


            // Clearing both the views and the adapter list keeps repeated calls from stacking
            // duplicate sections and stops events from reaching adapters that are no longer shown.
            mLlContent.removeAllViews();
            categoryAdapters.clear();
            for (MasterCategory category : response.getList()) {
                View categoryView = LayoutInflater.from(mActivity).inflate(R.layout.item_master_add_category, null);
                TextView titleView = categoryView.findViewById(R.id.title);
                titleView.setText(category.getName());
                // The tag carries the category so the shared click handler knows which list to
                // open.
                titleView.setTag(category);
                titleView.setOnClickListener(this::onCategoryClick);

                EasyPullLayout pullLayout = categoryView.findViewById(R.id.pullLayout);
                PullRightView rightView = categoryView.findViewById(R.id.rightView);
                rightView.reset();
                pullLayout.setTag(category);
                pullLayout.addPullListener(new EasyPullLayout.PullListener() {
                    @Override
                    public void onPull(int state, float progress, boolean finished) {
                        // Only a finished movement in state 2 changes the hint: progress of
                        // exactly 1.0 shows the release hint, and any other value shows the
                        // pulling hint.
                        if (finished && state == 2) {
                            if (progress == 1.0f) {
                                rightView.showRelease();
                            } else {
                                rightView.showPulling();
                            }
                        }
                    }

                    @Override
                    public void onTriggered(int state) {
                        // Stops the pull first so the layout does not stay pulled open after the
                        // route is opened.
                        if (state == 2) {
                            pullLayout.stop();
                            Object obj = pullLayout.getTag();
                            if (obj != null) {
                                MasterCategory cat = (MasterCategory) obj;
                                openCategoryList(cat);
                            }
                        }
                    }
                });


                RecyclerView itemList = categoryView.findViewById(R.id.itemList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemList.setLayoutManager(linearLayoutManager);
                MasterCategoryAdapter adapter = new MasterCategoryAdapter(this);
                itemList.setAdapter(adapter);
                // The adapter is registered before its items are set, so the list order matches
                // the category order.
                categoryAdapters.add(adapter);
                adapter.setItems(category.getList());
                mLlContent.addView(categoryView);
            }
            // The footer is added after every category, so it always ends the list.
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.item_master_add_category_footer, null);
            TextView tvNum = footerView.findViewById(R.id.tv_num);
            tvNum.setText("----已收录" + response.getExpertCount() + "位大佬----");
            footerView.findViewById(R.id.iv_add).setOnClickListener(this::onAddMasterClick);
            mLlContent.addView(footerView);
        }
    }

    final void onCategoryClick(View v) {
        Object obj = v.getTag();
        if (obj != null) {
            MasterCategory cat = (MasterCategory) obj;
            openCategoryList(cat);
        }
    }

    /*打开大佬列表*/
    private void openCategoryList(MasterCategory cat) {
        // Passes the category's id and name as route parameters.
        buildRoute("master/add/list")
                .put("id", cat.getId())
                .put("name", cat.getName())
                .navigate();
    }

    /**
     * A logged-in user first fetches a count, bound to the fragment's lifecycle and shown with a
     * progress indicator. A count below 10, for example 9, opens the add dialog; a count of 10 or
     * more, or missing data, shows the limit toast instead. A logged-out user gets the login
     * dialog.
     */
    final void onAddMasterClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            MasterApi2.getInstance().getMasterCount()
                    .compose(LifecycleTransformers.bindLifecycle((LifecycleProvider) this))
                    .compose(LifecycleTransformers.withProgress(this))
                    .subscribe(maseterCountResponse -> {
                        if (maseterCountResponse.getData() != null && ((MasterCount) maseterCountResponse.getData()).getCount() < 10) {
                            AddTraceDialog.newInstance("").show(getFragmentManager());
                        } else {
                            showToast("指定人数已达10次，请耐心等待结果，稍后再试");
                        }

                    });
        } else {
            LoginDialog loginDialog = new LoginDialog(getActivity());
            if (!(loginDialog instanceof Dialog)) {
                loginDialog.show();
            } else {
                VdsAgent.showDialog((Dialog) loginDialog);
            }
        }

    }
}
