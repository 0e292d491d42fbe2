/*
 * A dialog built from a fixed layout, with a title, a message and two optional buttons that are
 * set through chained setters and applied once in onCreate. Each setter only stores its value, so
 * all of them must be called before the dialog is first shown; a null text hides the matching
 * view. Button clicks go through small listener objects that call back into the package-private
 * methods below, which either run the stored DialogInterface listener or dismiss the dialog.
 */
package com.ralnorio.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.R;
import com.ralnorio.base.util.StringUtils2;

import java.text.DecimalFormat;
import java.text.ParseException;

public class CustomAlertDialog extends Dialog {
    private Context context;
    private String titleText, messageText;
    private String positiveText, negativeText;
    private android.content.DialogInterface.OnClickListener positiveListener;
    private android.content.DialogInterface.OnClickListener negativeListener;

    /**
     * Applies the library's custom_dialog theme; every content field starts null, so a dialog with
     * no setters called shows no title, message or buttons.
     */
    public CustomAlertDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public CustomAlertDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CustomAlertDialog setMessage(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public CustomAlertDialog setPositiveButton(String positiveText, android.content.DialogInterface.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    public CustomAlertDialog setNegativeButton(String negativeText, android.content.DialogInterface.OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_alert);

        TextView titleTextView = (TextView) findViewById(R.id.alert_title);
        if(this.titleText != null) titleTextView.setText(this.titleText);
        else titleTextView.setVisibility(View.GONE);


        TextView messageTextView = (TextView) findViewById(R.id.alert_content);
        if(this.messageText != null) messageTextView.setText(messageText);
        else messageTextView.setVisibility(View.GONE);


        TextView positiveTextView = (TextView) findViewById(R.id.ok);
        if(this.positiveText != null){
            positiveTextView.setVisibility(View.VISIBLE);
            positiveTextView.setText(positiveText);
            // If no listener was given, the button only dismisses, through
            // DismissPositiveListener.
            positiveTextView.setOnClickListener(positiveListener == null ? DismissPositiveListener.create(this) : ActionClickListenerC.create(this));
        }
        else positiveTextView.setVisibility(View.GONE);

        TextView negativeTextView = (TextView) findViewById(R.id.cancel);
        if(this.negativeText != null) {
            negativeTextView.setVisibility(View.VISIBLE);
            negativeTextView.setText(negativeText);
            negativeTextView.setOnClickListener(negativeListener == null ? ActionClickListenerB.create(this) : ActionClickListenerA.create(this));
        }else {
            negativeTextView.setVisibility(View.GONE);
        }

        // The divider is made visible only when both buttons exist; in every other case it keeps
        // the visibility set in the layout.
        TextView dividerView = (TextView) findViewById(R.id.alert_title_line);
        if(positiveText != null && negativeText != null) dividerView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes 0 as the which argument; positiveListener is not null-checked, so it must be set
     * before this is called.
     */
    void invokePositiveListener(View v){
        positiveListener.onClick(this, 0);
    }

    void dismissOnPositive(View v){
        dismiss();
    }


    /**
     * Passes 1 as the which argument; negativeListener is not null-checked.
     */
    void invokeNegativeListener(View v){
        negativeListener.onClick(this, 1);
    }

    void dismissOnNegative(View v){
        dismiss();
    }

    public static void normalizeAmount(String[] args) throws ParseException {
        String amount = "13,223.";

        System.out.println("123".matches("^\\d{1,3}(,\\d{3})*?(\\.(\\d)*)?$"));
        // The pattern accepts one to three leading digits, any number of comma-led three-digit
        // groups and an optional dot followed by any digits; "13,223." already matches, so the
        // loop body never runs and the value is printed unchanged.
        while (!amount.matches("^\\d{1,3}(,\\d{3})*?(\\.(\\d)*)?$") ){
            DecimalFormat df = new DecimalFormat("#,##0.00");
            amount = df.format(StringUtils2.parseDoubleSafe(amount));
        }

        System.out.println(amount);
    }
}
