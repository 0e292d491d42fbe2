/*
 * Vertical list item that shows one Master's avatar, name, description, follower count and follow
 * button, and reacts to taps. Every constructor runs initView, which inflates the layout and binds
 * the fields. bindMaster then fills the views and stores the Master that the click handlers use. A
 * follow tap updates the shown count locally and asks MasterRepository to subscribe or
 * unsubscribe. A tap on the avatar, name or description opens the expert's detail route.
 */
package com.ralnorio.master.master.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class CategoryItemView extends LinearLayout {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.follow)
    FollowNumberView follow;
    @BindView(R.id.follow_btn)
    FollowButton followBtn;
    /**
     * Set only by bindMaster; until then it is null and both click handlers return without acting.
     */
    private Master master;

    public CategoryItemView(Context context) {
        super(context);
        initView();
    }

    public CategoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflation must come before ButterKnife.bind, because the bound fields are looked up
        // among the views this inflate adds.
        View.inflate(getContext(), R.layout.view_master_category_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The argument must be non-null, because its getters are called right away; a new Master
     * replaces the one the click handlers use.
     */
    public void bindMaster(Master master) {
        this.master = master;
        Glide.with(avatar.getContext())
                .load(this.master.getAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo))
                .into(avatar);
        name.setText(this.master.getName());
        desc.setText(this.master.getDesc());
        follow.setNumber(this.master.getSubscribeCount());
        followBtn.setFollowed(this.master.isSubscribe());
    }

    @OnClick(R.id.follow_btn)
    public void onFollowClick(FollowButton button) {
        if (master == null) {
            return;
        }
        // When the button reports followed, a NotificationDialog is shown and the count rises by
        // one. The button's context must be an Activity for the cast, and dismissing the dialog
        // calls button.refresh().
        if (button.isFollowed()) {
            new NotificationDialog((Activity) button.getContext(), master)
                    .withOnDismissListener(dialog -> button.refresh())
                    .show();
            follow.increment();
            MasterRepository.getInstance().subscribeMaster(master);
        } else {
            follow.decrement();
            MasterRepository.getInstance().unsubscribeMaster(master);
        }
    }

    @OnClick({R.id.avatar, R.id.desc, R.id.name})
    public void onAvatarClick() {
        // Routing needs a BaseActivity context; in any other context the tap is ignored.
        if (master != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).route("master/detail")
                    .with("id", master.getId())
                    .open();
        }
    }

}
