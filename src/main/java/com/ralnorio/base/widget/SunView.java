/*
 * Draws a fixed 200dp animated icon: the top half of a pale sun disc with an outline, eight
 * rotating rays, a horizontal base line and two dots sliding back and forth. onSizeChanged builds
 * the paints, the geometry and the two looping alpha animations. onDraw reads the current alpha of
 * each animation, one as a rotation fraction and the other as a slide fraction. Each onDraw
 * requests the next frame, so the view redraws continuously while it is shown.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class SunView extends View {

    private Paint ringPaint;
    private Paint sunPaint;
    private Paint rayPaint;
    private Paint dotPaint;

    private int center;
    private float radius;
    private float rotation;
    private float dotSlideFactor;
    private PointF leftDotCenter;
    private PointF rightDotCenter;
    private Rect clipRect;
    private float innerRayLength;
    private float outerRayLength;

    private Transformation transformation;
    private AlphaAnimation slowAlphaAnimation;
    private AlphaAnimation fastAlphaAnimation;

    public SunView(Context context) {
        super(context);
    }

    public SunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for a 200dp square; at density 2 that
        // is 400 by 400 pixels.
        setMeasuredDimension((int) dpToPx(200), (int) dpToPx(200));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rayPaint.setColor(Color.parseColor("#C8C8C8"));
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
        rayPaint.setStyle(Paint.Style.STROKE);
        rayPaint.setStrokeWidth(dpToPx(2));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#C8C8C8"));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(dpToPx(6));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#C8C8C8"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(2.5f));

        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(Color.parseColor("#FFF2CB"));
        sunPaint.setStyle(Paint.Style.FILL);

        radius = dpToPx(45);

        // Half the smaller side; in the 200dp square this is 100dp, which places the sun in the
        // middle.
        center = Math.min(w, h) / 2;
        // The left dot starts 0.6 of the radius (27dp) left of center and the right dot starts at
        // center, so each dot slides 27dp.
        leftDotCenter = new PointF(center - radius * 0.6f, center);
        rightDotCenter = new PointF(center, center);
        // Clips everything lower than 8dp below the horizontal center, which leaves the upper half
        // of the sun plus a small strip for the dots and the base line.
        clipRect = new Rect(0, 0, w, (int) (center + dpToPx(8)));

        // Rays start 10dp outside the sun's edge, 55dp from center, and end 67dp from center.
        innerRayLength = radius + dpToPx(10);
        outerRayLength = innerRayLength + dpToPx(12);

        // 准备半边太阳下转动动画
        transformation = new Transformation();
        slowAlphaAnimation = new AlphaAnimation(0, 1);
        slowAlphaAnimation.setRepeatMode(Animation.RESTART);
        slowAlphaAnimation.setRepeatCount(Animation.INFINITE);
        slowAlphaAnimation.setDuration(5000);
        slowAlphaAnimation.setInterpolator(new LinearInterpolator());
        // A start time of -1 (Animation.START_ON_FIRST_FRAME) makes time zero the first onDraw,
        // not the moment the animation is built.
        slowAlphaAnimation.setStartTime(-1);
        // 准备露出两个点时的来回跳动动画
        fastAlphaAnimation = new AlphaAnimation(0, 1);
        // REVERSE takes the value from 0 to 1 and back to 0, so the dots slide out and back, one
        // direction per second.
        fastAlphaAnimation.setRepeatMode(Animation.REVERSE);
        fastAlphaAnimation.setRepeatCount(Animation.INFINITE);
        fastAlphaAnimation.setDuration(1000);
        fastAlphaAnimation.setInterpolator(new LinearInterpolator());
        fastAlphaAnimation.setStartTime(-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long currentAnimationTime = getDrawingTime();
        // Both animations share one Transformation, so each alpha is read right after its own
        // getTransformation call, before the next call overwrites it.
        slowAlphaAnimation.getTransformation(currentAnimationTime, transformation);
        // Rises linearly from 0 to 1 over five seconds; drawRays multiplies it by 360, giving one
        // full turn every five seconds.
        rotation = transformation.getAlpha();
        fastAlphaAnimation.getTransformation(currentAnimationTime, transformation);
        dotSlideFactor = transformation.getAlpha();

        // Always schedules the next frame, which keeps the animation running as long as the view
        // is drawn.
        postInvalidateOnAnimation();

        // 为了实现太阳的露出效果，选择露出半轮太阳
        canvas.clipRect(clipRect);

        canvas.drawCircle(center, center, radius, sunPaint);
        canvas.drawCircle(center, center, radius, ringPaint);

        // 为了加入点缀，增加一根低调的线
        canvas.drawLine(clipRect.left, clipRect.bottom, clipRect.right, clipRect.bottom, rayPaint);

        // 画射线
        drawRays(canvas);

        // 画两点
        drawDots(canvas);
    }

    private void drawDots(Canvas canvas) {
        int saved = canvas.save();
        // Shifts both dots right by the slide factor times 27dp; at factor 0.5 each dot has moved
        // 13.5dp.
        canvas.translate((rightDotCenter.x - leftDotCenter.x) * dotSlideFactor, 0);

        //noinspection SuspiciousNameCombination
        canvas.drawPoint(leftDotCenter.x, leftDotCenter.y, dotPaint);
        //noinspection SuspiciousNameCombination
        canvas.drawPoint(rightDotCenter.x, rightDotCenter.y, dotPaint);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void drawRays(Canvas canvas) {
        int saved = canvas.save();
        // Rotates about the sun's center; a rotation of 0.25 turns the rays by 90 degrees.
        canvas.rotate(rotation * 360, center, center);

        final int count = 8;
        // Eight rays 45 degrees apart; subtracting cos and sin from the center puts ray 0 to the
        // left, and the clip hides rays that point below the clip line.
        float angleS = (float) (Math.PI * 2 / count);
        float angle;
        for (int j = 0; j < count; j++) {
            angle = j * angleS;
            float startX = center - (float) Math.cos(angle) * innerRayLength;
            float startY = center - (float) Math.sin(angle) * innerRayLength;
            float endX = center - (float) Math.cos(angle) * outerRayLength;
            float endY = center - (float) Math.sin(angle) * outerRayLength;
            canvas.drawLine(startX, startY, endX, endY, rayPaint);
        }
        canvas.restoreToCount(saved);
    }

    private float dpToPx(float dpValue) {
        // Converts using the display density, so 45dp at density 3 becomes 135 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
