/*
 * Bottom-sheet confirm dialog for signing out: cancel just dismisses, and OK asks UserService to
 * register a temporary user. On the reply it logs the account out, logs in the returned user
 * without auth and syncs user state. It then dismisses, posts a LogoutEvent and opens the
 * home/recommend route.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.event.LogoutEvent;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserService;

public class LogoutDialog extends BaseBottomSheetDialog {

    public LogoutDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog context) {
        super.onDialogCreated(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_logout;
    }

    @OnClick(R.id.cancel)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.ok)
    public void okClick() {
        // onLogoutResult casts the response data to User, so this call must deliver a User as its
        // data.
        UserService.getInstance().registerTemporaryUser()
                .compose(Transformers.withLoadingAndToast(this))
                .compose(Transformers.withShowData(this))
                .subscribe(this::onLogoutResult, Throwable::printStackTrace);
    }

    void onLogoutResult(ApiResponse response) {
        // LogoutEvent goes out only after the temporary user is stored and synced and the dialog
        // is gone, so listeners see the new account.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().loginWithoutAuth((User) response.getData());
        UserService.getInstance().syncUserState();
        dismiss();
        RxBus.getInstance().post(new LogoutEvent());
        showTip("home/recommend");
    }
}
