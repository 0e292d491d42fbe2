/*
 * Forwards each frame of the dialog's slide animation to applySlideFrame, which sets the sheet's
 * translation and the backdrop's tint from that frame's value and fraction.
 */
package com.ralnorio.base.ui;

import android.animation.ValueAnimator;

final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BaseBottomSheetDialog dialog;

    private SlideUpdateListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        dialog.applySlideFrame(animation);
    }

    public static ValueAnimator.AnimatorUpdateListener create(BaseBottomSheetDialog dialog) {
        return new SlideUpdateListener(dialog);
    }
}
