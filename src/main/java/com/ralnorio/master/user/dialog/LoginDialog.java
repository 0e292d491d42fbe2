/*
 * Bottom-sheet dialog for phone login or registration, or for binding a phone, with WeChat, Weibo
 * and QQ login through ShareHelper. Tapping login asks isRegister about the phone. By the reply it
 * opens PasswordDialog or VerifyFrameDialog, or shows the server message. A third-party login
 * sends the ShareLogin data to thrirdPartyLogin; on success it stores the user and posts a
 * UserEvent. The dialog listens for UserFlags with passwordSet true and dismisses itself on one.
 * PasswordDialog posts such flags after a successful login, registration or bind, and when closed.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.util.DeviceUtil;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApi;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserService;
import com.ralnorio.master.user.model2.UserEvent;
import com.ralnorio.master.user.model2.UserFlags;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.share.ShareLogin;

public class LoginDialog extends BaseBottomSheetDialog implements ShareHelper.LoginCallback {

    @BindView(R.id.et_phone)
    CellLayout mEtPhone;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.other_login_hint)
    TextView mOtherLoginHint;
    @BindView(R.id.other_login_layout)
    RelativeLayout mOtherLoginLayout;

    private UserApi userApi;
    /**
     * Set by each third-party click just before ShareHelper starts that login, then sent as a
     * string in onLogin: 1 WeChat, 2 Weibo, 3 QQ.
     */
    private int thirdPartyType = 0;
    /**
     * Sent to isRegister and handed on as the mode of the next dialog.
     */
    private int dialogType = 1;
    private rx.Subscription subscription;

    public LoginDialog(@NonNull Activity context) {
        super(context);
    }

    //type,1注册和登陆，2绑定手机号
    public LoginDialog(Activity context,int type) {
        super(context);
        this.dialogType = type;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_login;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog context) {
        super.onDialogCreated(context);
        // Type 2 hides the third-party hint and buttons with INVISIBLE, so their space stays
        // reserved; any other type gets the login title.
        if(dialogType==2){
            setTitle("绑定手机号");
            mOtherLoginHint.setVisibility(View.INVISIBLE);
            mOtherLoginLayout.setVisibility(View.INVISIBLE);
        }else{
            setTitle("登录注册大佬说");
        }
        setCanceledOnTouchOutside(false);
        // Links the login button to the phone field, passing 13 as the length watched.
        ViewUtils.watchInputs(mLogin, 13,
                mEtPhone.getContentView());
        mEtPhone.getContentView().setOnFocusChangeListener(this::onPhoneFocusChanged);
        userApi = UserApiFactory.createUserApi();
        subscription = RxBus.getInstance().toObservable(UserFlags.class).subscribe(this::onFlagsChanged);
    }

    void onPhoneFocusChanged(View v, boolean hasFocus) {
        // Leaving the field with fewer than 11 characters hides the hint line; onLoginClick makes
        // it visible again.
        if (!hasFocus && mEtPhone.getContentText().length() < 11) {
           mTvHint.setVisibility(View.INVISIBLE);
        }
    }

    void onFlagsChanged(UserFlags userFlags){
        // Flags without passwordSet true leave the dialog open.
        if (userFlags.getPasswordSet()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Requires onDialogCreated to have run, since subscription is assigned only there.
        subscription.unsubscribe();

    }

    @Override
    protected boolean shouldSlideIn() {
        return true;
    }

    @OnClick(R.id.login)
    public void onLoginClick() {
        mTvHint.setText("");
        mTvHint.setVisibility(View.VISIBLE);
        String phone = mEtPhone.getContentText();
        // The phone value is captured for the handler, so the result is matched to the number that
        // was sent even if the field changes meanwhile.
        userApi.isRegister(phone,String.valueOf(dialogType))
                .compose(Transformers.withLoadingAndToast(this))
                .subscribe(result -> onIsRegisterResult(phone, result), Throwable::printStackTrace);
    }

    void onIsRegisterResult(String phone, ApiResponse result) {
        // Success opens PasswordDialog with dialogType as its mode. Type 1 gives mode 1 (password
        // login) and type 2 gives mode 2 (bind with a new password).
        if (result.isSuccess()) {
            new PasswordDialog((Activity) context, dialogType, phone).show();
            DeviceUtil.hideKeyboard((EditText) mEtPhone.getContentView());
        } else {
            // Result "2" opens VerifyFrameDialog, where type 1 maps to 0 and type 2 stays 2. Any
            // other failure shows the message in the hint line.
            if ("2".equals(result.getResult())) {
                new VerifyFrameDialog((Activity) context, dialogType==1?0:dialogType, phone).show();
                DeviceUtil.hideKeyboard((EditText) mEtPhone.getContentView());
            } else {
                mTvHint.setText(result.getMessage());
            }
        }
    }

    @OnClick(R.id.iv_wechat)
    public void onWechatClick() {
        thirdPartyType = 1;
        ShareHelper.loginWeixin((Activity) context, this);
    }

    @OnClick(R.id.iv_weibo)
    public void onWeiboClick() {
        thirdPartyType = 2;
        ShareHelper.loginSina((Activity) context, this);
    }

    @OnClick(R.id.iv_qq)
    public void onQqClick() {
        thirdPartyType = 3;
        ShareHelper.loginQq((Activity) context, this);
    }

    @Override
    public void onLogin(ShareLogin result) {
        // A null ShareLogin is ignored, leaving the dialog open with no request.
        if (result != null) {
            userApi.thrirdPartyLogin(result.getToken(), result.getUserID(), result.getNickname(), result.getIcon(),
                    result.getGender(), String.valueOf(thirdPartyType))
                    .compose(Transformers.withLoadingAndToast(this))
                    .subscribe(this::onLoginResult, Throwable::printStackTrace);
        }
    }

    @Override
    public void onCancel() {

    }

    void onLoginResult(ApiResponse result){
        if (result.isSuccess()) {
            // Stores the returned user and syncs user state before telling bus listeners, so they
            // read the new account.
            AccountManager.getInstance().login((User) result.getData());
            UserService.getInstance().syncUserState();
            RxBus.getInstance().post(new UserEvent());
            dismiss();
        }  else {
            ToastUtils.showToast(context, result.getMessage());
        }
    }
}
