/*
 * Stand-in for Android-PickerView 3.x (not served): a date picker (year, month, day wheels as
 * NumberPickers) in a dialog with the caller's layout, whose view of id "timepicker" holds the
 * wheels. The wheels stay within the range given; returnData() hands the chosen date to the
 * listener. Only the members UserInfoActivity calls.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    /**
     * Each wheel here is a platform NumberPicker, whereas Android-PickerView draws its own
     * WheelView.
     */
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private View clickView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        View root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        ViewGroup wheels = (ViewGroup) root.findViewById(context.getResources()
                .getIdentifier("timepicker", "id", context.getPackageName()));
        year = wheel(context, wheels);
        month = wheel(context, wheels);
        day = wheel(context, wheels);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        year.setMinValue(builder.start.get(Calendar.YEAR));
        year.setMaxValue(builder.end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener limit = (picker, oldValue, newValue) -> limit();
        year.setOnValueChangedListener(limit);
        month.setOnValueChangedListener(limit);
        limit();
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.getWindow().setGravity(builder.gravity);
    }

    private NumberPicker wheel(Context context, ViewGroup parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(builder.cyclic);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Keeps month and day inside the range and the month's length. */
    private void limit() {
        Calendar start = builder.start;
        Calendar end = builder.end;
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, m - 1, 1);
        boolean startMonth = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        day.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
        builder.listener.onTimeSelect(chosen.getTime(), clickView);
    }

    public void show(View v, boolean withAnim) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int gravity = Gravity.CENTER;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Year, month, day, hours, minutes, seconds: the stand-in shows the date wheels. */
        public Builder setType(boolean[] type) {
            // The flags are ignored here. Android-PickerView shows only the wheels whose flag is
            // true, including hours, minutes and seconds.
            return this;
        }

        /**
         * The labels are dropped; Android-PickerView shows them beside the wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /**
         * This and the later styling setters return with no effect, while Android-PickerView
         * applies the color, size or label placement to its wheels.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
