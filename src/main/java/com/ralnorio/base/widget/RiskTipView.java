/*
 * Draws two fixed, centred lines of risk-warning text stacked with a gap, plus a short horizontal
 * rule at each side at mid-height. Paints are created in onFinishInflate, or lazily in onMeasure.
 * The StaticLayouts are built once in onMeasure at a fixed 167dp width. onSizeChanged records the
 * mid-height and width used for the rules, and onDraw needs all of these to have run first.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 自定义生成投资风险展示View
 */

public class RiskTipView extends View {

    private String titleText = "预期收益非平台承诺收益";
    private StaticLayout titleLayout;
    private TextPaint titlePaint;

    private String tipText = "市场有风险，投资需谨慎";
    private StaticLayout tipLayout;
    private TextPaint tipPaint;

    private Paint linePaint;

    /**
     * lineLength and gap are pixel values converted from sp in initPaints.
     */
    private int lineLength;
    private int viewWidth;

    private int centerY;
    private int gap;

    public RiskTipView(Context context) {
        super(context);
    }

    public RiskTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RiskTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RiskTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 宽度固定，高度由两段文字的高度加间距决定
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Width is always 167dp, and height is the title height
        // plus the tip height plus gap.
        int width = ConvertUtils.dp2px(167);
        // StaticLayout只有创建之后才能获取正确的宽高所以这边要在测量中处理
        if (null == titlePaint)
            initPaints();
        buildLayouts(width);
        int height = titleLayout.getHeight() + tipLayout.getHeight() + gap;
        setMeasuredDimension(width, height);
    }

    // 创建两段文字居中对齐的StaticLayout
    private void buildLayouts(int measureWidth) {
        // Each layout is built only once and reused by later measures; the width passed in is the
        // same constant each time.
        if (null == titleLayout)
            titleLayout = new StaticLayout(titleText, titlePaint, measureWidth, Layout.Alignment.ALIGN_CENTER, 1, 0f, false);

        if (null == tipLayout)
            tipLayout = new StaticLayout(tipText, tipPaint, measureWidth, Layout.Alignment.ALIGN_CENTER, 1, 0f, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaints();
    }

    private void initPaints() {
        titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.parseColor("#e3e3e3"));
        titlePaint.setTextSize(ConvertUtils.sp2px(10));

        // The tip paint copies colour and anti-aliasing from the title paint; only the text size
        // differs.
        tipPaint = new TextPaint(titlePaint);
        tipPaint.setTextSize(ConvertUtils.sp2px(8));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#e3e3e3"));
        linePaint.setStrokeWidth(ConvertUtils.dp2px(.5f));
        linePaint.setStyle(Paint.Style.STROKE);

        gap = ConvertUtils.sp2px(4);
        lineLength = ConvertUtils.sp2px(20);
    }

    // 由于直线的位置左右各一根所以当size发生变化的时候需要重新对中心点进行定位
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = h / 2;
        viewWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        titleLayout.draw(canvas);
        // The canvas is shifted down by the title height plus gap so the tip text sits below the
        // title. restore returns to the origin before the rules are drawn.
        canvas.translate(0, titleLayout.getHeight() + gap);
        tipLayout.draw(canvas);
        canvas.restore();

        // Each rule runs lineLength pixels in from its edge at mid-height. For example, a
        // 300px-wide view with a 40px line draws from 0 to 40 and from 260 to 300.
        canvas.drawLine(0, centerY, lineLength, centerY, linePaint);
        canvas.drawLine(viewWidth - lineLength, centerY, viewWidth, centerY, linePaint);
    }
}
