/*
 * Butter Knife binding for UserInfoActivity. The constructor finds each view by id in the source
 * view, casts it, and stores it in the activity's package-visible fields. The clickable cells also
 * get debouncing listeners that call the matching handler: photoClick, nameClick, sexClick,
 * birthdayClick, professionClick or industryClick. The clickable views are kept here so unbind can
 * detach them. unbind clears the fields and listeners, and may be called once.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The views without handlers
   * need no such field.
   */
  private View rlPhotoView;

  private View nameView;

  private View sexView;

  private View birthdayView;

  private View professionView;

  private View industryView;

  /**
   * Binds against the window's decor view, so the layout must already be set. findRequiredView
   * throws when an id is missing.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown if rl_photo is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto' and method 'photoClick'");
    target.mRlPhoto = Utils.castView(view, R.id.rl_photo, "field 'mRlPhoto'", RelativeLayout.class);
    rlPhotoView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls photoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoClick();
      }
    });
    // The avatar image has no click handler, so it is looked up and cast in one step and not kept
    // for unbind.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'nameClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", CellLayout.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'sexClick'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", CellLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'birthdayClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", CellLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession' and method 'professionClick'");
    target.mTvProfession = Utils.castView(view, R.id.tv_profession, "field 'mTvProfession'", CellLayout.class);
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.professionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry' and method 'industryClick'");
    target.mTvIndustry = Utils.castView(view, R.id.tv_industry, "field 'mTvIndustry'", CellLayout.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.industryClick();
      }
    });
    target.mIvPercent = Utils.findRequiredViewAsType(source, R.id.iv_percent, "field 'mIvPercent'", ImageView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  /**
   * Clears the activity's view fields and detaches every click listener, so neither side keeps the
   * other alive. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPhoto = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvProfession = null;
    target.mTvIndustry = null;
    target.mIvPercent = null;
    target.mTvPercent = null;

    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    professionView.setOnClickListener(null);
    professionView = null;
    industryView.setOnClickListener(null);
    industryView = null;
  }
}
