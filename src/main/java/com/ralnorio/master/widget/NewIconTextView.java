/*
 * Text view that can draw a small yellow dot above and to the right of its center, switched on and
 * off through setNewIconVisible.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;

public class NewIconTextView extends AppCompatTextView {

    Paint dotPaint;
    private int centerX;
    private int centerY;
    private int dotRadius;
    private boolean iconVisible;

    public NewIconTextView(Context context) {
        super(context);
    }

    public NewIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recomputes the center on every size change but creates the dot paint and its 2.5 dp radius
     * only once.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w/2;
        centerY = h/2;
        if (dotPaint == null) {
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(Color.parseColor("#ffd600"));
            dotRadius = ConvertUtils.dp2px(2.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(iconVisible) {
            // The dot sits one text size right of the center and half a text size above it. For
            // example, a 100×40 px view with 20 px text puts it at (70, 10).
            canvas.drawCircle(centerX + getTextSize(), centerY - getTextSize()/2, dotRadius, dotPaint);
        }
    }

    public void setNewIconVisible(boolean show) {
        // Redraws only when the visibility actually changes.
        if(this.iconVisible != show) {
            this.iconVisible = show;
            invalidate();
        }
    }
}
