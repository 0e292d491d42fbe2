/*
 * Home tab with two pages, speech and theme fragments, shown in a ViewPager through a
 * SlidingTabLayout. It also drives a customer-service reply bar from the Unicorn unread count: the
 * fragment registers as the unread listener in onViewCreated and unregisters in onDestroyView.
 * Refresh events on the RxBus reload whichever page is current, and hidden-state changes are
 * passed on to the child fragments.
 */
package com.ralnorio.master.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.home.event.IntBox;
import com.ralnorio.master.home.widget.KefuReplyLayout;
import com.ralnorio.master.home.SpeechFragment;
import com.ralnorio.master.theme.fragment.ThemeFragment;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragment extends BaseFragment implements UnreadCountChangeListener {


    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.reply_coordinator)
    KefuReplyLayout mReplyCoordinatorLayout;

    private SpeechFragment speechFragment;
    private ThemeFragment themeFragment;

    private ArrayList<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children re-created after a restore are reused so the pager gets no duplicates. Speech
        // is inserted at index 0 and theme is appended, matching the tab title order.
        fragments = new ArrayList<>();
        List<Fragment> list = getChildFragmentManager().getFragments();
        if(!EmptyUtils.isEmpty(list)) {
            for(Fragment fragment : list) {
                if(fragment instanceof SpeechFragment) {
                    speechFragment = (SpeechFragment) fragment;
                    fragments.add(0, fragment);
                } else if(fragment instanceof ThemeFragment) {
                    themeFragment = (ThemeFragment) fragment;
                    fragments.add(fragment);
                }
            }
        }

        // Missing pages are created and placed at the same positions as restored ones would be.
        if(speechFragment == null) {
            speechFragment = new SpeechFragment();
            fragments.add(0, speechFragment);
        }

        if(themeFragment == null) {
            themeFragment = new ThemeFragment();
            fragments.add(themeFragment);
        }

        mTabLayout.setViewPager(mViewPager, new String[]{"言论", "主题"}, getChildFragmentManager(), fragments);
        // true registers the listener; onDestroyView makes the same call with false to remove it.
        Unicorn.addUnreadCountChangeListener(this, true);
        // Applies the current count at once, so messages that arrived before registration show up
        // too.
        onUnreadCountChange(Unicorn.getUnreadCount());

        //收到刷新事件时刷新当前页签
        subscribe(RxBus.getInstance().toObservable(IntBox.class).subscribe(event -> {
            // Index 0 is the speech page and any other index is the theme page, per the fragments
            // list order.
            if(mViewPager.getCurrentItem() == 0) {
                speechFragment.reload();
            } else {
                themeFragment.reload();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unicorn.addUnreadCountChangeListener(this, false);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        showTip("master/search");
    }

    @OnClick(R.id.reply_coordinator)
    public void onKefuClick() {
        showTip("user/kefu");
        // With the hint turned off, later replies show their own content instead of the swipe
        // hint.
        ChatPreferences.getInstance().setSwipeHintEnabled(false);
    }

    @Override
    public void onUnreadCountChange(int count) {
        // A count of zero or less hides the bar. Otherwise the bar shows the last message's text,
        // replaced by fixed texts for audio, image and video, and by the swipe hint while that
        // hint is enabled. A null last message leaves the bar unchanged.
        if(count > 0) {
            UnicornMessage message = Unicorn.queryLastMessage();
            if(message != null) {
                String content = message.getContent();
                if(MsgTypeEnum.audio == message.getMsgType()) {
                    content = "收到一条语音";
                } else if(MsgTypeEnum.image == message.getMsgType()) {
                    content = "收到一张图片";
                } else if(MsgTypeEnum.video == message.getMsgType()) {
                    content = "收到一段视频";
                }

                if(ChatPreferences.getInstance().isSwipeHintEnabled()) {
                    content = "左滑可以让我消失哦";
                }

                mReplyCoordinatorLayout.showReply(content);
            }
        } else {
            mReplyCoordinatorLayout.hide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The pages learn of the parent's hidden change only through this loop.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            //通知子Fragment隐藏状态变化
            f.onHiddenChanged(hidden);
        }
    }
}
