package com.ralnorio.base.util;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class ViewUtils {

    /**
     * The lines the text takes in the view's font, in the screen width less the given dp (the
     * rest of its row).
     */
    public static int countLines(String text, TextView view, int otherWidthDp) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // The width is kept at least 1 px even if otherWidthDp is wider than the screen. For
        // example, 1080 px less 40 dp at density 3 gives 960 px.
        int width = Math.max(1, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(otherWidthDp));
        // A line spacing of 1x plus 0, and no font padding, means only the paint's font sets the
        // line breaks.
        return new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }

    /** The button is enabled while every input has text. */
    public static void watchInputs(View button, TextView... inputs) {
        watchInputs(button, 1, inputs);
    }

    /** The button is enabled while every input has at least minLength characters. */
    public static void watchInputs(View button, int minLength, TextView... inputs) {
        // Every input gets the same minimum length.
        int[] minLengths = new int[inputs.length];
        java.util.Arrays.fill(minLengths, minLength);
        watchInputs(button, minLengths, inputs);
    }

    /** The button is enabled while each input has at least the length at its position. */
    public static void watchInputs(View button, int[] minLengths, TextView[] inputs) {
        // One watcher is shared by all inputs, so any edit rechecks every input.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(allLongEnough(minLengths, inputs));
            }
        };
        for (TextView input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // The button is set at once so it matches text the inputs already hold.
        button.setEnabled(allLongEnough(minLengths, inputs));
    }

    /**
     * minLengths needs at least as many entries as there are inputs. With no inputs, the result is
     * true.
     */
    private static boolean allLongEnough(int[] minLengths, TextView[] inputs) {
        for (int i = 0; i < inputs.length; i++) {
            if (inputs[i].length() < minLengths[i]) {
                return false;
            }
        }
        return true;
    }

    /** Shows the soft keyboard when it is hidden, hides it when it shows. */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void setCursorPosition(Editable text, int position) {
        // The position is clamped to the range 0 to length. For example, -3 becomes 0, and 99 on a
        // 5-character text becomes 5.
        Selection.setSelection(text, Math.max(0, Math.min(position, text.length())));
    }

    /** Touches on the view are swallowed: neither it nor its children act on them. */
    public static void disableTouch(View view) {
        view.setOnTouchListener((v, event) -> true);
    }

    public static void enableTouch(View view) {
        // Passing null removes the touch-swallowing listener set by disableTouch().
        view.setOnTouchListener(null);
    }
}
