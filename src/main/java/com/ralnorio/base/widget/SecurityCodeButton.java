/*
 * A text view that acts as a resend button for a verification code, cycling through normal,
 * loading, counting and retry states. The visible state is driven by setState, which sets the
 * text, colour and optional background for each state. Clicks in the normal or retry state ask the
 * optional listener whether to block, then start counting. The countdown reschedules itself once
 * per second on the view's message queue and moves to retry when it runs out.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.R;

public class SecurityCodeButton extends TextView implements View.OnClickListener {

    /**
     * A null listener never blocks, so a click always starts counting.
     */
    public interface OnSecurityCodeListener {
        /**
         * @return 如果要阻止倒计时开始，返回true
         */
        boolean shouldBlockSend();
    }

    /** 初始状态 */
    public static final int STATE_NORMAL = 0;
    /** 正在加载 */
    public static final int STATE_LOADING = 1;
    /** 倒计时状态 */
    public static final int STATE_COUNTING = 2;
    /** 重新获取 */
    public static final int STATE_RETRY = 3;

    /**
     * Counted in seconds, matching the one-second tick in startCountDown.
     */
    public static final int DEFAULT_COUNT_DOWN = 90;

    /**
     * Only the constants below have behaviour; any other value is stored but changes nothing and
     * makes clicks do nothing.
     */
    private int state = STATE_NORMAL;

    /** 默认初始化文字 */
    private String initText = "点击获取";
    /** 正在加载文字 */
    private String loadingText = "获取中...";
    /** 倒计时文字 */
    private String countDownText = "{count}S";
    /** 重新获取验证码的文字 */
    private String retryText = "重新获取验证码";

    private OnSecurityCodeListener listener;

    private int countDownSeconds = DEFAULT_COUNT_DOWN;
    private int remainingSeconds = 0;

    /**
     * Zero means no resource was given, so setState leaves the current background as it is;
     * without XML attributes both stay zero.
     */
    private int normalBackgroundRes;
    private int pressedBackgroundRes;

    public SecurityCodeButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public SecurityCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SecurityCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SecurityCodeButton);
            // A missing attribute yields null, which keeps the default text.
            initText = typedArray.getString(R.styleable.SecurityCodeButton_scb_init_text) == null ? initText : typedArray.getString(R.styleable.SecurityCodeButton_scb_init_text);
            loadingText = typedArray.getString(R.styleable.SecurityCodeButton_scb_loading_text) == null ? loadingText : typedArray.getString(R.styleable.SecurityCodeButton_scb_loading_text);
            countDownText = typedArray.getString(R.styleable.SecurityCodeButton_scb_count_down_text) == null ? countDownText : typedArray.getString(R.styleable.SecurityCodeButton_scb_count_down_text);
            retryText = typedArray.getString(R.styleable.SecurityCodeButton_scb_retry_text) == null ? retryText : typedArray.getString(R.styleable.SecurityCodeButton_scb_retry_text);
            countDownSeconds = typedArray.getInt(R.styleable.SecurityCodeButton_scb_count_down, DEFAULT_COUNT_DOWN);
            normalBackgroundRes = typedArray.getResourceId(R.styleable.SecurityCodeButton_scb_bg_normal, 0);
            pressedBackgroundRes = typedArray.getResourceId(R.styleable.SecurityCodeButton_scb_bg_pressed, 0);
            typedArray.recycle();
        }

        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        // Runs last so the first render uses the texts and backgrounds just read.
        setState(STATE_NORMAL);
    }

    /**
     * Public so callers can show loading or reset the button; clicks never enter the loading state
     * themselves.
     */
    public void setState(int state) {
        this.state = state;

        switch (this.state) {
            case STATE_NORMAL:
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                setText(initText);
                if (normalBackgroundRes != 0) {
                    setBackground(ContextCompat.getDrawable(getContext(), normalBackgroundRes));
                }
                break;
            case STATE_LOADING:
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_aeaeae));
                setText(loadingText);
                if (pressedBackgroundRes != 0) {
                    setBackground(ContextCompat.getDrawable(getContext(), pressedBackgroundRes));
                }
                break;
            case STATE_COUNTING:
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_aeaeae));
                // startCountDown sets the first number at once, so the counting state has no text
                // of its own.
                startCountDown();
                if (pressedBackgroundRes != 0) {
                    setBackground(ContextCompat.getDrawable(getContext(), pressedBackgroundRes));
                }
                break;
            case STATE_RETRY:
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                setText(retryText);
                if (normalBackgroundRes != 0) {
                    setBackground(ContextCompat.getDrawable(getContext(), normalBackgroundRes));
                }
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps while loading or counting are ignored, so one countdown cannot be started on top of
        // another by clicking.
        switch (state) {
            case STATE_NORMAL:
                if (listener != null && listener.shouldBlockSend()) {
                    return;
                }
                setState(STATE_COUNTING);
                break;
            case STATE_LOADING:
                return;
            case STATE_COUNTING:
                return;
            case STATE_RETRY:
                if (listener != null && listener.shouldBlockSend()) {
                    return;
                }
                setState(STATE_COUNTING);
                break;
        }
    }

    /**
     * With 90 seconds the view shows "90S", then 89 one second later, and so on down to "1S"; the
     * next tick brings remaining to 0 and switches to retry, 90 ticks in all. A count of 0 or less
     * shows its own value and switches to retry after the first tick.
     */
    private void startCountDown() {
        remainingSeconds = countDownSeconds;
        updateCountDownText();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Leaving the counting state through setState stops the chain, because the
                // runnable then neither reschedules nor updates the text.
                if (state == STATE_COUNTING) {
                    remainingSeconds--;
                    if (remainingSeconds <= 0) {
                        setState(STATE_RETRY);
                    } else {
                        postDelayed(this, 1000);
                        updateCountDownText();
                    }
                }
            }
        }, 1000);
    }

    private void updateCountDownText() {
        setText(
                countDownText.replace("{count}", String.valueOf(remainingSeconds)
                )
        );
    }

    public void setOnSecurityCodeListener(OnSecurityCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next start, because startCountDown reads the value only when counting
     * begins.
     */
    public void setCountDown(int countDown) {
        this.countDownSeconds = countDown;
    }
}
