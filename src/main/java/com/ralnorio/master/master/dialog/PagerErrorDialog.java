/*
 * Bottom sheet where the user flags what is wrong with a speech page. Six toggle items, the last
 * of which reveals a free-text field, become a comma-separated list of tags sent with the speech
 * id to submitComposingMs. The text field is seeded from the owning SpeechDetailActivity's
 * shareUrl, and saveContent writes it back there, so a draft can carry across openings. A
 * successful submit clears that draft. The success and dismiss handlers are built from this dialog
 * by PagerErrorAction and PagerErrorDismissListener.
 */
package com.ralnorio.master.master.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.elvishew.xlog.XLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.master.api.MasterApiFactory;

import java.util.ArrayList;
import java.util.List;

public class PagerErrorDialog extends BaseBottomSheetDialog {
    @BindView(R.id.tv_error1)
    TextView mTvError1;
    @BindView(R.id.tv_error2)
    TextView mTvError2;
    @BindView(R.id.tv_error3)
    TextView mTvError3;
    @BindView(R.id.tv_error4)
    TextView mTvError4;
    @BindView(R.id.tv_error5)
    TextView mTvError5;
    @BindView(R.id.tv_error_other)
    TextView mTvErrorOther;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.ok)
    TextView mOk;


    /**
     * List order sets the order of tags in the submitted string.
     */
    private List<TextView> errorViews = new ArrayList<>();

    private SpeechDetailActivity speechActivity;
    private String speechId;

    public PagerErrorDialog(@NonNull SpeechDetailActivity activity, String speechId) {
        super(activity);
        this.speechActivity = activity;
        this.speechId = speechId;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog dialog) {
        super.onDialogCreated(dialog);
        // Tags "1" to "6" are the codes sent for each item, with "6" for the other item.
        mTvError1.setTag("1");
        mTvError2.setTag("2");
        mTvError3.setTag("3");
        mTvError4.setTag("4");
        mTvError5.setTag("5");
        mTvErrorOther.setTag("6");

        // Items are added in the same order as their tags, 1 to 6.
        errorViews.add(mTvError1);
        errorViews.add(mTvError2);
        errorViews.add(mTvError3);
        errorViews.add(mTvError4);
        errorViews.add(mTvError5);
        errorViews.add(mTvErrorOther);

        // Restores text kept in the activity's shareUrl, if there is any.
        if(EmptyUtils.isNotEmpty(speechActivity.shareUrl)){
            mContent.setText(speechActivity.shareUrl);
        }

        // Every dismissal goes through this listener, including the one after a successful submit.
        setOnDismissListener(PagerErrorDismissListener.create(this));
    }

    @Override
    protected boolean shouldSlideIn() {
        return true;
    }



    @Override
    protected int getSlideOffset() {
        // Converts 75 dp to pixels for the slide offset; at a density of 2.0 that is 150 px.
        return ConvertUtils.dp2px(75);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_page_error;
    }

    @OnClick({R.id.tv_error1, R.id.tv_error2, R.id.tv_error3, R.id.tv_error4, R.id.tv_error5, R.id.tv_error_other})
    public void itemClick(View view) {
        int id = view.getId();
        TextView v = (TextView) view;
        // Each tap flips the item's selected state, which okClick reads later.
        v.setSelected(!v.isSelected());
        if (id == R.id.tv_error_other) {
            // Only the other item shows or hides the text field, following its own selection.
            mContent.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    //提交反馈
    private String otherReason;

    @OnClick(R.id.ok)
    public void okClick() {
        String otherContent = VdsAgent.trackEditTextSilent(mContent).toString();

        // Three cases. If the field is visible and has text, that text is recorded. If it is
        // visible and empty, the dialog dismisses without submitting, even when other items are
        // selected. If it is hidden, submission goes ahead whatever the field holds.
        if(EmptyUtils.isNotEmpty(otherContent) && mContent.getVisibility() == View.VISIBLE){
            otherReason = otherContent;
        }else if(EmptyUtils.isEmpty(otherContent) && mContent.getVisibility() == View.VISIBLE){
            dismiss();
            return;
        }
        StringBuilder sb = new StringBuilder();
        // count decides when a separator is needed. For example, selecting items 2, 5 and the
        // other item yields "2,5,6".
        int count = 0;
        for (int i = 0; i < errorViews.size(); i++) {
            TextView v = errorViews.get(i);
            if (v.isSelected()) {
                if (count > 0) {
                    sb.append(",");
                }
                sb.append(v.getTag());
                count++;
            }
        }
        XLog.e(sb.toString());
        // With no item selected the string is empty, and the sheet just dismisses.
        if (EmptyUtils.isEmpty(sb.toString())) {
            dismiss();
        } else {
            // withShowError shows failures, while success goes to the PagerErrorAction handler.
            MasterApiFactory.createMasterApi()
                    .submitComposingMs(sb.toString(), speechId, otherReason)
                    .compose(Transformers.withLoadingAndToast(this))
                    .compose(Transformers.withShowError(this))
                    .subscribe(PagerErrorAction.create(this), Throwable::printStackTrace);
        }
    }

    void onSubmitSuccess(ApiResponse response) {
        ToastUtils.showCenterToast(context,"反馈成功");
        // Clears both the activity's draft and the field before dismissing, so no old text is left
        // to restore.
        speechActivity.shareUrl = null;
        mContent.setText("");
        dismiss();
    }

    //消失的时候记录
    void saveContent(DialogInterface dialogInterface) {
        // Copies the current field text, which may be empty, into the activity's shareUrl for the
        // next onDialogCreated.
        String content = VdsAgent.trackEditTextSilent(mContent).toString();
        speechActivity.shareUrl = content;
    }
}
