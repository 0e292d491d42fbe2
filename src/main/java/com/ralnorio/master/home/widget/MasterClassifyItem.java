/*
 * Renders one master-category tile. init inflates the layout and binds its views. bind fills in
 * the name, the master count and a joined list of master names. A tap opens the category's list
 * page with its id and name. onMeasure forces the tile to half the screen width minus a fixed gap,
 * so two tiles fit side by side.
 */
package com.ralnorio.master.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.model.MasterCategory;

import java.util.List;

/**
 * 大佬板块
 */
public class MasterClassifyItem extends LinearLayout {

  @BindView(R.id.name) TextView mName;
  @BindView(R.id.info) TextView mInfo;
  @BindView(R.id.count) TextView mCount;

  // 总宽度
  private int screenWidth;
  // 间隔
  private int itemGap;

  private MasterCategory category;

  public MasterClassifyItem(Context context) {
    super(context);
    init(context);
  }

  public MasterClassifyItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MasterClassifyItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    screenWidth = ScreenUtils.getScreenWidth();
    // 30dp converted to pixels for the current screen density.
    itemGap = SizeUtils.dp2px(30);
    // Inflation must come before ButterKnife.bind, because binding looks up views that the
    // inflated layout supplies.
    inflate(context, R.layout.layout_channel_master, this);
    ButterKnife.bind(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // super has already measured the children with the incoming spec; only this view's own width
    // is replaced. Example: a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px, and the
    // measured height is kept.
    setMeasuredDimension((screenWidth - itemGap) / 2, getMeasuredHeight());
  }

  public void bind(MasterCategory category) {
    this.category = category;

    mName.setText(category.getName());
    mCount.setText("共" + category.getDalaoCount() + "位大佬");
    StringBuilder builder = new StringBuilder();
    List<Master> list = category.getList();
    // Joins names with "、": ["A","B","C"] gives "A、B、C", and an empty list leaves the info text
    // empty.
    for (int i = 0; i < list.size(); i++) {
      Master master = list.get(i);
      if (i > 0) {
        builder.append("、");
      }
      builder.append(master.getName());
    }
    mInfo.setText(builder.toString());
  }

  @OnClick(R.id.ll_item)
  public void itemClick() {
    // Does nothing until bind has supplied a category.
    if (EmptyUtils.isNotEmpty(category)) {
      new Navigator.UrlBuilder(getContext())
          .setPath("master/add/list")
          .with("id", category.getId())
          .with("name", category.getName())
          .open();
    }
  }
}
