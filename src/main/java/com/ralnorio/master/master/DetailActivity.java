/*
 * Shows one master's detail page, reached through the "master/detail" route. The fragment pages
 * articles from MasterRepository using the intent extra "id". Each response also refreshes the
 * master, both holders and the activity title. A HeaderHolder sits in the list header and a
 * DetailHolder sits over a floating layout, which slides in with the top-bar title once the header
 * name scrolls out of view. Follow and notification state is mirrored between the two holders and
 * updated from RxBus SubscribeEvent and FollowEvent. The mapping in requestPageAfter uses both
 * holders, so they must exist before the first response arrives.
 */
package com.ralnorio.master.master;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.annotation.Router;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.ui.TopBar;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.adapter.MasterSpeechAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.ListUpdater;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.model.MasterDetailResponse;
import com.ralnorio.master.master.widget.NotificationLayout;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

import java.util.List;

import rx.Observable;

@Router("master/detail")
public class DetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new DetailFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        getTopBar().setDividerVisible(false);
    }

    /**
     * BaseLoadListFragment does the paging; this class supplies the request and adds the header,
     * the floating header and the scroll tracking.
     */
    public static class DetailFragment extends BaseLoadListFragment<Article> {
        @BindView(R.id.detail_float_layout)
        View mDetailFloatLayout;
        @BindView(R.id.follow)
        FollowNumberView follow;

        /**
         * Stays null until a response carries a master; sharing, the event filters and the title
         * logic all check it.
         */
        private Master master;
        private MasterDetailResponse detailData;
        private String expertId;
        private HeaderHolder headerHolder;
        private DetailHolder detailHolder;
        /**
         * Scroll distance in pixels beyond which the header name counts as scrolled away.
         */
        private int headerNameBottom;
        private boolean titleShown;
        /**
         * Running sum of vertical scroll deltas, standing in for the list's scroll position.
         */
        private int scrollOffset = 0;

        @NonNull
        @Override
        protected ItemCollection<Article> createDataProvider() {
            return new MasterSpeechAdapter(this);
        }

        @Override
        protected Observable<List<Article>> requestPageAfter(int page, Article nextPageParam) {
            // Responses with null data are filtered out and emit nothing. For the rest, the map
            // updates state as a side effect and returns the article list, which may be null.
            return MasterRepository.getInstance().getMasterDetail(expertId, nextPageParam).compose(Transformers.withShowData(this))
                    .filter(response -> response.getData() != null)
                    .map(response -> {
                        detailData = (MasterDetailResponse) response.getData();
                        // When a response has no master, the previous master, holder contents and
                        // title stay as they were.
                        if (detailData.getMaster() != null) {
                            master = detailData.getMaster();
                            headerHolder.bind(detailData.getMaster());
                            detailHolder.bind(detailData.getMaster());
                            getActivity().setTitle(detailData.getMaster().getName());
                        }
                        List<Article> rs = detailData.getArticles();
                        if (rs != null) {
                            // Each article is stamped with this page's expertId.
                            for (Article article : rs) {
                                article.setExpertId(expertId);
                            }
                        }
                        return rs;
                    });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_master_detail;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Every page request passes this id.
            expertId = getActivity().getIntent().getStringExtra("id");
            detailHolder = new DetailHolder(mDetailFloatLayout);
            ViewUtils.disableTouch(mDetailFloatLayout);

            // Both start out hidden: the title is pushed down by one top-bar height and the
            // floating layout is pushed up by its own height. The layout-params height is used
            // because the measured height is still zero before layout.
            getTopBar().getTitleTextView().setTranslationY(getTopBar().getTopBarHeight());
            mDetailFloatLayout.setTranslationY(-mDetailFloatLayout.getLayoutParams().height);

            // Share only acts once both master and detailData are loaded; before that a tap does
            // nothing.
            getTopBar().setRightImage(R.drawable.ic_nav_share, this::onShareClick);

            // The filters run before the handlers, so the handlers can assume master is non-null.
            subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class).filter(this::filterSubscribeEvent).subscribe(this::onSubscribeEvent));
            subscribe(RxBus.getInstance().toObservable(FollowEvent.class).filter(this::filterNotificationEvent).subscribe(this::onNotificationEvent));
            ListUpdater.bind(this);
        }

        void onShareClick(View v) {
            if (master != null && detailData != null) {
                new ShareDialog((Activity) context).setUrl(detailData.getExpertShareUrl()).setThumbUrl(master.getAvatar())
                        .setTitle2("推荐关注：大佬 - " + master.getName() + " " + master.getDesc()).setDescription("来自「大佬说精选」").show();
            }
        }

        Boolean filterSubscribeEvent(SubscribeEvent e) {
            // Accepts only events for this master whose subscribed value differs from the local
            // one, so an echo of a change already applied here is dropped.
            return master != null && master.getId().equals(e.sourceId) && master.isSubscribe() != e.subscribed;
        }

        void onSubscribeEvent(SubscribeEvent e) {
            master.setSubscribe(e.subscribed);
            headerHolder.bind(master);
            detailHolder.bind(master);
        }

        Boolean filterNotificationEvent(FollowEvent e) {
            // The event must differ from both the switch and the stored value, otherwise there is
            // nothing to update.
            return master != null && master.getId().equals(e.sourceId) && headerHolder.switchButton.isChecked() != e.followed
                    && master.isNotification() != e.followed;
        }

        void onNotificationEvent(FollowEvent e) {
            // master is updated before the switch, so the checked-change handler fired by
            // setChecked compares against the new value and does not call setPush again.
            master.setIsNotification(String.valueOf(e.followed));
            headerHolder.switchButton.setChecked(e.followed);
        }

        @Override
        public void showContent() {
            super.showContent();
            // The share icon is visible only while content is shown and is hidden when a refresh
            // finishes.
            getTopBar().getRightImageView().setVisibility(View.VISIBLE);
        }

        @Override
        public void finishRefresh() {
            super.finishRefresh();
            getTopBar().getRightImageView().setVisibility(View.GONE);
        }

        @Override
        protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
            super.onRecyclerViewReady(recyclerView);

            // The header is inflated against the list so its layout params resolve, but it is not
            // attached; setHeaderViewLegacy attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.view_master_detail_header, recyclerView, false);
            headerHolder = new HeaderHolder(view);
            recyclerView.setHeaderViewLegacy(view);

            final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
            recyclerView.addItemDecoration(DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {
                @Override
                public boolean shouldSkip(int position, int itemCount) {
                    // No divider is drawn at position 0 or at the last two positions; with
                    // itemCount 10, positions 0, 8 and 9 are skipped.
                    return position == 0 || position == itemCount - 1 || position == itemCount - 2;
                }

                @Override
                public int getStartOffset(int position, int itemCount) {
                    return dividerLeft;
                }

                @Override
                public int getEndOffset(int position, int itemCount) {
                    return dividerLeft;
                }
            }));

            headerNameBottom = getResources().getDimensionPixelSize(R.dimen.master_detail_header_name_bottom);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolls with no items are ignored and are not added to scrollOffset.
                    if (EmptyUtils.isEmpty(getItems())) {
                        return;
                    }

                    // With headerNameBottom 200, scrolls of 120 and then 100 give 220, and the
                    // title shows. A scroll back of 30 gives 190, and the title hides again.
                    scrollOffset += dy;
                    updateTitleState(scrollOffset > headerNameBottom);
                }
            });
        }

        // Once the header name has scrolled away, the title slides into the top bar and the floating header drops in.
        private void updateTitleState(boolean show) {
            // Acts only on a change, so repeated scroll events do not restart the animations.
            if (titleShown != show) {
                titleShown = show;
                TopBar topBar = getTopBar();
                topBar.getTitleTextView().animate().translationY(show ? 0 : topBar.getTopBarHeight()).setDuration(500).start();

                // When a subscribed master's title slides in, the floating layout stays up. Hiding
                // always slides the floating layout away.
                if (!show || master == null || !master.isSubscribe()) {
                    mDetailFloatLayout.animate().translationY(show ? 0 : -mDetailFloatLayout.getHeight()).setDuration(500).start();
                }
            }
        }

        private void hideFloatLayout() {
            // Acts only while the title is shown, which is when the floating layout can be down;
            // it is called after a follow.
            if (titleShown) {
                mDetailFloatLayout.animate().translationY(-mDetailFloatLayout.getHeight()).setDuration(500).start();
            }
        }

        /**
         * The header variant adds the notification switch, whose panel is folded while the master
         * is not subscribed.
         */
        class HeaderHolder extends DetailHolder {

            @BindView(R.id.notification_layout)
            NotificationLayout notificationLayout;
            @BindView(R.id.notification_switch)
            SwitchButton switchButton;

            HeaderHolder(View rootView) {
                super(rootView);
            }

            @OnCheckedChanged(R.id.notification_switch)
            public void onSwitchChange(boolean check) {
                // Here master resolves to the inherited holder field set by bind, not the
                // fragment's field. Only a real difference is stored and sent through setPush, so
                // a programmatic setChecked to the current value does nothing.
                if (master.isNotification() != check) {
                    master.setIsNotification(String.valueOf(check));
                    MasterRepository.getInstance().setPush(master, check);
                }
            }

            @Override
            public void bind(Master master) {
                super.bind(master);
                notificationLayout.setFolded(!master.isSubscribe());
                switchButton.setChecked(master.isNotification());
            }
        }

        /**
         * ButterKnife.bind in the constructor uses the generated binding for this holder type to
         * fill the annotated fields.
         */
        class DetailHolder {
            View rootView;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.desc)
            TextView desc;
            @BindView(R.id.follow)
            FollowNumberView follow;
            @BindView(R.id.number)
            TextView number;
            @BindView(R.id.follow_btn)
            FollowButton followBtn;
            Master master;

            DetailHolder(View rootView) {
                this.rootView = rootView;
                ButterKnife.bind(this, rootView);
            }

            public void bind(Master master) {
                this.master = master;

                // Glide is tied to this fragment and shows the placeholder until the avatar loads.
                Glide.with(DetailFragment.this).load(master.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.ic_preload_photo))
                        .into(avatar);
                name.setText(master.getName());
                desc.setText(master.getDesc());
                follow.setNumber(master.getSubscribeCount());
                number.setText(master.getArticleCountString() + "篇言论");
                followBtn.setFollowed(master.isSubscribe());
            }

            @OnClick(R.id.follow_btn)
            void onFollowClick(FollowButton followButton) {
                // The clicked button already holds the new state. That state is copied to the
                // master, to both holders' counts and buttons, and to the repository, whichever
                // holder was tapped.
                headerHolder.notificationLayout.setVisible(followButton.isFollowed());
                master.setSubscribe(followButton.isFollowed());
                if (followButton.isFollowed()) {
                    headerHolder.follow.increment();
                    detailHolder.follow.increment();
                    MasterRepository.getInstance().subscribeMaster(master);

                    // Following slides the floating layout away, matching the rule in
                    // updateTitleState.
                    hideFloatLayout();
                } else {
                    headerHolder.follow.decrement();
                    detailHolder.follow.decrement();
                    MasterRepository.getInstance().unsubscribeMaster(master);
                }
                headerHolder.followBtn.setFollowed(followButton.isFollowed());
                detailHolder.followBtn.setFollowed(followButton.isFollowed());

                // Resyncs the switch. If this changes it, onSwitchChange fires, finds the values
                // equal and skips setPush.
                headerHolder.switchButton.setChecked(master.isNotification());
            }
        }
    }
}
