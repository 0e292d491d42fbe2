/*
 * Stand-in for the GrowingIO analytics SDK, which no registry serves. Its tracking hooks record
 * nothing; where a hook stands in place of a framework call, it makes that call.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }
}
