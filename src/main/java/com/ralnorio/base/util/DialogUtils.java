/*
 * Builds and shows alert dialogs at once, each with a message and buttons whose labels are fixed
 * or given by the caller.
 */
package com.ralnorio.base.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    public static void showMessage(Context context, String message) {
        // A null listener on the only button means a tap just closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void showConfirm(Context context, String content, DialogInterface.OnClickListener listener) {
        // The negative button only dismisses the dialog; the listener runs for the positive button
        // alone.
        new AlertDialog.Builder(context).setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener)
                .show();
    }

    public static void showDialogWithNamedButton(Context context, String title, String content,
                                                 DialogInterface.OnClickListener listener, String button) {
        // The caller supplies both the title and the single button's label.
        new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(button, listener)
                .show();
    }
}
