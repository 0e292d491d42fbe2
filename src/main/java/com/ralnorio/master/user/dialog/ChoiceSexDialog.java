/*
 * A bottom sheet whose two rows report a one-letter sex code through OnSexChosenListener; cancel
 * only closes it.
 */
package com.ralnorio.master.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ralnorio.master.R;

/**
 * A sheet at the bottom of the profile screen to choose the sex: "男" gives "M", "女" gives "F".
 */
public class ChoiceSexDialog extends Dialog {

    public interface OnSexChosenListener {
        void onSexChosen(String sex);
    }

    public ChoiceSexDialog(Context context, OnSexChosenListener listener) {
        super(context);
        setContentView(R.layout.dialog_choice_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_male).setOnClickListener(v -> choose(listener, "M"));
        findViewById(R.id.tv_female).setOnClickListener(v -> choose(listener, "F"));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The sheet is dismissed before the listener is told, so whatever the listener opens appears
     * with the sheet already closed.
     */
    private void choose(OnSexChosenListener listener, String sex) {
        dismiss();
        listener.onSexChosen(sex);
    }
}
