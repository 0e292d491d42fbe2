/*
 * Draws a fixed-thickness divider after each RecyclerView item and reserves room for it: below
 * items in vertical lists and to the right in horizontal ones. getItemOffsets adds dividerSize to
 * the bottom or right of every item, and onDraw paints into that gap. It draws a full-length white
 * strip first, then the coloured divider over it, shortened at both ends by offsets from an
 * optional DividerProvider, which can also skip an item. The static create methods give the common
 * vertical setup from app resources, optionally with a provider or a fixed start inset.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnorio.base.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the thickness in pixels, read from a dimension resource. It is used both as the
     * reserved space and as the width of the painted strip.
     */
    private final int dividerSize;

    private final int orientation;
    private final Paint dividerPaint;
    private final Paint highlightPaint;
    /**
     * When the provider is null, no items are skipped and no insets are applied. It is only set
     * through create(Context, DividerProvider).
     */
    private DividerProvider provider;

    public static DividerDecoration create(Context context) {
        return new DividerDecoration(context.getResources(), R.color.gray_divider, R.dimen.dividerHeight, RecyclerView.VERTICAL);
    }

    public static DividerDecoration create(Context context, DividerProvider provider) {
        DividerDecoration result = create(context);
        result.provider = provider;
        return result;
    }

    /**
     * Every item gets the same start inset, no end inset, and no item is skipped. Example: with
     * startOffset 16, each divider begins 16px in from the padded left edge, and white shows
     * underneath it.
     */
    public static DividerDecoration create(Context context, final int startOffset) {
        return create(context, new DecorationCallback() {
            @Override
            public int getStartOffset(int itemIndex, int itemCount) {
                return startOffset;
            }
        });
    }

    /**
     * Only RecyclerView.HORIZONTAL selects the horizontal branch; any other orientation value is
     * drawn as vertical.
     */
    public DividerDecoration(Resources res, @ColorRes int colorID, @DimenRes int dividerDimen, int orientation) {
        dividerSize = res.getDimensionPixelSize(dividerDimen);
        this.orientation = orientation;

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(res.getColor(colorID));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            int childCount = parent.getChildCount();
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            // The loop stops before the last attached child, so that child gets no divider. With
            // zero or one child, nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                int top2 = 0;
                int bottom2 = 0;

                if (provider != null) {
                    // For a child that is being removed, this can be RecyclerView.NO_POSITION
                    // (-1), and that value is passed to the provider as it is.
                    int itemIndex = parent.getChildAdapterPosition(child);
                    int itemCount = state.getItemCount();

                    if (provider.shouldSkip(itemIndex, itemCount)) {
                        continue;
                    }

                    top2 = provider.getStartOffset(itemIndex, itemCount);
                    bottom2 = provider.getEndOffset(itemIndex, itemCount);
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts past the child's right margin, which is where getItemOffsets
                // put the extra space.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;

                // The white strip covers the full span first, so the parts left bare by the start
                // and end insets show as white, not as the list background.
                canvas.drawRect(left, top, right, bottom, highlightPaint);
                canvas.drawRect(left, top + top2, right, bottom - bottom2, dividerPaint);
            }
        } else {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                int left2 = 0;
                int right2 = 0;

                if (provider != null) {
                    int itemIndex = parent.getChildAdapterPosition(child);
                    int itemCount = state.getItemCount();

                    if (provider.shouldSkip(itemIndex, itemCount)) {
                        continue;
                    }

                    left2 = provider.getStartOffset(itemIndex, itemCount);
                    right2 = provider.getEndOffset(itemIndex, itemCount);
                }

                // The same steps run rotated for vertical lists. Example: padding 0, width 300,
                // child bottom 100, size 2 and start offset 16 give a white strip at
                // (0,100,300,102) and a divider at (16,100,300,102).
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;

                canvas.drawRect(left, top, right, bottom, highlightPaint);
                canvas.drawRect(left + left2, top, right - right2, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // Space is reserved after every item, including the last, while onDraw only paints
            // after the items before the last attached child.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    /**
     * The index is the child's adapter position, and itemCount comes from RecyclerView.State.
     * Start and end are the top and bottom in horizontal lists, and the left and right in vertical
     * ones.
     */
    public interface DividerProvider {
        boolean shouldSkip(int itemIndex, int itemCount);

        int getStartOffset(int itemIndex, int itemCount);

        int getEndOffset(int itemIndex, int itemCount);
    }

    /**
     * This default provider never skips and adds no insets; subclass it and override only the
     * methods you need.
     */
    public static class DecorationCallback implements DividerProvider {
        @Override
        public boolean shouldSkip(int itemIndex, int itemCount) {
            return false;
        }

        @Override
        public int getStartOffset(int itemIndex, int itemCount) {
            return 0;
        }

        @Override
        public int getEndOffset(int itemIndex, int itemCount) {
            return 0;
        }
    }
}
