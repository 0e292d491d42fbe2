/*
 * A drop-down sort menu that slides a white column of tabs down from the top over a 40% black
 * mask. setItems builds the tabs and sums their heights into contentHeight, the slide distance for
 * show and hide, so items must be set before showing. A tab click selects it, tells the listener
 * its index and closes the menu; a mask click only closes it. The view starts GONE.
 */
package com.ralnorio.master.master.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.master.R;

import java.util.ArrayList;
import java.util.List;

public class MasterSortView extends FrameLayout {

    public static final int ANIMATION_DURATION = 300;
    private View maskView;
    private LinearLayout contentLayout;

    /**
     * Sum of the tabs' 45dp heights from createTabView, used as the slide distance; reset to 0 by
     * setItems.
     */
    private int contentHeight;
    private List<View> tabViews = new ArrayList<>();

    private OnSelectedListener selectedListener;

    public MasterSortView(@NonNull Context context) {
        this(context, null);
    }

    public MasterSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskView = new View(context);
        // 255 * 40 / 100 is 102 in integer math, about 40% opacity black.
        maskView.setBackgroundColor(Color.argb(255 * 40 / 100, 0, 0, 0));
        maskView.setOnClickListener(this::onMaskClick);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);

        // Mask fills the view (-1 is MATCH_PARENT); the content column is full width, wraps its
        // height (-2) and, added last, draws above the mask.
        addView(maskView, new FrameLayout.LayoutParams(-1, -1));
        addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));

        setVisibility(View.GONE);
    }

    final void onMaskClick(View view) {
        hide();
    }

    /**
     * Clears old tabs and the height total before rebuilding, so calling it again replaces rather
     * than appends. With three items, contentHeight ends at three times 45dp in pixels.
     */
    public void setItems(String... items) {
        contentLayout.removeAllViews();
        tabViews.clear();
        contentHeight = 0;
        for (String item : items) {
            addTab(item);
        }
    }

    private void addTab(String title) {
        View tabView = createTabView(title);
        tabViews.add(tabView);
        // A divider goes before every tab except the first, so n items give n-1 dividers.
        if (tabViews.size() > 1) {
            contentLayout.addView(createDivider());
        }
        contentLayout.addView(tabView);
    }

    /**
     * Sets selected state only; the listener is not called.
     */
    public void setSelected(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(index == i);
        }
    }

    /**
     * Selection is matched by view identity; the listener gets the position of the clicked tab in
     * tabViews, which equals its item index in setItems.
     */
    private void setSelectedInternal(View selectedView) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            tabView.setSelected(selectedView == tabView);
            if (selectedView == tabView && selectedListener != null) {
                selectedListener.onSelected(i);
            }
        }
    }

    private View createDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, SizeUtils.dp2px(0.5f));
        layoutParams.leftMargin = layoutParams.rightMargin = SizeUtils.dp2px(15);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View createTabView(String label) {
        RelativeLayout container = new RelativeLayout(getContext());
        container.setOnClickListener(this::onTabClick);
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColorStateList(R.color.slt_color_tab_item));
        textView.setText(label);
        // The id lets the icon's RIGHT_OF rule place it 4dp after the centred text.
        textView.setId(R.id.textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        container.addView(textView, layoutParams);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.slt_master_sort_item);
        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(14), SizeUtils.dp2px(14));
        imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        imageViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.textView);
        imageViewLayoutParams.leftMargin = SizeUtils.dp2px(4);
        container.addView(imageView, imageViewLayoutParams);

        int contentHeight = SizeUtils.dp2px(45);
        this.contentHeight += contentHeight;
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, contentHeight));
        return container;
    }

    final void onTabClick(View view) {
        setSelectedInternal(view);
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
        contentLayout.setTranslationY(-contentHeight);
        // setListener(null) drops the GONE-on-end listener that hide leaves on the same animator;
        // without it the menu would vanish when this slide-in finishes.
        contentLayout.animate().translationY(0).setDuration(ANIMATION_DURATION).setListener(null).start();
        maskView.setAlpha(0);
        maskView.animate().alpha(1).setDuration(ANIMATION_DURATION).start();
    }

    public void toggle() {
        // Any visibility other than VISIBLE leads to the opening branch. While a hide is still
        // animating the view is VISIBLE, so toggle hides again rather than reopening.
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            if ((Object) this instanceof Dialog) {
                VdsAgent.showDialog((Dialog) (Object) this);
            } else {

                show();
            }

        }
    }

    public void hide() {
        // Slides the content up by its own height and sets GONE only when the animation ends, so
        // the view stays VISIBLE until then.
        contentLayout.animate().translationY(-contentHeight).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        }).start();
        maskView.animate().alpha(0).setDuration(ANIMATION_DURATION).start();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int index);
    }
}
