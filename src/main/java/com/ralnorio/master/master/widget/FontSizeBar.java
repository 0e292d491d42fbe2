/*
 * A horizontal row of equal-width text tabs, one per label, for choosing a font size by index. A
 * tab click marks it selected via setSelected and then reports its index to the listener from
 * setOnSelectedListener; callers may call setSelected directly to show a choice without a
 * callback.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnorio.master.R;

public class FontSizeBar extends LinearLayout {
    String[] labels = new String[]{"较小", "小", "标准", "大", "较大"};

    private OnSelectedListener selectedListener;

    public FontSizeBar(Context context) {
        this(context, null);
    }

    public FontSizeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            final TextView view = new TextView(context);
            view.setText(label);
            view.setTextColor(getResources().getColorStateList(R.color.slt_color_font_size_bar));
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER);
            // Final copy so each lambda keeps its own tab index.
            final int index = i;
            view.setOnClickListener(v -> onTabClicked(index, v));

            // Zero width with weight 1 splits the bar's width evenly, so five tabs each get a
            // fifth.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            addView(view, layoutParams);
        }
    }

    final void onTabClicked(int index, View view) {
        setSelected(index);
        if (selectedListener != null) {
            selectedListener.onSelected(index);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Marks only the child at selectedIdx as selected; an index outside 0 to childCount-1, such as
     * -1, clears every tab. No listener is called here.
     */
    public void setSelected(int selectedIdx) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setSelected(i == selectedIdx);
        }
    }

    public interface OnSelectedListener {
        void onSelected(int index);
    }
}
