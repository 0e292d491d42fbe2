/*
 * Bottom-sheet dialog that shows an image captcha decoded from Base64, collects the typed code and
 * hands it to an OnConfirmListener when OK is tapped. Tapping the image fetches a fresh image for
 * the same captcha token through UserApi; so does a bus UserAccount whose phone is "4". The bus
 * subscription opened in onDialogCreated lives until dismiss. Dismiss also posts a UserFlags built
 * with true, and any open PasswordDialog dismisses on such a post.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApi;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.model.SendCode;
import com.ralnorio.master.user.model2.UserAccount;
import com.ralnorio.master.user.model2.UserFlags;

public class ImgCodeDialog extends BaseBottomSheetDialog {

    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.cell_code)
    CellLayout mCellCode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ok)
    TextView mOk;

    /**
     * Base64 text of the first image, given by the caller; null leaves the image view empty until
     * a refresh.
     */
    private String imageBase64;
    private String mobile;
    /**
     * Passed unchanged to every getImgCaptcha call when the image is refreshed.
     */
    private String captchaToken;
    private OnConfirmListener listener;
    private UserApi userApi;
    private rx.Subscription subscription;

    public ImgCodeDialog(@NonNull Activity context, String imgCaptcha, String mobile, String captchaToken, OnConfirmListener listener) {
        super(context);
        this.imageBase64 = imgCaptcha;
        this.mobile = mobile;
        this.captchaToken = captchaToken;
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_imgcode;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog context) {
        super.onDialogCreated(context);
        setCanceledOnTouchOutside(false);
        setTitle("输入图形验证码");
        // Links the OK button to the code field, passing 4 as the length watched.
        ViewUtils.watchInputs(mOk, 4,
                mCellCode.getContentView());
        if(imageBase64!=null){
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null for bytes that are not an image, which leaves the view blank.
            byte[] decode =  Base64.decode(imageBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mIvCode.setImageBitmap(bitmap);
        }
        // userApi is assigned only here, so codeClick relies on the dialog having been created
        // first.
        userApi = UserApiFactory.createUserApi();
        // Every UserAccount posted on the bus reaches onVerifyResult until the dialog is dismissed.
        subscription = RxBus.getInstance().toObservable(UserAccount.class).subscribe(this::onVerifyResult);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * A phone value of "4" requests a new image; any other account puts its nickname into the hint
     * line.
     */
    void onVerifyResult(UserAccount account){
        if("4".equals(account.getPhone())) {
            codeClick();
        } else {
            mTvHint.setText(account.getNickname());
        }
    }

    @Override
    protected boolean shouldSlideIn() {
        return true;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        // The dialog stays open after confirming; the listener gets this dialog along with the raw
        // field text.
        if (listener != null)
            listener.onConfirm(this, mCellCode.getContentText());
    }

    @OnClick(R.id.iv_code)
    public void codeClick() {
        // Clears any old hint first so a later message belongs to this request; request errors are
        // only printed.
        mTvHint.setText("");
        userApi.getImgCaptcha(captchaToken)
                .compose(Transformers.withErrorAndProgress(this))
                .subscribe(this::onCodeResult, Throwable::printStackTrace);
    }

    void onCodeResult(ApiResponse result){
        // The cast assumes getImgCaptcha delivers SendCode data. A missing body or image keeps the
        // old picture and shows the server message instead.
        SendCode data = (SendCode) result.getData();
        if (data == null || data.getImgCaptcha() == null) {
            mTvHint.setText(result.getMessage());
        } else {
            byte[] decode =  Base64.decode(data.getImgCaptcha(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mIvCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unsubscribing stops later UserAccount posts from reaching this closed dialog; the null
        // check covers a dismiss before onDialogCreated ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Posted on every dismiss, whether or not a code was confirmed, so UserFlags listeners
        // react to this dialog closing.
        UserFlags userFlags = new UserFlags(true);
        RxBus.getInstance().post(userFlags);
    }

    public interface OnConfirmListener {
        void onConfirm(ImgCodeDialog context, String code);
    }

    @Override
    public void onCloseRequested() {
        super.onCloseRequested();

    }
}
