/*
 * Draws a coupon-style border for a host View: rows of filled circles centred on chosen edges, so
 * that half of each circle lies past the edge, and dashed lines inset from chosen edges. The
 * constructor reads sizes, colours and per-edge flags from the CouponView styleable attributes and
 * builds two paints. setSize then stores the view size, and computeLayout works out how many
 * circles and dashes fit and how much space is left over for centring them. drawCoupon only reads
 * those cached values, so any change to size, spacing or flags must go through setSize or a
 * setter, which recompute the layout.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralnorio.base.R;

/**
 * 优惠券 分割直线或半圆及其它
 */
public class CouponDrawer {

    /**
     * These defaults are in dp. The constructor turns each size default into pixels with toPx
     * before using it. The colours are used as they are.
     */
    private static final int defaultSemicircleGap = 4;
    private static final int defaultSemicircleRadius = 4;
    private static final int defaultSemicircleColor = Color.WHITE;
    private static final int defaultDashLength = 10;
    private static final int defaultDashHeight = 1;
    private static final int defaultDashGap = 5;
    private static final int defaultDashColor = Color.WHITE;
    private static final int defaultDashMargin = 10;

    /**
     * These initial values are raw dp numbers, but the constructor overwrites every one of them
     * with a pixel value. After construction, all the size fields hold pixels.
     */
    private float semicircleGap = defaultSemicircleGap;
    private float semicircleRadius = defaultSemicircleRadius;
    private int semicircleColor = defaultSemicircleColor;

    private float dashLength = defaultDashLength;
    private float dashHeight = defaultDashHeight;
    private float dashGap = defaultDashGap;
    private int dashColor = defaultDashColor;


    // should be calculate after semicircle gap and semicircle radius
    private int horizontalSemicircleCount;
    private int verticalSemicircleCount;
    private int horizontalDashCount;
    private int verticalDashCount;

    /**
     * Each offset is the pixels left over after fitting whole items into a row. drawCoupon adds
     * half of it before the first item, which centres the row.
     */
    private int horizontalSemicircleOffset;
    private int verticalSemicircleOffset;
    private int horizontalDashOffset;
    private int verticalDashOffset;

    /**
     * These are set only by setSize. Until it runs they stay 0, the counts stay 0, and drawCoupon
     * draws nothing.
     */
    private int width;
    private int height;

    /**
     * By default there are circles on the top and bottom edges and dash lines on the left and
     * right. XML attributes can change each flag.
     */
    private boolean semicircleTop = true;
    private boolean semicircleBottom = true;
    private boolean semicircleLeft = false;
    private boolean semicircleRight = false;

    private boolean dashTop = false;
    private boolean dashBottom = false;
    private boolean dashLeft = true;
    private boolean dashRight = true;

    /**
     * The margins do two jobs. A side margin sets how far that edge's dash line sits from the
     * edge, and it also trims the ends of the dash lines that run across it. For example,
     * dashMarginLeft is both the x of the left line and the start of the top and bottom lines.
     */
    private float dashMarginTop = defaultDashMargin;
    private float dashMarginBottom = defaultDashMargin;
    private float dashMarginLeft = defaultDashMargin;
    private float dashMarginRight = defaultDashMargin;

    private Paint fillPaint;
    private Paint dashPaint;

    private Context context;

    /**
     * The setters invalidate this host view so that a changed value shows on the next draw.
     */
    private View view;

    /**
     * Every attribute falls back to its default, and each size default is converted to pixels
     * first. For example, at density 2 the 4dp radius default becomes 8px.
     */
    public CouponDrawer(View view, Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        this.context = context;
        this.view = view;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CouponView, defStyleAttr, 0);

