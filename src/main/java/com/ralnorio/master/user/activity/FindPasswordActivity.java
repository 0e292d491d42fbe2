/*
 * Screen for resetting the login password of the phone number it is opened with. A verification
 * code is requested through UserCodeHelper, possibly after an image-code dialog, and then the code
 * and new password are submitted. The phone number from the launching intent is shared by the
 * send, image-code and submit calls. A successful reset sets the relogin preference, logs out,
 * broadcasts a LogoutEvent and opens the home screen. A failure shows the server message in the
 * hint text.
 */
package com.ralnorio.master.user.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.event.LogoutEvent;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.base.widget.HighlightTextView;
import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApi;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserCodeHelper;
import com.ralnorio.master.user.dialog.ImgCodeDialog;

@Router("user/find_password")
public class FindPasswordActivity extends BaseTopBarActivity implements SecurityCodeButton.OnSecurityCodeListener,
        ImgCodeDialog.OnConfirmListener {

    /**
     * Intent extra key for the phone number; ModifyPasswordActivity fills it with the logged-in
     * user's mobile.
     */
    public static final String PHONE_EXTRA = "phone";

    @BindView(R.id.tv_find_title)
    HighlightTextView mTvFindTitle;
    @BindView(R.id.bt_send_code)
    SecurityCodeButton mBtSendCode;
    @BindView(R.id.cell_code)
    CellLayout mCellCode;
    @BindView(R.id.cell_password)
    CellLayout mCellPassword;
    @BindView(R.id.ok)
    TextView mOk;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private String phoneNumber; // mobile phone number
    private UserApi userApi; // cached user api instance

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpassword;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarTitle("找回登录密码");
        setBackNavigation();

        // get phone & format it
        phoneNumber = getIntent().getStringExtra(PHONE_EXTRA);
        // The phone is masked first and spaced second, and the result is shown as highlight text
        // in the title.
        mTvFindTitle.setHighlightText(StringUtils2.formatPhoneSpaced(StringUtils2.maskPhone(phoneNumber)));

        // setup button
        mBtSendCode.setOnSecurityCodeListener(this);

        // The lengths 4 and 6 pair by position with the code view and the password view, and mOk
        // is the view handed to the watcher.
        ViewUtils.watchInputs(mOk, new int[]{4, 6}, new TextView[]{mCellCode.getContentView(), mCellPassword
                .getContentView()});

        // Shared by shouldBlockSend and onConfirm, so the send and image-code steps go through one
        // api instance.
        userApi = UserApiFactory.createUserApi();
    }


    @Override
    public boolean shouldBlockSend() {
        // The same "9" and phone are passed again in onConfirm, so the two calls must change
        // together; the button itself is handed to the helper.
        UserCodeHelper.sendCode(activity, this, mBtSendCode, userApi, "9", phoneNumber);
        // always blocks button activities.
        return true;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        // Arguments go phone, new password, then code, which is not the on-screen order of the
        // cells; errors that get past the loading/toast transformer are only printed.
        subscribe(UserApiFactory.createUserApi().findPasssword(phoneNumber, mCellPassword.getContentText(),
                mCellCode.getContentText()).compose(Transformers.withLoadingAndToast(this)).subscribe(this::onFindResult, Throwable::printStackTrace));
    }

    void onFindResult(ApiResponse response) {
        // Success steps run in order: set the relogin flag, clear the account, notify bus
        // subscribers, then navigate and toast.
        if (response.isSuccess()) {
            // mark the password as changed and sign the user out
            PrefsProvider.getAppPrefs().setRelogin(true);

            AccountManager.getInstance().logout();
            RxBus.getInstance().post(new LogoutEvent());
            Navigator.openMaster(activity, "home");
            showToast("找回成功, 请重新登录");
        } else {
            // The server's message replaces the hint text, and the user stays on this screen.
            mTvHint.setText(response.getMessage());
        }
    }

    @Override
    public void onConfirm(ImgCodeDialog dialog, String randId) {
        // Runs when the image-code dialog is confirmed, and hands the dialog and randId to
        // UserCodeHelper with the same button, api, "9" and phone as the send call.
        UserCodeHelper.verifyImgCode(this, mBtSendCode, dialog, userApi, randId, "9",
                phoneNumber);
    }
}
