/*
 * Uses ButterKnife to connect TabMineFragment to the views in its layout and to route their clicks
 * to its handler methods. The constructor looks up each view by id under the source view. It
 * stores seven of them in the fragment's fields and attaches a debouncing click listener to eight.
 * It also keeps its own reference to each clicked view so that unbind can detach the listener
 * later. unbind may run only once; afterwards the fragment's view fields are null and none of the
 * eight views calls back into the fragment.
 */
package com.ralnorio.master.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class TabMineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private TabMineFragment target;

    /**
     * References to each view that received a click listener, held so unbind can remove the
     * listeners; the head, share, history and note views are kept only here, with no matching
     * fragment field.
     */
    private View avatarView;
    private View messageView;
    private View collectView;
    private View kefuView;
    private View loginView;
    private View shareView;
    private View historyView;
    private View noteView;

    /**
     * Must run on the UI thread. Each required lookup throws IllegalStateException when its id is
     * absent under source, naming the quoted field or method in the message. castView likewise
     * throws if the view is not of the expected class. Removing or retyping any of these ids in
     * the layout therefore fails here, at bind time.
     */
    @UiThread
    public TabMineFragment_ViewBinding(TabMineFragment target, View source) {
        this.target = target;

        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        View avatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'avatarClick'");
        target.mIvAvatar = Utils.castView(avatar, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = avatar;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // reset, so a quick double tap calls avatarClick once.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.avatarClick();
            }
        });
        View message = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'messageClick'");
        target.mIvMessage = Utils.castView(message, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        messageView = message;
        message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.messageClick();
            }
        });
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mTvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'mTvLoginHint'", TextView.class);
        View clCollect = Utils.findRequiredView(source, R.id.cl_collect, "field 'mClCollect' and method 'onCollectClick'");
        target.mClCollect = Utils.castView(clCollect, R.id.cl_collect, "field 'mClCollect'", CellLayout.class);
        collectView = clCollect;
        clCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCollectClick();
            }
        });
        View clKefu = Utils.findRequiredView(source, R.id.cl_kefu, "field 'mClKefu' and method 'onKefuClick'");
        target.mClKefu = Utils.castView(clKefu, R.id.cl_kefu, "field 'mClKefu'", CellLayout.class);
        kefuView = clKefu;
        clKefu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKefuClick();
            }
        });
        // The head view is bound only for its click, which calls loginClick; it fills no fragment
        // field.
        View head = Utils.findRequiredView(source, R.id.head, "method 'loginClick'");
        loginView = head;
        head.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loginClick();
            }
        });
        View clShare = Utils.findRequiredView(source, R.id.cl_share, "method 'onShareClick'");
        shareView = clShare;
        clShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick();
            }
        });
        View clHistory = Utils.findRequiredView(source, R.id.cl_history, "method 'onHistoryClick'");
        historyView = clHistory;
        clHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHistoryClick();
            }
        });
        View clNote = Utils.findRequiredView(source, R.id.cl_note, "method 'onNoteClick'");
        noteView = clNote;
        clNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNoteClick();
            }
        });
    }

    /**
     * A second call throws, because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TabMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call is stopped by the guard above.
        this.target = null;

        target.mIvArrow = null;
        target.mIvAvatar = null;
        target.mIvMessage = null;
        target.mTvLogin = null;
        target.mTvLoginHint = null;
        target.mClCollect = null;
        target.mClKefu = null;

        // Removing each listener stops a view that outlives this binding from calling a handler on
        // the fragment after its fields are gone.
        avatarView.setOnClickListener(null);
        avatarView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        noteView.setOnClickListener(null);
        noteView = null;
    }
}