        semicircleRadius = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_semicircle_radius, toPx(defaultSemicircleRadius));
        semicircleGap = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_semicircle_gap, toPx(defaultSemicircleGap));
        semicircleColor = attributes.getColor(R.styleable.CouponView_cv_semicircle_color, defaultSemicircleColor);
        dashGap = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_gap, toPx(defaultDashGap));
        dashHeight = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_height, toPx(defaultDashHeight));
        dashLength = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_length, toPx(defaultDashLength));
        dashColor = attributes.getColor(R.styleable.CouponView_cv_dash_line_color, defaultDashColor);

        semicircleTop = attributes.getBoolean(R.styleable.CouponView_cv_is_semicircle_top, semicircleTop);
        semicircleBottom = attributes.getBoolean(R.styleable.CouponView_cv_is_semicircle_bottom, semicircleBottom);
        semicircleLeft = attributes.getBoolean(R.styleable.CouponView_cv_is_semicircle_left, semicircleLeft);
        semicircleRight = attributes.getBoolean(R.styleable.CouponView_cv_is_semicircle_right, semicircleRight);

        dashTop = attributes.getBoolean(R.styleable.CouponView_cv_is_dash_line_top, dashTop);
        dashBottom = attributes.getBoolean(R.styleable.CouponView_cv_is_dash_line_bottom, dashBottom);
        dashLeft = attributes.getBoolean(R.styleable.CouponView_cv_is_dash_line_left, dashLeft);
        dashRight = attributes.getBoolean(R.styleable.CouponView_cv_is_dash_line_right, dashRight);


        dashMarginTop = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_margin_top, toPx(defaultDashMargin));
        dashMarginBottom = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_margin_bottom, toPx(defaultDashMargin));
        dashMarginLeft = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_margin_left, toPx(defaultDashMargin));
        dashMarginRight = attributes.getDimensionPixelSize(R.styleable.CouponView_cv_dash_line_margin_right, toPx(defaultDashMargin));

        // Every value is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        attributes.recycle();

        // The paints copy the colour fields, so this call has to come after the colours are read.
        initPaints();
    }

    /**
     * Both paints use FILL because dashes are drawn as filled rectangles, and dashHeight is their
     * thickness.
     */
    private void initPaints() {

        //Semicircle Paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setColor(semicircleColor);
        fillPaint.setStyle(Paint.Style.FILL);

        //Dash line Paint
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setDither(true);
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Call this with the view's size before drawCoupon; it recomputes the layout but does not
     * invalidate the view.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        computeLayout();
    }

    /**
     * Only the groups whose flags are on get recomputed. Values for a disabled group are left as
     * they were, but drawCoupon checks the same flags, and each flag setter runs this again when a
     * flag changes.
     */
    private void computeLayout() {
        if (semicircleTop || semicircleBottom) {
            // Each circle takes up one diameter plus one gap, and one extra gap is kept at the
            // start. Example: width 106, gap 4, radius 4 gives 102 / 12 = 8 circles with 6px left
            // over.
            horizontalSemicircleOffset = (int) ((width - semicircleGap) % (semicircleRadius * 2 + semicircleGap));
            horizontalSemicircleCount = (int) ((width - semicircleGap) / (semicircleRadius * 2 + semicircleGap));
        }

        if (semicircleLeft || semicircleRight) {
            verticalSemicircleOffset = (int) ((height - semicircleGap) % (semicircleRadius * 2 + semicircleGap));
            verticalSemicircleCount = (int) ((height - semicircleGap) / (semicircleRadius * 2 + semicircleGap));
        }

        if (dashTop || dashBottom) {
            // The gap is added to the space because n dashes need only n - 1 gaps. Example: width
            // 200, margins 10 each, gap 5, length 10 gives 185 / 15 = 12 dashes with 5px left
            // over.
            horizontalDashOffset = (int) ((width + dashGap - dashMarginLeft - dashMarginRight) % (dashLength + dashGap));
            //此处假如除数为0会阻塞线程，所以修改此处时要格外注意除数不能为0
            horizontalDashCount = (int) ((width + dashGap - dashMarginLeft - dashMarginRight) / (dashLength + dashGap));
        }

        if (dashLeft || dashRight) {
            // This is the same count-and-remainder sum as the horizontal dashes, but along the
            // height and between the top and bottom margins.
            verticalDashOffset = (int) ((height + dashGap - dashMarginTop - dashMarginBottom) % (dashLength + dashGap));
            //此处假如除数为0会阻塞线程，所以修改此处时要格外注意除数不能为0
            verticalDashCount = (int) ((height + dashGap - dashMarginTop - dashMarginBottom) / (dashLength + dashGap));
        }
    }

    /**
     * Circles are drawn before dashes, so a dash paints over any circle it overlaps. Each group is
     * drawn only when its flag is set.
     */
    public void drawCoupon(Canvas canvas) {
        if (semicircleTop) {
            for (int i = 0; i < horizontalSemicircleCount; i++) {
                // The x centre is gap + radius + half the leftover + one step of (gap + diameter)
                // per circle. With the 106px example, centres run from 11 to 95, which leaves 7px
                // clear at each end.
                canvas.drawCircle(
                        (semicircleGap + semicircleRadius + horizontalSemicircleOffset / 2 + (semicircleGap + semicircleRadius * 2) * i),
                        0, semicircleRadius, fillPaint);
            }
        }

        if (semicircleBottom) {
            for (int i = 0; i < horizontalSemicircleCount; i++) {
                // The bottom row uses the same x centres as the top row, but on the line y =
                // height.
                canvas.drawCircle(
                        (semicircleGap + semicircleRadius + horizontalSemicircleOffset / 2 + (semicircleGap + semicircleRadius * 2) * i),
                        height, semicircleRadius, fillPaint
                );
            }
        }

        if (semicircleLeft) {
            for (int i = 0; i < verticalSemicircleCount; i++) {
                // The left and right columns use the vertical count and offset, with circles
                // centred on x = 0 or x = width.
                canvas.drawCircle(0, (semicircleGap + semicircleRadius + verticalSemicircleOffset / 2 + (semicircleGap + semicircleRadius * 2) * i),
                        semicircleRadius, fillPaint);
            }
        }

        if (semicircleRight) {
            for (int i = 0; i < verticalSemicircleCount; i++) {
                canvas.drawCircle(width,
                        (semicircleGap + semicircleRadius + verticalSemicircleOffset / 2 + (semicircleGap + semicircleRadius * 2) * i),
                        semicircleRadius, fillPaint);
            }
        }

        if (dashTop) {
            for (int i = 0; i < horizontalDashCount; i++) {
                // The dash starts at the left margin plus half the leftover, and each step moves
                // by one length plus one gap. With the 200px example, dashes run from x 12 to 187.
                // The offset is halved with integer division, so the two ends can differ by 1px.
                canvas.drawRect(
                        (dashMarginLeft + horizontalDashOffset / 2 + (dashGap + dashLength) * i),
                        dashMarginTop,
                        (dashMarginLeft + horizontalDashOffset / 2 + (dashGap + dashLength) * i + dashLength),
                        dashHeight + dashMarginTop,
                        dashPaint);
            }
        }

        if (dashBottom) {
            for (int i = 0; i < horizontalDashCount; i++) {
                // This mirrors the top line. The rectangle ends dashMarginBottom above the bottom
                // edge and is dashHeight tall.
                canvas.drawRect(
                        (dashMarginLeft + horizontalDashOffset / 2 + (dashGap + dashLength) * i),
                        height - dashHeight - dashMarginBottom,
                        (dashMarginLeft + horizontalDashOffset / 2 + (dashGap + dashLength) * i + dashLength),
                        height - dashMarginBottom,
                        dashPaint);
            }
        }

        if (dashLeft) {
            for (int i = 0; i < verticalDashCount; i++) {
                // Vertical dashes are dashHeight wide and dashLength tall, placed dashMarginLeft
                // in from the left edge.
                canvas.drawRect(
                        dashMarginLeft,
                        (dashMarginTop + verticalDashOffset / 2 + (dashGap + dashLength) * i),
                        dashMarginLeft + dashHeight,
                        (dashMarginTop + verticalDashOffset / 2 + (dashGap + dashLength) * i) + dashLength,
                        dashPaint);
            }
        }

        if (dashRight) {
            for (int i = 0; i < verticalDashCount; i++) {
                // The right line sits dashMarginRight in from the right edge, and its rectangle
                // extends dashHeight to the left of that point.
                canvas.drawRect(
                        width - dashMarginRight - dashHeight,
                        (dashMarginTop + verticalDashOffset / 2 + (dashGap + dashLength) * i),
                        width - dashMarginRight,
                        (dashMarginTop + verticalDashOffset / 2 + (dashGap + dashLength) * i) + dashLength,
                        dashPaint
                );
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for non-negative values. At density
     * 2, 4dp gives 8.5, which truncates to 8.
     */
    private int toPx(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This is the inverse of toPx and rounds the same way. At density 2, 9px gives 4.5 + 0.5,
     * which truncates to 5.
     */
    private int toDp(float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The size getters convert pixels back to dp, so their results are always whole numbers.
     */
    public float getSemicircleGap() {
        return toDp(semicircleGap);
    }

    /**
     * The size setters store the value as given, without converting it. The equality check skips
     * the recompute and redraw when nothing changed.
     */
    public void setSemicircleGap(float value) {
        if (this.semicircleGap != value) {
            this.semicircleGap = value;
            computeLayout();
            view.invalidate();
        }
    }

    public float getSemicircleRadius() {
        return toDp(semicircleRadius);
    }

    public void setSemicircleRadius(float value) {
        if (this.semicircleRadius != value) {
            this.semicircleRadius = value;
            computeLayout();
            view.invalidate();
        }
    }

    public int getSemicircleColor() {
        return semicircleColor;
    }

    /**
     * The paint holds its own copy of the colour, so the paint is updated here as well as the
     * field.
     */
    public void setSemicircleColor(@ColorInt int value) {
        if (this.semicircleColor != value) {
            this.semicircleColor = value;
            fillPaint.setColor(value);
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashLength() {
        return toDp(dashLength);
    }

    public void setDashLength(float value) {
        if (this.dashLength != value) {
            this.dashLength = value;
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashHeight() {
        return toDp(dashHeight);
    }

    public void setDashHeight(float value) {
        if (this.dashHeight != value) {
            this.dashHeight = value;
            computeLayout();
            view.invalidate();
        }

    }

    public float getDashGap() {
        return toDp(dashGap);
    }

    public void setDashGap(float value) {
        if (this.dashGap != value) {
            this.dashGap = value;
            computeLayout();
            view.invalidate();
        }

    }

    public int getDashColor() {
        return dashColor;
    }

    public void setDashColor(@ColorInt int value) {
        if (this.dashColor != value) {
            this.dashColor = value;
            dashPaint.setColor(value);
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isSemicircleTop() {
        return semicircleTop;
    }

    /**
     * Turning a flag on recomputes the layout for that group, so its count is correct before the
     * next draw.
     */
    public void setSemicircleTop(boolean semicircleTop) {
        if (this.semicircleTop != semicircleTop) {
            this.semicircleTop = semicircleTop;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isSemicircleBottom() {
        return semicircleBottom;
    }

    public void setSemicircleBottom(boolean semicircleBottom) {
        if (this.semicircleBottom != semicircleBottom) {
            this.semicircleBottom = semicircleBottom;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isSemicircleLeft() {
        return semicircleLeft;
    }

    public void setSemicircleLeft(boolean semicircleLeft) {
        if (this.semicircleLeft != semicircleLeft) {
            this.semicircleLeft = semicircleLeft;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isSemicircleRight() {
        return semicircleRight;
    }

    public void setSemicircleRight(boolean semicircleRight) {
        if (this.semicircleRight != semicircleRight) {
            this.semicircleRight = semicircleRight;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isDashTop() {
        return dashTop;
    }

    public void setDashTop(boolean dashTop) {
        if (this.dashTop != dashTop) {
            this.dashTop = dashTop;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isDashBottom() {
        return dashBottom;
    }

    public void setDashBottom(boolean dashBottom) {
        if (this.dashBottom != dashBottom) {
            this.dashBottom = dashBottom;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isDashLeft() {
        return dashLeft;
    }

    public void setDashLeft(boolean dashLeft) {
        if (this.dashLeft != dashLeft) {
            this.dashLeft = dashLeft;
            computeLayout();
            view.invalidate();
        }
    }

    public boolean isDashRight() {
        return dashRight;
    }

    public void setDashRight(boolean dashRight) {
        if (this.dashRight != dashRight) {
            this.dashRight = dashRight;
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashMarginTop() {
        return toDp(dashMarginTop);
    }

    /**
     * The margins feed both the dash positions and the space used for the dash counts, so changing
     * one recomputes the layout.
     */
    public void setDashMarginTop(float dashMarginTop) {
        if (this.dashMarginTop != dashMarginTop) {
            this.dashMarginTop = dashMarginTop;
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashMarginBottom() {
        return toDp(dashMarginBottom);
    }

    public void setDashMarginBottom(float dashMarginBottom) {
        if (this.dashMarginBottom != dashMarginBottom) {
            this.dashMarginBottom = dashMarginBottom;
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashMarginLeft() {
        return toDp(dashMarginLeft);
    }

    public void setDashMarginLeft(float dashMarginLeft) {
        if (this.dashMarginLeft != dashMarginLeft) {
            this.dashMarginLeft = dashMarginLeft;
            computeLayout();
            view.invalidate();
        }
    }

    public float getDashMarginRight() {
        return toDp(dashMarginRight);
    }

    public void setDashMarginRight(float dashMarginRight) {
        if (this.dashMarginRight != dashMarginRight) {
            this.dashMarginRight = dashMarginRight;
            computeLayout();
            view.invalidate();
        }
    }
}
