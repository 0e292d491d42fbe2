/*
 * Shows one theme. A routed activity hosts a DetailFragment whose list has a header (theme name,
 * description, follow button, notification switch) above pages of theme feed items. Each page
 * response is stored, passed to the activity for sharing, and used to rebind the header, which
 * also sets the activity's title and tinted background image. Scrolling fades in the top bar,
 * status bar, line and title over maxScroll pixels while sliding the avatar up, and pulling to
 * refresh scales the avatar. Bus events keep the header in step with follow and notification
 * changes.
 */
package com.ralnorio.master.theme;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.util.ColorUtils;
import com.ralnorio.base.util.glide.ColorOverlayTransformation;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.event.EventRegistry;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.widget.NotificationLayout;
import com.ralnorio.master.theme.adapter.ThemeSpeechAdapter;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.theme.model.ThemeDetailInfo;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

import rx.Observable;

/**
 * The fragment reads the "id" and "type" extras of the intent that opens this route.
 */
@Router("theme/detail")
public class ThemeDetailActivity extends SingleFragmentActivity {

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.iv_share) ImageView mIvShare;
    @BindView(R.id.rl_top_title) RelativeLayout mRlTopTitle;
    @BindView(R.id.line) View mTopLine;
    @BindView(R.id.tv_title) TextView mTvTitle;

    /**
     * Null until the fragment's first page arrives; shareClick does nothing until then.
     */
    private ThemeDetailInfo detail;

    @Override protected Fragment createFragment() {
        return new DetailFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_theme_detail;
    }

    @Override public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override protected void initViews() {
        super.initViews();
        // The base top bar is hidden and the status bar alpha set to 0 so the avatar image shows
        // behind it; mRlTopTitle serves as the title bar instead.
        getTopBar().hide();
        BarUtils.setStatusBarAlpha(this, 0, false);
        // From KitKat on, the title bar gets a top margin equal to the status bar height so the
        // status bar does not cover its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.addMarginTopEqualStatusBarHeight(mRlTopTitle);
        }
    }

    @OnClick(R.id.iv_back) public void backClick() {
        activity.finish();
    }

    @OnClick(R.id.iv_share) public void shareClick() {
        // Sharing needs both the loaded detail and its theme; the share URL comes from the detail
        // and the thumbnail from the theme's avatar URL.
        if (detail != null && detail.getTheme() != null) {
            Theme theme = detail.getTheme();
            new ShareDialog(activity).setUrl(detail.getThemeShareUrl())
                    .setThumbUrl(theme.getAvatarUrl())
                    .setTitle2("推荐关注：主题-" + theme.getName())
                    .setDescription("来自「每日好文」")
                    .show();
        }
    }

    public ImageView getIvBack() {
        return mIvBack;
    }

    public ImageView getIvShare() {
        return mIvShare;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public View getRlTopTitle() {
        return mRlTopTitle;
    }

    public View getTopLine() {
        return mTopLine;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**
     * Sets the title text and loads the image into the large avatar view with a placeholder and a
     * dark colour overlay; DetailHolder.bind calls this each time the header is bound.
     */
    public void showHeader(String avatarUrl, String title) {
        mTvTitle.setText(title);
        ImageLoader.with(activity).load(avatarUrl).placeholder(R.mipmap.ic_preload_theme_head).transforms(new ColorOverlayTransformation(Color.parseColor("#85000000"))).into(avatar);
    }

    /**
     * Called by the fragment after each page response, so shareClick uses the latest detail.
     */
    public void setDetail(ThemeDetailInfo detail) {
        this.detail = detail;
    }

    /**
     * 主题详情列表（HeaderView是详情）
     */
    public static class DetailFragment extends BaseLoadListFragment<Theme> {
        @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
        private String themeId;
        /**
         * Latest response; it is passed back to the API for pages after the first and is read by
         * isLastPage.
         */
        private ThemeDetailInfo detail;
        private HeaderHolder headerHolder;
        /**
         * Theme shown in the header; both bus handlers compare events against it and ignore them
         * while it is null.
         */
        private Theme theme;
        /**
         * Set in onViewCreated; the scroll, pull and lifecycle callbacks reach the activity's
         * views through it.
         */
        ThemeDetailActivity activity;

        /**
         * The "type" extra; "1" hides the follow controls in the header.
         */
        private String feedType;

        @Override @NonNull protected ItemCollection<Theme> createDataProvider() {
            return new ThemeSpeechAdapter(this);
        }

        /**
         * Page 1 sends null instead of the previous detail, so a refresh starts without earlier
         * state; later pages send the last response. Responses with null data are filtered out and
         * emit no list. Each response that is kept replaces detail, goes to the activity and, when
         * it has a theme, rebinds the header, whose holder must already exist from
         * onRecyclerViewReady. The returned list is the response's theme feed.
         */
        @Override protected Observable<List<Theme>> requestPageAfter(int page, Theme last) {

            return MasterApi2.getInstance()
                    .getThemeDetail(themeId, page == 1 ? null : detail)
                    .compose(Transformers.observeOnMain())
                    .filter(info -> info.getData() != null)
                    .map(info -> {
                        detail = info.getData();
                        if (activity != null) {
                            activity.setDetail(detail);
                            if (EmptyUtils.isNotEmpty(detail.getTheme())) {
                                // Assigning theme here is what lets the two bus handlers act.
                                headerHolder.bind(theme = detail.getTheme());
                            }
                        }
                        return detail.getThemeFeed();
                    });
        }

        @Override public boolean isLastPage() {
            // Once any page has loaded, the response's last-page flag decides; before that, the
            // base class decides.
            return detail != null ? detail.isLastPage() : super.isLastPage();
        }

        @Override protected int getLayoutId() {
            return R.layout.fragment_theme_detail;
        }

        @Override protected boolean shouldLoadOnResume() {
            // Returns false so the list is not reloaded on each resume.
            return false;
        }

        @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            activity = (ThemeDetailActivity) getActivity();
            String schemeUrl = getActivity().getIntent().getStringExtra("id");
            themeId = schemeUrl;
            feedType = getActivity().getIntent().getStringExtra("type");

            //-------------------------- 各种事件 --------------------------------

            //关注状态 改变
            subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class).filter(event -> theme != null && theme.getId().equals(event.sourceId) && theme.isSubscribe() != event.subscribed).subscribe(event -> {
                // Runs only for the shown theme, and only when the event's subscribed state
                // differs from it, so an event repeating the current state changes nothing.
                theme.setSubscribe(event.subscribed);
                headerHolder.bind(theme);
            }));

            //通知消息 状态 改变
            subscribe(RxBus.getInstance().toObservable(FollowEvent.class).filter(event -> theme != null && theme.getId().equals(event.sourceId) && headerHolder.switchButton.isChecked() != event.followed && theme.isNotification() != event.followed).subscribe(event -> {
                // Runs only when both the switch and the stored flag differ from the event's
                // value. The flag is set before the switch, and after bind item and theme are the
                // same object. So if setChecked fires the switch listener, onSwitchChange sees
                // matching values and sends no request.
                theme.setIsNotification(String.valueOf(event.followed));
                headerHolder.switchButton.setChecked(event.followed);
            }));

            // Also registers the fragment with EventRegistry.
            EventRegistry.register(this);

            mRefreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
                @Override public void onHeaderPulling(RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int extendHeight) {
                    com.elvishew.xlog.XLog.e("onHeaderPulling --- percent : " + percent + "  offset： " + offset);
                    // Pull progress scales the avatar: a percent of 0.5 gives a scale of 1.5, and
                    // the release callback follows percent in the same way.
                    activity.getAvatar().setScaleX(1 + percent);
                    activity.getAvatar().setScaleY(1 + percent);
                }

                @Override public void onHeaderReleasing(RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int extendHeight) {
                    com.elvishew.xlog.XLog.e("onHeaderReleasing --- percent : " + percent + "  offset： " + offset);
                    activity.getAvatar().setScaleX(1 + percent);
                    activity.getAvatar().setScaleY(1 + percent);

                }
            });
        }

        @Override public void onLazyLoad() {
            super.onLazyLoad();
            // The back icon is tinted white when the page loads and gray on pause.
            activity.getIvBack().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        @Override public void onPause() {
            super.onPause();
            activity.getIvBack().setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_6d6d6d), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        @Override protected void onRecyclerViewReady(SuperRecyclerView listView) {
            super.onRecyclerViewReady(listView);
            // The header is inflated against the list without being attached and then handed to
            // setHeaderView; headerHolder is created here, before any page binds it.
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_theme_detail_header, listView, false);
            headerHolder = new HeaderHolder(headerView);
            listView.setHeaderView(headerView);
            int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
            listView.addItemDecoration(DividerDecoration.create(getActivity(), new DividerDecoration.DecorationCallback() {
                @Override public boolean shouldSkip(int position, int childCount) {
                    // No divider is drawn at position 0 or at the last two positions.
                    return position == 0 || position == childCount - 1 || position == childCount - 2;
                }

                @Override public int getStartOffset(int position, int childCount) {
                    return dividerLeft;
                }

                @Override public int getEndOffset(int position, int childCount) {
                    return dividerLeft;
                }
            }));

            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // The colours are masked to their RGB bits so the scroll code can put its own
                // alpha in the top byte; gray keeps its alpha.
                private int white = ContextCompat.getColor(getActivity(), android.R.color.white) & 0x00ffffff;
                private int gray = ContextCompat.getColor(getActivity(), R.color.color_6d6d6d);
                private int background = ContextCompat.getColor(getActivity(), R.color.color_f6f6f6) & 0x00ffffff;
                private int titleColor = ContextCompat.getColor(getActivity(), R.color.color_222222) & 0x00ffffff;

                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // With no items, the offset does not build up and nothing fades.
                    if (EmptyUtils.isEmpty(getItems())) {
                        return;
                    }

                    // Alpha is clampedScroll * 255 / maxScroll, shifted into the top byte. For
                    // example, if maxScroll is 540 px, a 270 px scroll gives 127 (about half
                    // opacity), and any scroll past 540 stays at 255. The same alpha is applied to
                    // the title bar, status bar, line and title text.
                    scrollOffset += dy;
                    clampedScroll = scrollOffset > maxScroll ? maxScroll : scrollOffset; // 当前滑动距离  大于  最大滑动距离 则 取最大滑动距离
                    activity.getRlTopTitle().setBackgroundColor(((clampedScroll * 255 / maxScroll) << 24) | white);
                    BarUtils.setStatusBarColor(getActivity(), ((clampedScroll * 255 / maxScroll) << 24) | white, 0);
                    activity.getTopLine().setBackgroundColor(((clampedScroll * 255 / maxScroll) << 24) | background);
                    activity.getTvTitle().setTextColor(((clampedScroll * 255 / maxScroll) << 24) | titleColor);
                    // Uses the unclamped offset so the image keeps moving with the list after the
                    // fade has finished.
                    activity.getAvatar().setTranslationY(-scrollOffset); // 滑动背景头图 大背景
                    // The icons' tint starts from opaque white: white without its alpha would hide them.
                    activity.getIvBack().setColorFilter(ColorUtils.evaluateColor((float) clampedScroll / maxScroll, white | 0xff000000, gray), android.graphics.PorterDuff.Mode.SRC_IN); // 颜色渐变
                    activity.getIvShare().setColorFilter(ColorUtils.evaluateColor((float) clampedScroll / maxScroll, white | 0xff000000, gray), android.graphics.PorterDuff.Mode.SRC_IN);

                    // Dark status bar icons once the bar is fully opaque, light ones otherwise.
                    if (clampedScroll >= maxScroll) {
                        ColorUtils.setStatusBarDarkFont(getActivity(), true);
                    } else {
                        ColorUtils.setStatusBarDarkFont(getActivity(), false);
                    }
                }
            });
        }

        /**
         * Header variant of DetailHolder that adds the notification layout and the switch.
         */
        class HeaderHolder extends DetailHolder {
            @BindView(R.id.notification_layout) NotificationLayout notificationLayout;
            @BindView(R.id.notification_switch) SwitchButton switchButton;

            HeaderHolder(View itemView) {
                super(itemView);
            }

            @OnCheckedChanged(R.id.notification_switch)
            public void onSwitchChange(boolean isChecked) {
                // Sends a request only when the switch differs from the theme's flag, so a
                // setChecked from bind or from the bus handler, which already match the flag,
                // sends none.
                if (item.isNotification() != isChecked) {
                    item.setIsNotification(String.valueOf(isChecked));
                    MasterApi2.getInstance().setThemeNotification(item, isChecked);
                }
            }

            @Override public void bind(Theme item) {
                super.bind(item);
                // For feed type "1" the follow button is hidden and the notification layout stays
                // folded; otherwise the layout folds when the theme is not subscribed, and the
                // switch shows the theme's notification flag.
                if (StringUtils.equals(DetailFragment.this.feedType, "1")) {
                    followBtn.setVisibility(View.GONE);
                    // 是否折叠，false：展开，true：折叠
                    notificationLayout.setFolded(true);
                } else {
                    // 是否折叠，false：展开，true：折叠
                    notificationLayout.setFolded(!item.isSubscribe());
                    switchButton.setChecked(item.isNotification());
                }
            }
        }

        /**
         * scrollOffset capped at maxScroll; it drives the alpha and the icon tint.
         */
        private int clampedScroll = 0; // 当前滑动距离
        /**
         * Fade distance, 180 dp converted to pixels once when the fragment is created.
         */
        private int maxScroll = SizeUtils.dp2px(180); // 滑动最大距离
        /**
         * Sum of every dy since the list appeared; never capped.
         */
        private int scrollOffset = 0;

        /**
         * Binds the theme's name, description and follow button; item holds the bound theme and
         * must be set by bind before any click.
         */
        class DetailHolder {
            @BindView(R.id.name) TextView name;
            @BindView(R.id.desc) TextView desc;
            @BindView(R.id.follow_btn) FollowButton followBtn;

            View itemView;

            Theme item;

            DetailHolder(View view) {
                itemView = view;
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.follow_btn)
            void onFollowClick(FollowButton button) {
                // Reads the follow button's state at the time of the click. The notification
                // layout is shown when followed, the theme's subscribed flag is updated and the
                // matching subscribe or unsubscribe call is sent. The header's follow button and
                // switch are then brought in line with the item.
                headerHolder.notificationLayout.setVisible(button.isFollowed());
                item.setSubscribe(button.isFollowed());
                if (button.isFollowed()) {
                    MasterApi2.getInstance().subscribeTheme(item);
                } else {
                    MasterApi2.getInstance().unsubscribeTheme(item);
                }
                headerHolder.followBtn.setFollowed(button.isFollowed());
                headerHolder.switchButton.setChecked(item.isNotification());
            }

            public void bind(Theme item) {
                this.item = item;
                // Each bind also updates the activity's title and background image.
                activity.showHeader(item.getThemeBackImg(), item.getName());

                name.setText(this.item.getName());
                desc.setText(this.item.getContent());
                followBtn.setFollowed(this.item.isSubscribe());
            }
        }
    }
}
