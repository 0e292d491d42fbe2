/*
 * Wires ArticleSettingDialog's views and click handlers to the dialog's layout, then releases them
 * again in unbind. The constructor looks up the brightness slider, the font-size bar and the play
 * label and stores them in the dialog's fields. It puts click listeners on the play, close and
 * note views that call the dialog's matching methods, and keeps those views so unbind can clear
 * the listeners. unbind may run only once; after that the dialog's fields are null.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.FontSizeBar;

public class ArticleSettingDialog_ViewBinding implements Unbinder {
    private ArticleSettingDialog target;

    private View playView;
    private View closeView;
    private View noteView;

    @UiThread
    public ArticleSettingDialog_ViewBinding(ArticleSettingDialog target) {
        // Uses the window's decor view as the search root, so the dialog's window and content must
        // already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleSettingDialog_ViewBinding(final ArticleSettingDialog target, View source) {
        this.target = target;

        View view;
        target.mBrightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'mBrightness'", SeekBar.class);
        target.mFontSizeBar = Utils.findRequiredViewAsType(source, R.id.fontSize, "field 'mFontSizeBar'", FontSizeBar.class);
        // One lookup serves both the mPlayView field and the onPlayClick handler.
        view = Utils.findRequiredView(source, R.id.play, "field 'mPlayView' and method 'onPlayClick'");
        target.mPlayView = Utils.castView(view, R.id.play, "field 'mPlayView'", TextView.class);
        playView = view;
        // The debouncing listener drops taps that come too close together, so a quick double tap
        // cannot send two play requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick(p0);
            }
        });
        // Close and note have no fields; their views are kept only so unbind can remove the
        // listeners.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.note, "method 'onNoteClick'");
        noteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleSettingDialog target = this.target;
        // A second unbind throws instead of silently clearing null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBrightness = null;
        target.mFontSizeBar = null;
        target.mPlayView = null;

        // Clearing the listeners stops the views from keeping the dialog alive through the
        // anonymous classes that capture target.
        playView.setOnClickListener(null);
        playView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        noteView.setOnClickListener(null);
        noteView = null;
    }

}
