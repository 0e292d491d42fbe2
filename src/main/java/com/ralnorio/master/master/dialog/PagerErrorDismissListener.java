/*
 * Forwards a dialog dismissal to PagerErrorDialog.saveContent along with the dismissed
 * DialogInterface. The private constructor leaves create() as the only way to build one.
 */
package com.ralnorio.master.master.dialog;

import android.content.DialogInterface;

final class PagerErrorDismissListener implements DialogInterface.OnDismissListener {

    private final PagerErrorDialog dialog;

    private PagerErrorDismissListener(PagerErrorDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(PagerErrorDialog dialog) {
        return new PagerErrorDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.saveContent(dialogInterface);
    }
}
