/*
 * Account settings screen that shows which phone and third-party accounts (Weixin, Weibo, QQ) are
 * bound and starts binding for unbound ones. refreshBindings repaints the cells from
 * AccountManager's user on every resume and on every UserEvent from the bus. Each cell's Boolean
 * tag decides what a tap does: false means already bound and only shows a toast, while null or
 * true starts binding. A third-party bind records the platform in loginType, runs the ShareHelper
 * login and sends the result to thirdBind. On success it updates the cell and saves the changed
 * user.
 */
package com.ralnorio.master.user.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.user.model2.UserEvent;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.share.ShareLogin;

@Router("set/account")
public class SetAccountActivity extends BaseTopBarActivity implements ShareHelper.LoginCallback {

    @BindView(R.id.cl_phone)
    CellLayout mClPhone;
    @BindView(R.id.cl_password)
    CellLayout mClPassword;
    @BindView(R.id.cl_weixin)
    CellLayout mClWeixin;

    @BindView(R.id.cl_qq)
    CellLayout mClQq;
    @BindView(R.id.cl_weibo)
    CellLayout mClWeibo;

    /**
     * Holds the last user read in refreshBindings; onThirdBindResult changes and saves this same
     * object.
     */
    private User user;

     /**
      * Set just before the ShareHelper login and read when its callback arrives, so the most
      * recent tap decides the platform.
      */
     private int loginType = 0; // platform being bound: 1 weixin, 2 weibo, 3 qq

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarTitle("账号设置");

        setBackNavigation();

