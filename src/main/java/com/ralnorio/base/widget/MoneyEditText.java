/*
 * An EditText for money amounts. It accepts only digits and a dot, inserts thousands separators,
 * cuts the fraction to two places and reports the parsed amount to an AmountListener. init, run by
 * every constructor, installs AmountTextWatcher and a digits-and-dot key listener.
 * afterTextChanged formats, trims and then notifies, in that order. Its setText calls fire the
 * watcher again on the new text. A separate InputFilter field holds a concatenate-then-format form
 * of the same two-decimal rule.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.util.FormatUtils;

/**
 * 格式化金额的EditText
 */
public class MoneyEditText extends EditText {

    /**
     * Receives the amount after each edit; when null, no notification is made.
     */
    private AmountListener listener;

    // 将已有内容与新输入拼接后格式化，小数点后最多保留两位
    InputFilter moneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = null;
            if (!"".equals(source.toString())) {
                // Commas are stripped so the separators are recomputed over the whole number
                // rather than kept from the old text.
                String current = dest.toString().replace(",", "");
                if (!current.equals("") && !current.equals(".")) {
                    result = FormatUtils.addThousandsSeparators((current + source).toString().replace(",", ""));
                    MoneyEditText.this.setText("");
                    MoneyEditText.this.setText(result);
                    MoneyEditText.this.setSelection(result.length());
                    int position = result.indexOf('.');
                    // Example: for a result of "1,234.567" the dot is at index 5 and the decimals
                    // are "567" (3 characters), so one trailing character is cut, leaving
                    // "1,234.56".
                    if (position > 0 && result.length() - position > 2) {
                        position++;
                        String decimals = result.substring(position);
                        if (decimals != null && decimals.length() > 2) {
                            MoneyEditText.this.setText(result.substring(0, result.length() - (decimals.length() - 2)));
                            MoneyEditText.this.setSelection(MoneyEditText.this.getText().length());
                        }
                    }
                    com.elvishew.xlog.XLog.e(MoneyEditText.this.getText().toString());
                }
            }
            return result;
        }
    };

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new AmountTextWatcher(this));
        // The keyboard offers only digits and a dot; commas appear only through formatting.
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
    }

    public void setEditTextListener(AmountListener listen) {
        this.listener = listen;
    }

    public interface AmountListener {
        void onAmountChanged(double changeAmount);
    }

    public class AmountTextWatcher implements TextWatcher {

        private EditText editText;

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String money = s.toString();
            //第一部分：数字每三位加分隔符
            if (money.length() > 3 && !money.matches("^\\d{1,3}(,\\d{3})*?(\\.(\\d)*)?$")) {
                money = money.replace(",", "");
                String formatted = FormatUtils.addThousandsSeparators(money);
                MoneyEditText.this.setText("");
                MoneyEditText.this.setText(formatted);
                MoneyEditText.this.setSelection(formatted.length());
            }

            //第二部分校验输入的合法性，小数点后只能有两位
            if (money.indexOf('.') > 0) {
                // Example: "12.345" has the dot at 2 and length 6, so size is 4. Its decimals
                // "345" have 3 characters, one is cut, and the text becomes "12.34". "12.34" gives
                // size 3 with only 2 decimals and stays unchanged.
                int position = money.indexOf('.');
                int length = money.length();
                int size = length - position;
                if (size > 2) {
                    String decimals = money.substring(position + 1);
                    if (decimals != null && decimals.length() > 2) {
                        editText.setText(money.substring(0, money.length() - (decimals.length() - 2)));
                        editText.setSelection(VdsAgent.trackEditTextSilent(editText).length());
                    }
                }
            }

            //第三部分
            if (listener != null) {
                // The callback gets the displayed text with commas removed. Empty text or a lone
                // dot counts as 0, and text that still fails to parse (e.g. "1.2.3") ends the
                // method without notifying.
                String moneyString = VdsAgent.trackEditTextSilent(editText).toString();
                moneyString = moneyString.replace(",", ""); //去掉千位的逗号
                if (TextUtils.isEmpty(moneyString) || moneyString.equals(".")) {
                    moneyString = "0";
                }
                double money_f;
                try {
                    money_f = Double.parseDouble(moneyString);
                } catch (NumberFormatException e) {
                    return;
                }
                listener.onAmountChanged(money_f);
            }

        }
    }
}
