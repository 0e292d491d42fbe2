/*
 * A six-digit code entry view driven by a separate keypad. inputKey receives key indices and keeps
 * the entered digits on a stack, then refreshes the six digit TextViews from it. It then reports
 * the joined code and whether all six slots are filled to the CodeInputListener. The layout is
 * inflated in the constructor before the isPassword attribute is read, and passwordMode decides
 * whether refreshDisplay shows each digit or a dot. setHint only restyles the frame and the five
 * separator lines, and clear empties the stack without a callback.
 */
package com.ralnorio.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 数字验证码输入控件
 */
@SuppressLint("InflateParams")
public class NumberCodeView extends RelativeLayout {
    /**
     * Number of digit slots; it matches the six TextViews collected in digitViews.
     */
    private final static int CODE_LENGTH = 6;

    /**
     * Keypad indices: 0–8 stand for digits 1–9, 9 is a blank key, 10 is zero and 11 is delete.
     */
    private final static int KEY_PLACEHOLDER = 9;
    private final static int KEY_ZERO = 10;
    private final static int KEY_DELETE = 11;

    private static final String MASK_CHAR = "●";

    private CodeInputListener callback;

    private Context context;

    private LinearLayout numbersLayout;

    private TextView digit1View;
    private TextView digit2View;
    private TextView digit3View;
    private TextView digit4View;
    private TextView digit5View;
    private TextView digit6View;

    /**
     * Slot views in display order, so slot i shows digits.get(i).
     */
    private List<TextView> digitViews;

    /**
     * Separator lines between the six slots; setHint recolours them.
     */
    private View numberLine1;
    private View numberLine2;
    private View numberLine3;
    private View numberLine4;
    private View numberLine5;

    // 输入的数字栈
    private Stack<Integer> digits;

    // 是否以密码模式输入, 密码模式只显示圆点
    private boolean passwordMode;


    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        digits = new Stack<>();
        digitViews = new ArrayList<>();
        initViews();

        // The one-argument constructor reaches this point with null attrs. passwordMode defaults
        // to false.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NumberCodeView);
        passwordMode = attributes.getBoolean(R.styleable.NumberCodeView_isPassword, false);
        attributes.recycle();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        addView(LayoutInflater.from(context).inflate(R.layout.layout_number_input_code, null));

        numbersLayout = findViewById(R.id.input_code_numbers_layout);
        digit1View = findViewById(R.id.number_1_textView);
        digit2View = findViewById(R.id.number_2_textView);
        digit3View = findViewById(R.id.number_3_textView);
        digit4View = findViewById(R.id.number_4_textView);
        digit5View = findViewById(R.id.number_5_textView);
        digit6View = findViewById(R.id.number_6_textView);

        digitViews.add(digit1View);
        digitViews.add(digit2View);
        digitViews.add(digit3View);
        digitViews.add(digit4View);
        digitViews.add(digit5View);
        digitViews.add(digit6View);

        numberLine1 = findViewById(R.id.number_line_1);
        numberLine2 = findViewById(R.id.number_line_2);
        numberLine3 = findViewById(R.id.number_line_3);
        numberLine4 = findViewById(R.id.number_line_4);
        numberLine5 = findViewById(R.id.number_line_5);
    }

    /**
     * 设置提示状态
     * 提示状态会修改样式
     *
     * @param isHint true:提示状态
     */
    public void setHint(boolean isHint) {
        numbersLayout.setBackgroundResource(isHint ? R.drawable.bg_numbers_layout_hint : R.drawable.bg_numbers_layout);

        int normalColor = getResources().getColor(R.color.promptBk);
        int hintColor = getResources().getColor(R.color.color_pass_hint);

        numberLine1.setBackgroundColor(isHint ? hintColor : normalColor);
        numberLine2.setBackgroundColor(isHint ? hintColor : normalColor);
        numberLine3.setBackgroundColor(isHint ? hintColor : normalColor);
        numberLine4.setBackgroundColor(isHint ? hintColor : normalColor);
        numberLine5.setBackgroundColor(isHint ? hintColor : normalColor);
    }

    /**
     * 控件数字输入后调用
     *
     * @param code 输入数字下标
     */
    public void inputKey(int code) {
        // Example: code 4 pushes 5 and code 10 pushes 0. Once six digits are held, further digit
        // keys return before refreshing or calling back. Delete on an empty stack also returns
        // with no callback.
        if (code == KEY_PLACEHOLDER) {
            // 占位 不处理
            return;
        } else if (code == KEY_DELETE) {
            // 删除
            if (digits.empty() || digits.size() > CODE_LENGTH)
                return;
            digits.pop();
        } else {
            // 输入
            if (digits.size() == CODE_LENGTH)
                return;
            else if (code == KEY_ZERO)
                digits.push(0);
            else
                digits.push(code + 1);
        }

        refreshDisplay();

        // Iterating the stack runs from bottom to top, so the code is built in entry order:
        // pushing 1, 2, 3 gives "123".
        StringBuilder s = new StringBuilder();
        for (Integer i : digits)
            s.append(i);

        if (digits.size() == CODE_LENGTH)
            callback.onCodeChanged(s.toString(), true);
        else
            callback.onCodeChanged(s.toString(), false);
    }

    /**
     * 清除数据
     */
    public void clear() {
        // No callback is made here, so the listener keeps the last code it was given.
        digits.clear();

        refreshDisplay();
    }

    /**
     * 刷新显示的数字
     */
    private void refreshDisplay() {
        // Slots past the stack size are blanked, so a delete clears the digit that was shown
        // there.
        for (int i = 0, n = digitViews.size(); i < n; i++) {
            if (i < digits.size()) {
                if (passwordMode)
                    digitViews.get(i).setText(MASK_CHAR);
                else
                    digitViews.get(i).setText(String.valueOf(digits.get(i)));
            }

            else
                digitViews.get(i).setText("");
        }
    }

    /**
     * 设置数字输入变化时的回调
     *
     * @param callback 验证码输入变化时的回调
     */
    public void setNumberCodeCallback(CodeInputListener callback) {
        this.callback = callback;
    }

    /**
     * 验证码输入回调
     */
    public interface CodeInputListener {

        /**
         * 验证码输入后的回调
         *
         * @param code     验证码
         * @param isFinish 是否已输入完整
         */
        void onCodeChanged(String code, boolean isFinish);
    }

}
