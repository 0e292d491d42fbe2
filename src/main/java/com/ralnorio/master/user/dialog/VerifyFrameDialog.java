/*
 * Bottom-sheet dialog that collects a four-digit SMS code for one phone number from an on-screen
 * keypad, checks it through the user API and, on success, opens a PasswordDialog with the same
 * scene, phone and code. onDialogCreated tags the keypad, subscribes to UserFlags on RxBus and
 * requests a code at once. Entered digits live in inputStack and its mirror list digits, which
 * mVerifyView draws. A fourth digit posts VerifySubmitRunnable, which leads to verifyCaptcha; a
 * failed check empties both lists, and dismiss ends the RxBus subscription.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.base.widget.VerifyFrameView;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApi;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserCodeHelper;
import com.ralnorio.master.user.model2.UserFlags;

import java.util.ArrayList;
import java.util.Stack;

import rx.Subscription;

public class VerifyFrameDialog extends BaseBottomSheetDialog implements SecurityCodeButton.OnSecurityCodeListener, ImgCodeDialog.OnConfirmListener {
    @BindView(R.id.item1)
    TextView mItem1;
    @BindView(R.id.item4)
    TextView mItem4;
    @BindView(R.id.item7)
    TextView mItem7;
    @BindView(R.id.item2)
    TextView mItem2;
    @BindView(R.id.item5)
    TextView mItem5;
    @BindView(R.id.item8)
    TextView mItem8;
    @BindView(R.id.item0)
    TextView mItem0;
    @BindView(R.id.item3)
    TextView mItem3;
    @BindView(R.id.item6)
    TextView mItem6;
    @BindView(R.id.item9)
    TextView mItem9;
    @BindView(R.id.item_del)
    LinearLayout mItemDel;
    @BindView(R.id.verifyView)
    VerifyFrameView mVerifyView;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.bt_code)
    SecurityCodeButton mBtCode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_keyborad)
    LinearLayout mLlKeyborad;


    private String phone;
    /**
     * Mirror of inputStack in entry order, handed to mVerifyView for drawing and read by
     * verifyCaptcha to build the code.
     */
    private ArrayList<Integer> digits = new ArrayList<>();
    /**
     * Entered digits, capped at four by itemClick; the delete key pops from here and then rebuilds
     * digits.
     */
    private Stack<Integer> inputStack = new Stack<>();
    private Activity activity;
    private UserApi userApi;
    /**
     * Opened in onDialogCreated and released in dismiss.
     */
    private Subscription subscription;
    /**
     * Passed unchanged to the PasswordDialog opened after a successful check.
     */
    private int scene;

    public VerifyFrameDialog(@NonNull Activity activity, int scene, String phone) {
        super(activity);

        this.phone = phone;
        this.activity = activity;
        this.scene = scene;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_verifyframe;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog dialog) {
        super.onDialogCreated(dialog);
        setCanceledOnTouchOutside(false);
        setTitle("输入短信验证码");
        setBackVisible(true);
        setBackClickListener(VerifyClickListener.create(this));

        // Each digit key carries its value as an Integer tag, which the default branch of
        // itemClick reads back; the delete key has no tag and is matched by id instead.
        mItem0.setTag(0);
        mItem1.setTag(1);
        mItem2.setTag(2);
        mItem3.setTag(3);
        mItem4.setTag(4);
        mItem5.setTag(5);
        mItem6.setTag(6);
        mItem7.setTag(7);
        mItem8.setTag(8);
        mItem9.setTag(9);


        // Shows the phone after a fixed +86 prefix, spaced out by StringUtils2.formatPhoneSpaced.
        mTvPhone.setText("+86  " + StringUtils2.formatPhoneSpaced(phone));
        mBtCode.setOnSecurityCodeListener(this);
        userApi = UserApiFactory.createUserApi();
        subscription = RxBus.getInstance().toObservable(UserFlags.class)
                .subscribe(VerifyStateAction.create(this));
        // The first code is requested as soon as the dialog is built, without a tap on mBtCode.
        requestCaptcha();
    }

    void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Null flags are ignored. The keypad stays hidden until the flags report initialized, and
     * flags that report the phone as bound close this dialog.
     */
    void onUserFlagsChanged(UserFlags flags) {

        if (flags != null) {
            mLlKeyborad.setVisibility(flags.getInitialized() ? View.VISIBLE : View.GONE);
            if (flags.getPhoneBound()) {
                dismiss();
            }
        }
    }

    @Override
    public void onCloseRequested() {
        super.onCloseRequested();
        // Closing through this path posts a new UserFlags with passwordSet true to RxBus for its
        // UserFlags subscribers.
        UserFlags userFlags = new UserFlags();
        userFlags.setPasswordSet(true);
        RxBus.getInstance().post(userFlags);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops UserFlags events from reaching the dialog once it is no longer shown.
        subscription.unsubscribe();
    }


    @OnClick({R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item_del})
    public void itemClick(View v) {
        int i = v.getId();
        // Any key press clears the previous error hint.
        mTvHint.setText("");
        switch (i) {


            case R.id.item_del:
                // Drop the last entered digit and redraw the remaining ones
                if (!inputStack.empty() && inputStack.size() <= 4) {
                    // digits is rebuilt from inputStack rather than trimmed, e.g. a stack of
                    // [3,0,7] pops to [3,0] and digits becomes [3,0].
                    inputStack.pop();
                    digits.clear();
                    for (int j = 0; j < inputStack.size(); j++) {
                        digits.add(inputStack.get(j));
                    }
                    mVerifyView.setDigits(digits);
                }
                break;
            default:
                // Presses after the fourth digit are ignored, so the stack never holds more than
                // four entries.
                if (inputStack.size() >= 4) {
                    return;
                }
                int number = (Integer) v.getTag();
                inputStack.push(number);
                digits.add(number);
                mVerifyView.setDigits(digits);
                // Submit automatically once all four digits are entered
                if (digits.size() == 4) {
                    // Submission runs 200 ms later through mVerifyView's postDelayed; a delete
                    // pressed in that window still changes digits before verifyCaptcha reads it.
                    mVerifyView.postDelayed(VerifySubmitRunnable.create(this), 200);
                }
                break;
        }


    }

    /**
     * Called by VerifySubmitRunnable; it starts verification of the digits entered so far.
     */
    void animateIn() {
        verifyCaptcha(digits);
    }


    private void verifyCaptcha(ArrayList<Integer> digits) {
        // Joins the digits in order into the code text, e.g. [3,0,7,1] becomes "3071", which is
        // sent with the phone to regValidateCaptcha.
        StringBuilder builder = new StringBuilder();
        for (Integer digit : digits) {
            builder.append(digit);
        }
        // The error path only prints the stack trace, so a thrown error leaves the entered digits
        // in place.
        userApi.regValidateCaptcha(builder.toString(), phone)
                .compose(Transformers.withErrorAndLoading(this))
                .subscribe(DialogResultAction.create(this, builder), Throwable::printStackTrace);
    }


    /**
     * On success the code text becomes the PasswordDialog's last argument and this dialog closes
     * after showing it; on failure the server message becomes the hint and both digit lists are
     * emptied, so all four digits must be entered again.
     */
    void onVerifyResult(StringBuilder builder, ApiResponse response) {
        if (response.isSuccess()) {
            String targetId = builder.toString();
            PasswordDialog dialog = new PasswordDialog(activity, scene, phone, targetId);
            dialog.show();
            dismiss();
        } else {
            mTvHint.setText(response.getMessage());
            inputStack.clear();
            digits.clear();
            mVerifyView.setDigits(digits);
        }
    }

    @Override
    public boolean shouldBlockSend() {
        requestCaptcha();
        return true;
    }



    /**
     * Shared by onDialogCreated and shouldBlockSend, so the first code and each resend both go
     * through UserCodeHelper.sendCode with the same arguments.
     */
    private void requestCaptcha() {
        UserCodeHelper.sendCode((Activity) context, this, mBtCode, userApi, "1", phone);
    }


    @Override
    public void onConfirm(ImgCodeDialog dialog, String code) {
        UserCodeHelper.verifyImgCode(this, mBtCode, dialog, userApi, code, "1", phone);
    }

}
