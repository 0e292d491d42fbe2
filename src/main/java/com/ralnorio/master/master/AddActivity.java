/*
 * Shows the master categories screen. The activity hosts AddFragment2 with a hidden top bar and
 * wires a finish button and a search link. On refresh the fragment fetches categories from
 * MasterRepository and builds one titled row per category, each with a horizontal list and a
 * pull-right gesture, then appends a footer with the total count and an add button. Tapping a
 * title or releasing a pull opens the category list route with the category's id and name.
 * SubscribeEvents from RxBus update the subscribe flag of matching masters across every row's
 * adapter.
 */
package com.ralnorio.master.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.adapter.MasterCategoryAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.AddTraceDialog;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.model.AppointCount;
import com.ralnorio.master.master.model.ExpertListResponse;
import com.ralnorio.master.master.model.MasterCategory;
import com.ralnorio.master.master.widget.EasyPullLayout;
import com.ralnorio.master.master.widget.PullRightView;
import com.ralnorio.master.user.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router path master/add; the tv_search and tv_finish fields and their click
 * handlers are bound by AddActivity_ViewBinding.
 */
@com.github.mzule.activityrouter.annotation.Router("master/add")
public class AddActivity extends SingleFragmentActivity {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_categoty;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout supplies its own search and finish controls, so the shared top bar is hidden
        // after the base setup.
        getTopBar().hide();
    }


    @Override
    protected Fragment createFragment() {
        return new AddFragment2();
    }

    @OnClick(R.id.tv_finish)
    public void onFinishClick(){
        activity.finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick(){
        openUrl("master/search");
    }

    public static class AddFragment2 extends BaseRefreshFragment {
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        /**
         * Holds one adapter per rendered category row, in row order; renderCategories rebuilds it,
         * and updateSubscribe and finishRefresh read it.
         */
        private List<MasterCategoryAdapter> adapters = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_add_catagoty;
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            // Responses whose data is null are dropped before onCategoriesLoaded, so its cast and
            // rendering never see null data; errors are only printed.
            MasterRepository.getInstance().getMasterCategories()
                    .compose(Transformers.withToast(this))
                    .filter(response -> response.getData() != null)
                    .subscribe(this::onCategoriesLoaded, Throwable::printStackTrace);
        }

        void onCategoriesLoaded(ApiResponse response) {
            ExpertListResponse expertListResponse = (ExpertListResponse) response.getData();
            renderCategories(expertListResponse);
            showContent();
        }

        /**
         * super.finishRefresh runs only while no category adapter exists, such as before the first
         * render or after a response with no categories; once rows are rendered this override does
         * nothing.
         */
        @Override
        public void finishRefresh() {
            if (EmptyUtils.isEmpty(adapters)) {
                super.finishRefresh();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            reload();
            // Keeps subscribe flags in the rendered rows in step with SubscribeEvents posted on
            // RxBus.
            subscribe(RxBus.getInstance()
                    .toObservable(SubscribeEvent.class)
                    .subscribe(this::updateSubscribe));
        }

        /**
         * Scans every row without stopping at the first hit, because the same master id may appear
         * in several categories; only items whose flag differs are changed and redrawn, so a
         * repeated event causes no extra notifications.
         */
        void updateSubscribe(SubscribeEvent event) {
            if (EmptyUtils.isNotEmpty(adapters) && !adapters.isEmpty()) {
                for (MasterCategoryAdapter adapter : adapters) {
                    List<Master> masters = adapter.getItems();

                    for (int i = 0; i < masters.size(); i++) {
                        Master master = masters.get(i);
                        if (StringUtils.equals(master.getId(), event.sourceId) && master.isSubscribe() != event.subscribed) {
                            master.setSubscribe(event.subscribed);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }

        private void renderCategories(ExpertListResponse expertListResponse) {
            // Clearing views and adapters first keeps a repeated refresh from stacking duplicate
            // rows or leaving stale adapters for updateSubscribe.
            mLlContent.removeAllViews();
            adapters.clear();

            // Each category adds one child view; with three categories mLlContent ends with four
            // children, the footer last.
            for (MasterCategory category : expertListResponse.getList()) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_master_add_category, null);
                TextView tvTitle = itemView.findViewById(R.id.title);
                tvTitle.setText(category.getName());
                tvTitle.setTag(category);
                tvTitle.setOnClickListener(this::onCategoryClick);

                EasyPullLayout pullLayout = itemView.findViewById(R.id.pullLayout);
                PullRightView rightView = itemView.findViewById(R.id.rightView);
                rightView.activate();
                pullLayout.setTag(category);
                // The listener captures this iteration's pullLayout and rightView, so each row
                // reacts only to its own gesture.
                pullLayout.addOnPullListener(new EasyPullLayout.OnPullListener() {
                    @Override
                    public void onPull(int type, float offset, boolean fromTouch) {
                        // Only touch-driven pulls of type 2 move the indicator: an offset of
                        // exactly 1 animates it to rest, and any other offset animates it to
                        // active.
                        if (fromTouch && type == 2) {
                            if (offset == 1) {
                                rightView.animateToRest();
                            } else {
                                rightView.animateToActive();
                            }
                        }
                    }

                    @Override
                    public void onRelease(int type) {
                        if (type == 2) {
                            // The layout is reset before navigating, and the category is read back
                            // from the tag set above.
                            pullLayout.reset();
                            Object target = pullLayout.getTag();
                            if (target != null) {
                                MasterCategory data = (MasterCategory) target;
                                openMasterList(data);
                            }
                        }
                    }
                });
                RecyclerView itemList = itemView.findViewById(R.id.itemList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemList.setLayoutManager(linearLayoutManager);
                // Each row's adapter is added to adapters so updateSubscribe can reach its
                // masters.
                MasterCategoryAdapter adapter = new MasterCategoryAdapter(this);
                itemList.setAdapter(adapter);
                adapters.add(adapter);
                adapter.setItems(category.getList());
                mLlContent.addView(itemView);
            }

            View footer = LayoutInflater.from(context).inflate(R.layout.item_master_add_category_footer, null);
            TextView tv_num = footer.findViewById(R.id.tv_num);
            // The count comes from the response, not from the number of masters in the rendered
            // rows.
            tv_num.setText("----已收录" + expertListResponse.getExpertCount() + "位大佬----");
            footer.findViewById(R.id.iv_add).setOnClickListener(this::onAddClick);
            mLlContent.addView(footer);

        }

        void onCategoryClick(View view) {
            Object target = view.getTag();
            if (target != null) {
                MasterCategory category = (MasterCategory) target;
                openMasterList(category);
            }
        }

        void onAddClick(View view) {
            // When isFlagEnabled is false, the count request is skipped and a login dialog is
            // shown instead.
            if(AccountManager.getInstance().isFlagEnabled()){
                MasterRepository.getInstance().getAddTraceCount()
                        .compose(Transformers.withLoadingAndToast(this))
                        .compose(Transformers.withShowData(this))
                        .subscribe(this::onAddResult, Throwable::printStackTrace);
            }else{
                new LoginDialog(getActivity()).show();
            }
        }

        void onAddResult(ApiResponse apiResponse) {
            // A count from 0 through 9 opens the add dialog; a count of 10 or more, or null data,
            // shows a toast instead.
            if (apiResponse.getData() != null && ((AppointCount) apiResponse.getData()).getCount() < 10)
                AddTraceDialog.newInstance("").show(getFragmentManager());
            else {
                showToast("指定人数已达10次，请耐心等待结果，稍后再试");
            }
        }

        /**
         * Opens master/add/list with the id and name extras that AddListActivity reads for its
         * title, its request and its tracking.
         */
        private void openMasterList(MasterCategory category) {
            newToastBuilder("master/add/list")
                    .with("id", category.getId())
                    .with("name", category.getName())
                    .open();
        }
    }
}
