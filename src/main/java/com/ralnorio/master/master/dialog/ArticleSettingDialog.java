/*
 * Runs the bottom-sheet reading settings for an article: a brightness slider, a font-size
 * selector, a read-aloud toggle, a note button and a close button. Once the dialog is built,
 * onDialogCreated loads the current brightness and the stored font size into the controls and
 * hooks up their listeners. Font-size changes, note requests and play requests go to the caller's
 * SettingListener. The dialog tracks the play state in its `playing` field, which the caller sets
 * through setPlaying. The play button only flips when the listener accepts the request.
 */
package com.ralnorio.master.master.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.util.BrightnessUtils;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.FontSizeBar;

public class ArticleSettingDialog extends BaseBottomSheetDialog {

    @BindView(R.id.brightness)
    SeekBar mBrightness;

    @BindView(R.id.fontSize)
    FontSizeBar mFontSizeBar;

    @BindView(R.id.play)
    TextView mPlayView;

    /**
     * Optional; every use checks for null, so with no listener font changes are still stored but
     * note and play requests do nothing beyond the dismissal.
     */
    private SettingListener settingListener;

    /**
     * Source of truth for the play button's look; updatePlayView copies it into the view's
     * selected state and label.
     */
    private boolean playing;

    public ArticleSettingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_article_settings;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog dialog) {
        super.onDialogCreated(dialog);

        // Progress runs 0–255, the range the slider's initial value is read in and the value
        // handed to setBrightness.
        mBrightness.setMax(255);
        mBrightness.setProgress(BrightnessUtils.getBrightness());
        mBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // With auto brightness on, a change first tries setAutoBrightness(false); if that
                // returns true, this change is not applied, and later changes set the value once
                // isAutoBrightness reports false. If auto is off, or switching it off returns
                // false, the slider value is applied at once.
                if (!BrightnessUtils.isAutoBrightness() || !BrightnessUtils.setAutoBrightness(false)) {
                    BrightnessUtils.setBrightness(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        // The bar starts on the stored size; each pick is saved to preferences first and then
        // reported, so the saved value and the listener agree.
        mFontSizeBar.setSelected(ChatPreferences.getInstance().getFontSize());
        mFontSizeBar.setOnSelectedListener(size -> {
            ChatPreferences.getInstance().setFontSize(size);
            if (settingListener != null) {
                settingListener.onFontSizeChanged(size);
            }
        });
        // Applies any play state set through setPlaying before the views were bound.
        updatePlayView();
    }

    private void updatePlayView() {
        // mPlayView is null until binding and after unbind; the state stays in `playing` and is
        // drawn by the next call.
        if (mPlayView != null) {
            mPlayView.setSelected(playing);
            mPlayView.setText(playing ? "暂停朗读" : "开始朗读");
        }
    }

    /**
     * Returns this so creation and listener setup can be chained.
     */
    public ArticleSettingDialog setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
        return this;
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.note)
    public void onNoteClick() {
        if (settingListener != null) {
            settingListener.onNoteRequested();
        }
        dismiss();
    }

    @OnClick(R.id.play)
    public void onPlayClick(View view) {
        if (settingListener != null) {
            // The requested state is the opposite of the button's selected flag, which
            // updatePlayView keeps equal to `playing`. The button only flips if the listener
            // returns true, so a refused request leaves it as it was.
            boolean newState = !view.isSelected();
            if (settingListener.onPlayRequested(newState)) {
                setPlaying(newState);
            }
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updatePlayView();
    }

    /**
     * onPlayRequested returns whether the request was accepted; only then does the dialog change
     * its play state.
     */
    public interface SettingListener {
        void onFontSizeChanged(int size);

        /**
         * @param playing true - 请求开始播放, false - 请求停止播放
         */
        boolean onPlayRequested(boolean playing);

        void onNoteRequested();
    }

}
