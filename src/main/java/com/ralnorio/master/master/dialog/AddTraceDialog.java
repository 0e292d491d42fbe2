/*
 * Collects free text about someone to trace and sends it, together with the name passed at
 * creation, to MasterRepository.addTrace. On success the form slides out to the left while the
 * success layout slides in from the right. The name travels through the arguments bundle, so
 * instances must come from newInstance for onDialogCreated to find it. A successful response
 * reaches onSubmitSuccess through SuccessCallback, and either close view dismisses at any time.
 */
package com.ralnorio.master.master.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;

public class AddTraceDialog extends BaseDialog {
    private String traceName;
    @BindView(R.id.form_layout)
    View mFormLayout;
    @BindView(R.id.success_layout)
    View mSuccessLayout;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.submit)
    View mSubmitBtn;

    /**
     * Stores the name under the "name" key, which onDialogCreated reads back. Creating the dialog
     * with its constructor alone leaves no arguments there to read.
     */
    public static AddTraceDialog newInstance(String name) {
        AddTraceDialog dialog = new AddTraceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        super.onDialogCreated(dialog);
        // Taps outside the dialog do not dismiss it, so typed text is not lost to a stray touch.
        dialog.setCanceledOnTouchOutside(false);
        traceName = getArguments().getString("name");
        mContent.setHint("请输入想要追踪的大佬姓名和简单信息，方便我们尽快帮你找到TA噢~");
        ViewUtils.watchInputs(mSubmitBtn, mContent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_add_trace;
    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        // The two transformers add a loading indicator with toast handling, then data display,
        // before subscribing. SuccessCallback forwards the response to onSubmitSuccess, and errors
        // are only printed.
        MasterRepository.getInstance()
                .addTrace(traceName, mContent.getText().toString())
                .compose(Transformers.<ApiResponse>withLoadingAndToast(this))
                .compose(Transformers.<ApiResponse>withShowData(this))
                .subscribe(SuccessCallback.create(this), Throwable::printStackTrace);
    }

    void onSubmitSuccess(ApiResponse response) {
        showSuccessPage();
    }

    @OnEditorAction(R.id.content)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE toggles the keyboard and returns true to consume the action. Any
        // other action returns false and falls through to the editor's default handling.
        boolean handled = false;
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.toggleSoftInput(context);
            handled = true;
        }
        return handled;
    }

    @OnClick({R.id.close, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    private void showSuccessPage() {
        // Toggles the soft keyboard before sliding so that the success page is not covered by it.
        ViewUtils.toggleSoftInput(context);
        // The form moves left by its own width over 500 ms. For example, a 1080 px wide form ends
        // at translationX -1080, fully past its left edge.
        mFormLayout.animate()
                .translationX(-mFormLayout.getWidth())
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        mSuccessLayout.setVisibility(View.VISIBLE);
        // The success layout is made visible first and starts one form width to the right, at 1080
        // in the same example. It then animates to 0 in step with the form, so the two slide as
        // one strip.
        mSuccessLayout.setTranslationX(mFormLayout.getWidth());
        mSuccessLayout.animate()
                .translationX(0)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}
