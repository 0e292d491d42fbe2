/*
 * Draws an animated sun standing on a horizon: a filled disc with an outline, eight rays that turn
 * around it, and two eye points that slide sideways and back. onSizeChanged builds every paint,
 * the geometry and two AlphaAnimations. The animations are never applied to the view and serve
 * only as clocks. onDraw samples them at the drawing time to get rotate and blink progress, draws
 * under a clip that hides everything below the horizon, and then asks for the next frame. onDraw
 * relies on onSizeChanged having run, since all these fields stay null until then.
 */
package com.ralnorio.master.widget;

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

    private int center;

    private float radius;

    private Paint sunPaint;

    private Paint ringPaint;

    private Paint horizonPaint;

    private Paint eyePaint;

    private float innerRayRadius; // 内侧圆的半径

    private float outerRayRadius; // 外侧圆的半径

    private PointF leftEye; // 左眼位置

    private PointF rightEye; // 右眼位置

    private Rect clipRect; // 用于裁剪的区域

    private Transformation transformation;

    private AlphaAnimation rotateAnim;

    private float rotateProgress;

    private AlphaAnimation blinkAnim;

    private float blinkProgress;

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
        // The measure specs are never read, so the view is always 200dp square, for example 400px
        // by 400px at density 2, whatever the parent allows.
        setMeasuredDimension((int) dp(200), (int) dp(200));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizonPaint.setColor(Color.parseColor("#C8C8C8"));
        horizonPaint.setStrokeCap(Paint.Cap.ROUND);
        horizonPaint.setStyle(Paint.Style.STROKE);
        horizonPaint.setStrokeWidth(dp(2));

        eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eyePaint.setColor(Color.parseColor("#C8C8C8"));
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeCap(Paint.Cap.ROUND);
        eyePaint.setStrokeWidth(dp(6));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#C8C8C8"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2.5f));

        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(Color.parseColor("#FFF2CB"));
        sunPaint.setStyle(Paint.Style.FILL);

        radius = dp(45);

        // center serves as both the x and the y of the sun, so the sun sits on the diagonal; with
        // the fixed 200dp size it is 100dp.
        center = (int) (Math.min(w, h) / 2);

        // The left eye sits 0.6 radius left of center and the right eye at center, so with radius
        // 45dp they are 27dp apart.
        leftEye = new PointF(center - radius * 0.6f, center);

        rightEye = new PointF(center, center);

        // The clip ends 8dp below the sun's center, and onDraw draws the horizon along this bottom
        // edge, so only the top of the disc and the upper rays show.
        clipRect = new Rect(0, 0, w, (int) (center + dp(8)));

        // Rays run from 55dp to 67dp from center, which leaves a 10dp gap outside the 45dp disc.
        innerRayRadius = radius + dp(10);

        outerRayRadius = innerRayRadius + dp(12);

        transformation = new Transformation();

        // Linear 0 to 1 over 5000ms, restarting forever; its alpha is read as the fraction of a
        // full turn, so the rays make one turn every 5 seconds.
        rotateAnim = new AlphaAnimation(0, 1);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(5000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setStartTime(Animation.START_ON_FIRST_FRAME);

        blinkAnim = new AlphaAnimation(0, 1);
        // REVERSE makes the progress go 0 to 1 in one second and back to 0 in the next, so the
        // eyes slide out and return instead of jumping back.
        blinkAnim.setRepeatMode(Animation.REVERSE);
        blinkAnim.setRepeatCount(Animation.INFINITE);
        blinkAnim.setDuration(1000);
        blinkAnim.setInterpolator(new LinearInterpolator());
        blinkAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long animTime = getDrawingTime();
        // One Transformation is shared by both animations, so each alpha is read right after its
        // own getTransformation call, before the next call overwrites it.
        rotateAnim.getTransformation(animTime, transformation);
        rotateProgress = transformation.getAlpha();
        blinkAnim.getTransformation(animTime, transformation);
        blinkProgress = transformation.getAlpha();
        // This asks for another frame on every draw with no stop condition, so the animation keeps
        // redrawing for as long as the view is drawn.
        postInvalidateOnAnimation();

        // 地平线以上才绘制
        canvas.clipRect(clipRect);
        // The fill is drawn before the outline, so the 2.5dp ring stroke stays visible on top of
        // the disc.
        canvas.drawCircle(center, center, radius, sunPaint);
        canvas.drawCircle(center, center, radius, ringPaint);
        canvas.drawLine(clipRect.left, clipRect.bottom, clipRect.right, clipRect.bottom, horizonPaint);
        drawRays(canvas);
        drawFace(canvas);
    }

    private void drawFace(Canvas canvas) {
        int id = canvas.save();
        // Both eyes move right by their spacing times blinkProgress; at progress 0.5 with radius
        // 45dp that is 13.5dp, and at 1 the left eye reaches the right eye's start.
        canvas.translate((rightEye.x - leftEye.x) * blinkProgress, 0);
        canvas.drawPoint(leftEye.x, leftEye.y, eyePaint);
        canvas.drawPoint(rightEye.x, rightEye.y, eyePaint);
        canvas.restoreToCount(id);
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
        // save and restoreToCount keep the rotation from reaching the face, which is drawn after
        // the rays.
        int id = canvas.save();
        // 注意这里使用了center，所以旋转是以center为中心的
        canvas.rotate(360 * rotateProgress, center, center);
        final int rayCount = 8;
        // The angle step is 2π/8, so the rays are 45° apart.
        final float rad = (float) (2 * Math.PI / rayCount);
        for (int i = 0; i < rayCount; i++) {
            // 绘制8条光线
            float startY = center - (float) Math.sin(i * rad) * innerRayRadius;
            // Subtracting both terms puts ray 0 straight left of center and ray 2 (sin 1, cos 0)
            // straight up, at center minus 55dp to 67dp; rays that turn below the horizon are
            // clipped.
            float startX = center - (float) Math.cos(i * rad) * innerRayRadius;
            float stopY = center - (float) Math.sin(i * rad) * outerRayRadius;
            float stopX = center - (float) Math.cos(i * rad) * outerRayRadius;
            // Rays use horizonPaint, so they share its grey 2dp round-capped stroke.
            canvas.drawLine(startX, startY, stopX, stopY, horizonPaint);
        }
        canvas.restoreToCount(id);
    }
}
