package com.ralnorio.master.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.home.ImageActivity;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.user.event.AvatarChangedEvent;
import com.ralnorio.master.user.model2.UserEvent;
import com.ralnorio.share.ShareData;
import com.ralnorio.master.user.api.VocationApi;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.widget.ImageLoader;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的界面
 */
public class TabMineFragment extends BaseFragment {
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_login_hint)
    TextView mTvLoginHint;
    @BindView(R.id.cl_collect)
    CellLayout mClCollect;
    @BindView(R.id.cl_kefu)
    CellLayout mClKefu;

    /**
     * Holds the last profile shown; null means no profile has been shown yet, and the collect,
     * history, kefu and note clicks treat null like a logged-out user.
     */
    private UserInfo userInfo;  // 用户信息

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 当用户昵称改变时 通知刷新用户信息
        subscribe(RxBus.getInstance().toObservable(UserEvent.class).subscribe(event -> {
            loadUserInfo();
        }));

        // 当用户头像改变时 更新头像
        subscribe(RxBus.getInstance().toObservable(AvatarChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The size must stay at 84dp, the same as in showUserInfo, so both paths load
                    // the avatar at the same circle size.
                    ImageLoader.with(getActivity())
                            .load(event.getAvatarUrl())
                            .size(ConvertUtils.dp2px(84))
                            .circle().into(mIvAvatar);
                }));

        // 设置 七鱼未读消息变化的 监听
        Unicorn.addUnreadCountChangeListener((count) -> {
            mClKefu.getContentIconView()
                    .setImageResource(count > 0 ? R.drawable.shape_circle_red : R.drawable.shape_transparent);
        }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick(R.id.iv_message)
    public void messageClick() {
        showTip("user/message");
    }

    /**
     * Logged-in users open their profile page; otherwise the same header tap shows the login
     * dialog.
     */
    @OnClick(R.id.head)
    public void loginClick() {
        if (AccountManager.getInstance().isFlagEnabled()) {
            showTip("user/info");
        } else {
            new LoginDialog(getActivity()).show();
        }
    }

    @OnClick(R.id.iv_avatar)
    public void avatarClick() {
        if (!AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity()).show();
        } else {
            // Does nothing when the profile or its avatar URL is empty. ImageActivity receives an
            // array with exactly one URL.
            if (userInfo != null && EmptyUtils.isNotEmpty(userInfo.getAvatarUrl())) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("imageArray", new String[]{userInfo.getAvatarUrl()});
                startActivity(intent);
            }
        }
    }

    /**
     * 收藏
     */
    @OnClick(R.id.cl_collect)
    public void onCollectClick() {
        if (userInfo == null || !AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity()).show();
            return;
        }
        newToastBuilder("user/collect").open();
    }

    /**
     * 分享
     */
    @OnClick(R.id.cl_share)
    public void onShareClick() {
        // Share works without login: the dialog opens even with no profile, just without share
        // data.
        ShareDialog dialog = new ShareDialog(getActivity());
        if (userInfo != null) {
            ShareData share = userInfo.getShareData();
            dialog.setUrl(share.url).setTitle2(share.title).setDescription(share.description).setThumbUrl(share.imageUrl);
        }
        dialog.show();
    }

    /**
     * 浏览历史
     */
    @OnClick(R.id.cl_history)
    public void onHistoryClick() {
        if (userInfo == null || !AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity()).show();
            return;
        }
        newToastBuilder("user/history").open();
    }

    /**
     * 客服
     */
    @OnClick(R.id.cl_kefu)
    public void onKefuClick() {
        if (userInfo == null || !AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity()).show();
            return;
        }
        newToastBuilder("user/kefu").open();
    }

    /**
     * 笔记
     */
    @OnClick(R.id.cl_note)
    public void onNoteClick() {
        if (userInfo == null || !AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity()).show();
            return;
        }

        newToastBuilder("note/list").open();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide don't get onResume, so the profile is reloaded here when
        // the tab becomes visible again.
        if (!hidden)
            loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // The cached profile is shown at once so the header isn't blank while the request runs.
        // The network result then overwrites both the cache and the view.
        UserInfo cachedUserInfo = AccountManager.getInstance().getCachedUserInfo();
        showUserInfo(cachedUserInfo);
        subscribe(VocationApi.getInstance().getUserInfo()
                .compose(Transformers.observeOnMain())
                .subscribe((response) -> {
                    UserInfo data = response.getData();
                    AccountManager.getInstance().saveUserInfo(data);
                    showUserInfo(data);
                }, Throwable::printStackTrace)
        );
    }

    /**
     * Stores data as userInfo before the null check, so passing null clears it. The views keep
     * whatever they showed last, since nothing is redrawn for null.
     */
    private void showUserInfo(UserInfo data) {
        userInfo = data;
        if (userInfo == null) return;
        // Login state comes from AccountManager, not from data. A cached profile can therefore still
        // be drawn in the logged-out style, with the "立即登录" prompt and "0篇".
        boolean isLogin = AccountManager.getInstance().isFlagEnabled();
        mIvArrow.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvLogin.setText(isLogin ? data.getNickname() : "立即登录");
        mTvLogin.setTextColor(isLogin ? ContextCompat.getColor(getActivity(), R.color.color_222222) : ContextCompat.getColor(getActivity(), R.color.text_yellow));
        mTvLoginHint.setText(isLogin ? "追踪大佬的最新文章和言论" : "解锁收藏等功能，保存个人数据");

        mClCollect.getContentView().setText(isLogin ? data.getArticleCount() + "篇" : "0篇");
        mIvMessage.setImageResource(data.hasNewMessage() ? R.mipmap.ic_mine_massage_have : R.mipmap.ic_mine_massage);
        ImageLoader.with(getActivity())
                .load(data.getAvatarUrl())
                .placeholder(R.mipmap.ic_photo_login)
                .size(ConvertUtils.dp2px(84))
                .circle().into(mIvAvatar);

        // The unread count is read here as well as in the listener, so the red dot is correct
        // after each reload even if no change event arrives.
        mClKefu.getContentIconView()
                .setImageResource(Unicorn.getUnreadCount() > 0 ? R.drawable.shape_circle_red : R.drawable.shape_transparent);
    }

}
