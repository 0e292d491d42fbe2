/*
 * Extends the app-compat edit text with a clear button and, for password input types, a show/hide
 * toggle, both drawn inside extra right padding instead of as compound drawables. init loads the
 * icons and registers the view as its own touch, focus and text listener. onSizeChanged places the
 * icons and reserves their padding, onDraw paints them, and onTouch turns taps inside their bounds
 * into clearing the text or switching the input type. Listeners passed to the public setters are
 * stored and called from the view's own handlers, so the built-in behavior stays in place.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ralnorio.base.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {
    private Drawable clearIcon;
    private Drawable showPasswordIcon;
    private Drawable hidePasswordIcon;
    private OnFocusChangeListener focusChangeListener;
    private OnTouchListener touchListener;
    /**
     * Set once the input type carries the password variation bit; nothing sets it back to false.
     */
    private boolean passwordMode;
    private boolean clearIconVisible;
    /**
     * Right padding added on the previous size change, subtracted before adding the new amount so
     * repeated size changes do not stack.
     */
    private int iconPadding;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        showPasswordIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_password_show);
        hidePasswordIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_password_hide);
        // Bounds start as squares of the intrinsic height at the origin; onSizeChanged only moves
        // them. The hide icon gets its bounds there, copied from the show icon, and only in
        // password mode.
        showPasswordIcon.setBounds(0, 0, showPasswordIcon.getIntrinsicHeight(), showPasswordIcon.getIntrinsicHeight());

        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());

        updatePasswordMode();
        setClearIconVisible(false);

        // Registered through super because the overrides below only store outside listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int dp10 = dpToPx(10);
        // The icon is placed 10dp from the right edge and centered vertically.
        int left = w - clearIcon.getIntrinsicWidth() - dp10;
        int top = (h - clearIcon.getIntrinsicHeight()) / 2;
        // offsetTo() moves the bounds to an absolute position, so each size change places the icons
        // from scratch.
        clearIcon.getBounds().offsetTo(left, top);
        int rightPadding = clearIcon.getIntrinsicWidth() + dp10;

        if (passwordMode) {
            showPasswordIcon.getBounds().offsetTo(left, top);
            hidePasswordIcon.setBounds(showPasswordIcon.getBounds());
            // In password mode the toggle takes the rightmost slot and the clear icon moves left
            // by the toggle's width plus 10dp.
            clearIcon.getBounds().offset(-showPasswordIcon.getIntrinsicWidth() - dp10, 0);
            rightPadding += dp10 + showPasswordIcon.getIntrinsicWidth();
        }

        // Example: a 48px icon and a 10dp value of 30px give 78px, or 156px in password mode. The
        // first call adds 156 to the existing padding; the next call adds 156 and subtracts the
        // stored 156, so the padding stays the same.
        setPadding(getPaddingLeft(), getPaddingTop(), rightPadding + getPaddingRight() - iconPadding, getPaddingBottom());
        iconPadding = rightPadding;
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.625 gives 26.75,
        // stored as 26.
        return (int) (dp * scale + 0.5f);
    }

    private void updatePasswordMode() {
        int type = getInputType();
        // The visible-password variation shares this bit, so toggling visibility keeps
        // passwordMode set.
        if ((type & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
            passwordMode = true;
        }
    }

    private boolean isPasswordVisible() {
        int type = getInputType();
        // Exact equality, so any extra input-type flag makes the password count as hidden.
        return type == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        updatePasswordMode();
        // After an input type change, the clear icon is shown again whenever text is present.
        if (getText().length() > 0) {
            setClearIconVisible(true);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean isInnerEvent = true;
        // Events inside the toggle are consumed for every action, but only ACTION_UP switches
        // between the password and visible-password variations; the selection end is saved before
        // the switch and restored after it.
        if (passwordMode && showPasswordIcon.getBounds().contains(x, y)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int pos = getSelectionEnd();
                if (isPasswordVisible()) {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                setSelection(pos);
            }
        } else if (clearIcon.getBounds().contains(x, y)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // Setting empty text fires onTextChanged, which hides the clear icon again.
                setText("");
            }
        } else if (touchListener != null) {
            isInnerEvent = touchListener.onTouch(v, event);
        } else {
            // Returning false leaves touches outside the icons to normal editing.
            isInnerEvent = false;
        }

        return isInnerEvent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Final, so the clear icon always shows exactly when the field holds text.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The canvas is scrolled along with the text, so it is shifted back by the scroll offset
        // to keep the icons fixed in view.
        canvas.translate(getScrollX(), getScrollY());

        if (clearIconVisible) {
            clearIcon.draw(canvas);
        }
        if (passwordMode) {
            if (isPasswordVisible()) {
                showPasswordIcon.draw(canvas);
            } else {
                hidePasswordIcon.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back clears focus before the input method handles the key; the event still goes on
            // to super.
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
