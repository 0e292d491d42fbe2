/*
 * Bottom-sheet dialog that takes a password for a phone number to register, log in, or bind the
 * phone to the current account. OK sends the request for the mode. On success the user is stored,
 * a UserEvent and a UserFlags with passwordSet true are posted, and the dialog dismisses. A
 * failure shows the server message in the hint line. The dialog also dismisses on any UserFlags
 * post, and closing it posts passwordSet true, which LoginDialog takes as its cue to close.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserService;
import com.ralnorio.master.user.model2.UserEvent;
import com.ralnorio.master.user.model2.UserFlags;

public class PasswordDialog extends BaseBottomSheetDialog {

    @BindView(R.id.et_psd)
    CellLayout mEtPsd;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.ok)
    TextView mOk;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    // 0: register, 1: login, 2: bind phone
    private int passwordMode = 0;
    private String phone;
    private String openId;
    private rx.Subscription subscription;

    public PasswordDialog(@NonNull Activity context, int passwordMode, String phone) {
        super(context);
        this.passwordMode = passwordMode;
        this.phone = phone;
    }

    public PasswordDialog(@NonNull Activity context, int passwordMode, String phone, String openId) {
        super(context);
        this.passwordMode = passwordMode;
        this.phone = phone;
        this.openId=openId;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog context) {
        super.onDialogCreated(context);
        setCanceledOnTouchOutside(false);
        // This title applies only to mode 1, which also shows the forgot-password link. Modes 0
        // and 2 replace the title and set a hint for 6 to 16 characters.
        setTitle("输入登录密码");
        if (passwordMode == 0) {
            setTitle("设置登录密码");
            mEtPsd.getContentView().setHint("请输入6~16位密码");
        } else if(2==passwordMode){
            setTitle("设置登录密码");
            mEtPsd.getContentView().setHint("请输入6~16位密码");
        }else {
            mTvForget.setVisibility(View.VISIBLE);
        }
        setBackVisible(true);
        setBackClickListener(this::onCancelClick);
        // Passes 6, the lower bound named in the hint, as the length watched for the OK button.
        ViewUtils.watchInputs(mOk, 6,
                mEtPsd.getContentView());
        // Any UserFlags post dismisses this dialog whatever its contents, including posts made by
        // this dialog itself.
        subscription = RxBus.getInstance().toObservable(UserFlags.class).subscribe(this::onFlagsChanged);
    }

    void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The flag values are ignored, so the post from ImgCodeDialog's dismiss also closes this
     * dialog.
     */
    void onFlagsChanged(UserFlags userFlags){
        dismiss();
    }

    @Override
    public void onCloseRequested() {
        super.onCloseRequested();
        // Closing posts passwordSet true even when no password was set, so LoginDialog closes
        // along with this one.
        UserFlags userFlags = new UserFlags();
        userFlags.setPasswordSet(true);
        RxBus.getInstance().post(userFlags);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before onDialogCreated ran.
        if(subscription!=null){
            subscription.unsubscribe();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_password;
    }

    @Override
    protected boolean shouldSlideIn() {
        return true;
    }

    @OnClick(R.id.tv_forget)
    public void onForgetClick() {
        mTvHint.setText("");
        // Opens the find_password route with the phone, so that screen starts from the same
        // number.
        newTip("user/find_password").with("phone", phone).open();
    }

    @OnClick(R.id.ok)
    public void okClick() {
        mTvHint.setText("");
        // A mode outside 0 to 2 sends nothing.
        if (passwordMode == 0) {
            UserApiFactory.createUserApi().register(phone, mEtPsd.getContentText())
                    .compose(Transformers.withLoadingAndToast(this))
                    .subscribe(this::onRegisterResult, Throwable::printStackTrace);
        } else if(1==passwordMode){
            UserApiFactory.createUserApi().login(phone, mEtPsd.getContentText())
                    .compose(Transformers.withLoadingAndToast(this))
                    .subscribe(this::onLoginResult, Throwable::printStackTrace);
        }else if(2==passwordMode){
            // Bind sends null for the five leading fields and type "4"; only the phone and the
            // password are filled.
            UserApiFactory.createUserApi().thirdBind(null,null,null,null,null,String.valueOf(4),phone, mEtPsd.getContentText())
                    .compose(Transformers.withLoadingAndToast(this))
                    .subscribe(this::onBindResult, Throwable::printStackTrace);
        }
    }

    /**
     * Register and login both end in finishLogin and differ only in the toast text.
     */
    void onRegisterResult(ApiResponse response){
        if (response.isSuccess()) {
            finishLogin((User) response.getData(), "注册成功，登陆中...");
        } else {
            mTvHint.setText(response.getMessage());
        }
    }

    void onLoginResult(ApiResponse response){
        if (response.isSuccess()) {
            finishLogin((User) response.getData(), "登录成功");
        } else {
            mTvHint.setText(response.getMessage());
        }
    }

    void onBindResult(ApiResponse result){
        if (result.isSuccess()) {
            AccountManager accountManager=AccountManager.getInstance();
            // Assumes a stored user exists; it is updated in place with bind flag "T" and the new
            // mobile, then saved.
            User user=accountManager.getUserInfo();
            user.setBindMobile("T");
            user.setMobile(phone);
            accountManager.saveUser(user);
            RxBus.getInstance().post(new UserEvent());
            UserFlags userFlags = new UserFlags();
            userFlags.setPasswordSet(true);
            RxBus.getInstance().post(userFlags);
            dismiss();
        } else {
            mTvHint.setText(result.getMessage());
        }
    }


    /**
     * The account is stored and synced before UserEvent goes out, so listeners read the new user.
     * The UserFlags post that follows closes LoginDialog as well as this dialog.
     */
    private void finishLogin(User user, String message){
        AccountManager.getInstance().login(user);
        UserService.getInstance().syncUserState();
        ToastUtils.showCenterToast(context, message);
        RxBus.getInstance().post(new UserEvent());
        UserFlags userFlags = new UserFlags();
        userFlags.setPasswordSet(true);
        RxBus.getInstance().post(userFlags);
        dismiss();
    }
}