        // Each UserEvent triggers a full refresh, on top of the refresh in onResume.
        subscribe(RxBus.getInstance()
                .toObservable(UserEvent.class).subscribe(this::onUserLoaded));
    }

    void onUserLoaded(UserEvent event){
        refreshBindings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBindings();
    }

    private void refreshBindings() {

        // Read again on each call so that binds saved elsewhere show up; nothing is repainted when
        // there is no user.
        user = AccountManager.getInstance().getUserInfo();
        if (user == null) {
            return;
        }

        // phone
        boolean isBind = user.isBindMobile();
        mClPhone.getTitleIconView().setImageResource(isBind ? R.mipmap.ic_phone : R.mipmap.ic_phone_grey);
        // A bound phone shows the masked number; an unbound one shows a prompt and uses the second
        // color of each pair below.
        mClPhone.setContent(isBind ? StringUtils2.maskPhone(user.getMobile()) : "去绑定");
        mClPhone.getContentView()
                .setTextColor(isBind ? ContextCompat.getColor(activity, R.color.color_898989) : ContextCompat.getColor(activity,
                        R.color.text_yellow));
        mClPhone.getTitleView()
                .setTextColor(isBind ? ContextCompat.getColor(activity, R.color.text_dark) : ContextCompat.getColor(activity,
                        R.color.color_aeaeae));

        // password
        mClPassword.setVisibility(isBind ? View.VISIBLE : View.GONE);

        // The indicator and tag are the inverse of isBind. A bound phone gets tag false, so its
        // taps only show the toast. An unbound phone gets tag true, so a tap opens LoginDialog.
        mClPhone.setIndicatorShow(!isBind);
        mClPhone.setTag(!isBind);

        // Only bound platforms are repainted here. An unbound cell keeps the layout's state,
        // including a null tag, so its first tap starts a login.
        if (user.isBindQQ()) {
            showBoundContent(mClQq, user.getQqNickname());
            mClQq.getTitleIconView().setImageResource(R.mipmap.ic_qq);
        }

        if (user.isBindWB()) {
            showBoundContent(mClWeibo, user.getWbNickname());
            mClWeibo.getTitleIconView().setImageResource(R.mipmap.ic_weibo);
        }

        if (user.isBindWX()) {
            showBoundContent(mClWeixin, user.getWxNickname());
            mClWeixin.getTitleIconView().setImageResource(R.mipmap.ic_wechat);
        }
    }

    @OnClick(R.id.cl_password)
    public void onPsdClick() {
        this.route("user/modify_password").open();
    }

    @OnClick(R.id.cl_phone)
    public void onPhoneClick(View view) {
        // A tag that was never set (null) is treated like true and opens the dialog.
        Boolean tag = (Boolean) view.getTag();
        if (tag != null && !tag) {
            showToast("暂不支持解绑功能");
        } else {
            LoginDialog dialog = new LoginDialog(activity, 2);
            dialog.show();
        }
    }

    @OnClick({R.id.cl_weixin, R.id.cl_weibo, R.id.cl_qq})
    public void otherLoginClick(View view) {
        Boolean tag = (Boolean) view.getTag();
        if (tag != null && !tag) {
            showToast("暂不支持解绑功能");
        } else {
            // loginType is stored before the login starts, because onLogin receives only the
            // ShareLogin and needs the platform afterwards.
            switch (view.getId()) {
                case R.id.cl_weibo:
                    loginType = 2;
                    ShareHelper.loginSina(activity, this);
                    break;

                case R.id.cl_weixin:
                    loginType = 1;
                    ShareHelper.loginWeixin(activity, this);
                    break;

                case R.id.cl_qq:
                    loginType = 3;
                    ShareHelper.loginQq(activity, this);
                    break;
            }
        }
    }

    /**
     * A cancelled login does nothing; loginType keeps its value until the next tap.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onLogin(ShareLogin shareLogin) {
        // A null login result is ignored. Example: after a QQ tap, loginType 3 is sent as "3" in
        // the sixth argument, after token, user id, nickname, icon and gender.
        if (shareLogin != null) {
            subscribe(UserApiFactory.createUserApi()
                    .thirdBind(shareLogin.getToken(), shareLogin.getUserID(), shareLogin.getNickname(),
                            shareLogin.getIcon(), shareLogin.getGender(), String.valueOf(loginType), null,
                            null).compose(Transformers.withLoadingAndToast(this)).subscribe(response -> onThirdBindResult(
                            shareLogin, response), Throwable::printStackTrace));
        }
    }

    void onThirdBindResult(ShareLogin loginInfo, ApiResponse response) {

        // On success the cell, the stored nickname and the bind flag "T" are updated for the
        // platform in loginType. The user is then saved, so the next refreshBindings from
        // AccountManager shows the same state.
        if (response.isSuccess()) {
            String nickname = loginInfo.getNickname();
            if (loginType == 2) { // weibo
                showBoundContent(mClWeibo, nickname);
                mClWeibo.getTitleIconView().setImageResource(R.mipmap.ic_weibo);

                user.setWbNickname(nickname);
                user.setBindWB("T");
            } else if (loginType == 1) { // weixin
                showBoundContent(mClWeixin, nickname);
                mClWeixin.getTitleIconView().setImageResource(R.mipmap.ic_wechat);

                user.setWxNickname(nickname);
                user.setBindWX("T");
            } else if (loginType == 3) { // qq
                showBoundContent(mClQq, nickname);
                mClQq.getTitleIconView().setImageResource(R.mipmap.ic_qq);

                user.setQqNickname(nickname);
                user.setBindQQ("T");
            }

            AccountManager.getInstance().saveUser(user);

        } else {
            // Failures show the server message as a toast rather than in a hint line.
            showToast(response.getMessage());
        }
    }

    /**
     * Paints any platform cell as bound, whatever the parameter name says; the false tag makes
     * later taps show the toast instead of starting another bind.
     */
    private void showBoundContent(CellLayout clWeibo, String nickname) {
        clWeibo.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.color_898989));
        clWeibo.getTitleView().setTextColor(ContextCompat.getColor(activity, R.color.text_dark));
        clWeibo.setContent(nickname);
        clWeibo.setIndicatorShow(false);
        clWeibo.setTag(false);
    }

}
