/*
 * Draws a row of four outlined square cells for code entry and a blinking cursor in the first
 * empty cell. Once setDigits has been called, it also draws the digits, centered in their cells
 * with darker borders. onMeasure sizes the cells from the available width. A self-reposting
 * runnable started on attach toggles the cursor every half second, and onDraw renders everything
 * from the current digits list.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;

/**
 * Description: 验证码边框 View
 */
public class VerifyFrameView extends View {
    private Paint borderPaint, textPaint,cursorPaint;
    private RectF cellRect;
    private int cellSize;
    private int cellGap;
    private int cellCount = 4;
    /**
     * Margin on both the left and right of the cell row; onDraw also uses it as its horizontal
     * translation.
     */
    private int leftOffset = ConvertUtils.dp2px(50f);
    /**
     * Border stroke width in pixels; the measured height adds it so the stroke on the cells' top
     * and bottom edges is not cut off.
     */
    private int strokeWidth = 2;
    private boolean showDigits = false;
    //验证码
    private ArrayList<Integer> digits = new ArrayList<>();
    private boolean cursorVisible;//光标是否可见
    private float cursorHeight = ConvertUtils.dp2px(20f);//光标高度
    private float cursorWidth = ConvertUtils.dp2px(2f);//光标宽度
    private long blinkInterval = 500;//光标闪烁频率
    private Runnable blinkTask;


    public VerifyFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public VerifyFrameView(Context context) {
        this(context, null);
    }

    public VerifyFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initPaints();
    }

    private void initPaints() {
        cellRect = new RectF();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(ConvertUtils.dp2px(20f));

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.parseColor("#383838"));
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setStrokeWidth(cursorWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable reposts itself until the view is detached.
        postDelayed(blinkTask = new Runnable() {
            @Override
            public void run() {
                // Flips every 500ms, so the cursor is shown for half a second and then hidden for
                // half a second.
                cursorVisible = !cursorVisible;
                postDelayed(this, blinkInterval);
                postInvalidate();
            }
        }, blinkInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The runnable is kept in blinkTask so that this exact callback is removed; otherwise the
        // blink loop would keep reposting after detach.
        removeCallbacks(blinkTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec's size is used whatever its mode, so the parent must supply a real width.
        final int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Gaps are half a cell, so four cells span 5.5 cell widths: with a 1080px width and the
        // 50dp margin at 150px, 780 / 5.5 gives a cellSize of 141 and a cellGap of 70.
        cellSize = (int) ((totalWidth - leftOffset * 2) / (cellCount + (cellCount - 1) * 0.5));
        cellGap = cellSize / 2;
        setMeasuredDimension(totalWidth, cellSize + strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts down by half the stroke so the top border line lies fully inside the view.
        canvas.translate(leftOffset, strokeWidth / 2);
        // The grey is reset on every frame because the digit branch leaves borderPaint dark.
        borderPaint.setColor(Color.parseColor("#D6D6D6"));
        for (int i = 0; i < cellCount; i++) {
            int cellX = i * (cellSize + cellGap);
            int cellY = 0;
            cellRect.set(cellX, cellY, cellX + cellSize, cellY + cellSize);
            canvas.drawRoundRect(cellRect, 1f, 1f, borderPaint);
        }
        //画闪烁的光标
        if (cursorVisible && digits.size() < 4){
            // With cells of 141 and gaps of 70, three digits put the cursor at 3 * 211 + 70 plus
            // half the cursor width, centered vertically by (cellSize - cursorHeight) / 2.
            float lastDigitIndexX = digits.size() * (cellSize + cellGap);
            float centerX = lastDigitIndexX + cellSize / 2;
            float startCursorX = centerX + cursorWidth / 2;
            float stopCursorX = startCursorX;
            float startCursorY = (cellSize - cursorHeight) / 2;
            float stopCursorY = startCursorY + cursorHeight;
            canvas.drawLine(startCursorX, startCursorY, stopCursorX, stopCursorY, cursorPaint);
        }
        //画数字
        if (showDigits) {
            borderPaint.setColor(Color.parseColor("#383838"));
            for (int i = 0; i < digits.size(); i++) {
                Rect rect = new Rect();
                String text = String.valueOf(digits.get(i));
                textPaint.getTextBounds(text, 0, text.length(), rect);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                //居中绘制
                int cellX = i * (cellSize + cellGap);
                int textX = cellSize / 2 - rect.width() / 2 + cellX;
                // Places the baseline so that the font's top-to-bottom box is centered in the cell
                // height plus stroke; with top -63, bottom 16 and a 143 box, the baseline is at
                // (143 - 79) / 2 + 63 = 95.
                float textY = (cellSize + strokeWidth - fm.bottom + fm.top) / 2f - fm.top;
                canvas.drawText(text, textX, textY, textPaint);
                //画边框
                int cellX1 = i * (cellSize + cellGap);
                int cellY1 = 0;
                cellRect.set(cellX1, cellY1, cellX1 + cellSize, cellY1 + cellSize);
                // Redraws this cell's border in the darker color over the grey one.
                canvas.drawRoundRect(cellRect, 1f, 1f, borderPaint);
            }
        }
    }

    public void setDigits(ArrayList<Integer> digits) {
        this.showDigits = true;
        // Keeps the caller's list itself, not a copy, so later changes to that list appear on the
        // next redraw.
        this.digits = digits;
        invalidate();
    }
}
