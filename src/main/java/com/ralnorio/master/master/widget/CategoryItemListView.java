/*
 * Lays out one CategoryItemView per Master in a single horizontal row of equal widths. setList
 * rebinds the existing children in order when their count matches the list, and otherwise removes
 * them all and builds new ones; a null list leaves the row unchanged. Reuse assumes every child is
 * a CategoryItemView.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralnorio.master.master.model.Master;

import java.util.List;

public class CategoryItemListView extends LinearLayout{
    public CategoryItemListView(Context context) {
        super(context);
        initOrientation();
    }

    public CategoryItemListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public CategoryItemListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CategoryItemListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOrientation();
    }

    /**
     * Every constructor calls this, so the row is horizontal however the view is created.
     */
    private void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setList(List<Master> list) {
        if (list != null) {
            // Reuse existing children when the count matches, otherwise rebuild
            if (getChildCount() == list.size()) {
                for (int i=0;i<getChildCount();i++) {
                    CategoryItemView categoryItemView = (CategoryItemView) getChildAt(i);
                    categoryItemView.bindMaster(list.get(i));
                }
            }else {
                removeAllViews();
                for (Master master  : list) {
                    CategoryItemView categoryItemView = new CategoryItemView(getContext());
                    categoryItemView.bindMaster(master);
                    addView(categoryItemView,generateDefaultLayoutParams());
                }
            }
        }
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Zero width with weight 1 splits the row equally, so four items each get a quarter of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        return layoutParams;
    }
}
