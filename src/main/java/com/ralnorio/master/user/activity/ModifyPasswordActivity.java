/*
 * Screen that changes the login password from the current one to a new one, with a link to the
 * reset screen for the logged-in phone. On success it shows a centered toast and closes. On
 * failure the server message goes to the hint line.
 */
package com.ralnorio.master.user.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;

@Router("user/modify_password")
public class ModifyPasswordActivity extends BaseTopBarActivity {

    @BindView(R.id.cell_password)
    CellLayout mCellPassword;
    @BindView(R.id.cell_new_password)
    CellLayout mCellNewPassword;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.ok)
    TextView mOk;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        setTopBarTitle("修改登录密码");
        // A single length, 6, applies to both the current and new password views, with mOk as the
        // watched view.
        ViewUtils.watchInputs(mOk, 6,
                new TextView[]{mCellPassword.getContentView(), mCellNewPassword.getContentView()});
    }

    @OnClick(R.id.tv_forget)
    public void onForgetClick() {
        String phone = AccountManager.getInstance().getUserInfo().getMobile();
        // Passes the mobile under FindPasswordActivity.PHONE_EXTRA, which is the key that screen
        // reads.
        this.route("user/find_password").with(FindPasswordActivity.PHONE_EXTRA, phone).open();
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        // The current password goes first and the new password second; errors that get past the
        // transformer are only printed.
        subscribe(UserApiFactory.createUserApi().modifyPassword(mCellPassword.getContentText(),
                mCellNewPassword.getContentText()).compose(Transformers.withLoadingAndToast(this))
                .subscribe(this::onModifyResult, Throwable::printStackTrace));
    }

    void onModifyResult(ApiResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showCenterToast(activity, "修改成功");
            this.finish();
        } else {
            mTvHint.setText(response.getMessage());
        }
    }

}
