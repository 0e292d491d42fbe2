/*
 * Robolectric tests drive the account dialogs and screens against the stub server's account
 * endpoints: phone entry, SMS and image codes, password, logout, account settings, WeChat and QQ
 * sign-in, and customer service. Each test starts the server and launches the main screen, which
 * serves as the context for the dialogs. SMS and image codes are read back from AccountEndpoints,
 * so a test can type a wrong code and then the right one. The wrong code is "0000", or "1111" when
 * "0000" is the real one. The helpers at the end click and then idle, type into CellLayout fields,
 * read texts, and find the last showing dialog of a type.
 */
package com.ralnorio.master.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.user.activity.FindPasswordActivity;
import com.ralnorio.master.user.activity.KefuActivity;
import com.ralnorio.master.user.activity.ModifyPasswordActivity;
import com.ralnorio.master.user.activity.SetAccountActivity;
import com.ralnorio.master.user.dialog.ImgCodeDialog;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.user.dialog.LogoutDialog;
import com.ralnorio.master.user.dialog.PasswordDialog;
import com.ralnorio.master.user.dialog.VerifyFrameDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Digit d maps to the key with id item d on the code keypad. For example, '7' becomes index 7,
     * R.id.item7. enterCode indexes this with digit - '0', so codes must be digits only.
     */
    private static final int[] KEYS = {R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5,
            R.id.item6, R.id.item7, R.id.item8, R.id.item9};
    /**
     * Main screen from setUp; dialogs are built on it.
     */
    private Activity host;

    @Before
    public void setUp() {
        ProgramHost.server();
        host = ProgramHost.launch();
    }

    @Test
    public void newPhoneRegistersBySmsCodeLogsOutAndLogsInAgainWithThePassword() {
        new LoginDialog(host).show();
        LoginDialog login = shown(LoginDialog.class);
        TextView next = login.findViewById(R.id.login);
        // Seven digits are too few, so the login button stays off.
        type(login, R.id.et_phone, "1390000");
        assertFalse(next.isEnabled());
        type(login, R.id.et_phone, "13900000002");
        // Eleven digits are shown in 3-4-4 groups with spaces and turn the button on.
        assertEquals("139 0000 0002", text(login, R.id.et_phone));
        assertTrue(next.isEnabled());
        click(next);

        // A new phone: the code is sent as the sheet opens; a wrong one shows the server's message.
        VerifyFrameDialog verify = shown(VerifyFrameDialog.class);
        ProgramHost.waitFor(() -> AccountEndpoints.lastSms("13900000002") != null);
        String code = AccountEndpoints.lastSms("13900000002");
        // Picks a code that surely differs from the one sent.
        enterCode(verify, code.equals("0000") ? "1111" : "0000");
        // The hint shows the server's message for the wrong code.
        ProgramHost.waitFor(() -> "验证码错误，请重新输入".equals(text(verify, R.id.tv_hint)));
        enterCode(verify, code);

        PasswordDialog password = shown(PasswordDialog.class);
        // A five-character password keeps ok off; "newpass1" turns it on.
        type(password, R.id.et_psd, "12345");
        assertFalse(password.findViewById(R.id.ok).isEnabled());
        type(password, R.id.et_psd, "newpass1");
        click(password.findViewById(R.id.ok));
        // The flag turns true once the registered phone account is active.
        ProgramHost.waitFor(() -> AccountManager.getInstance().isFlagEnabled());
        User registered = AccountManager.getInstance().getUserInfo();
        assertEquals("13900000002", registered.getMobile());
        // On success all three dialogs are closed.
        assertFalse(login.isShowing() || verify.isShowing() || password.isShowing());

        new LogoutDialog(host).show();
        click(shown(LogoutDialog.class).findViewById(R.id.ok));
        // After logout the flag is false, but a user remains: one with no mobile and a new token.
        ProgramHost.waitFor(() -> !AccountManager.getInstance().isFlagEnabled());
        User temporary = AccountManager.getInstance().getUserInfo();
        assertNull(temporary.getMobile());
        assertNotEquals(registered.getToken(), AccountManager.getInstance().getToken());

        // A known phone asks for the password; a wrong one shows the server's message.
        new LoginDialog(host).show();
        LoginDialog again = shown(LoginDialog.class);
        type(again, R.id.et_phone, "13900000002");
        click(again.findViewById(R.id.login));
        PasswordDialog known = shown(PasswordDialog.class);
        // For a known phone the password sheet shows the forgot-password link.
        assertEquals(View.VISIBLE, known.findViewById(R.id.tv_forget).getVisibility());
        type(known, R.id.et_psd, "newpass2");
        click(known.findViewById(R.id.ok));
        ProgramHost.waitFor(() -> "密码错误，请重新输入".equals(text(known, R.id.tv_hint)));
        type(known, R.id.et_psd, "newpass1");
        click(known.findViewById(R.id.ok));
        ProgramHost.waitFor(() -> AccountManager.getInstance().isFlagEnabled());
        // The same userCode shows it is the same account.
        assertEquals(registered.getUserCode(), AccountManager.getInstance().getUserInfo().getUserCode());
        assertFalse(again.isShowing());
    }

    @Test
    public void aResentCodeNeedsTheImageCodeTheServerAsksFor() {
        new VerifyFrameDialog(host, 0, "13900000003").show();
        VerifyFrameDialog verify = shown(VerifyFrameDialog.class);
        // The phone is shown with "+86", two spaces, and 3-4-4 groups.
        assertEquals("+86  139 0000 0003", text(verify, R.id.tv_phone));
        SecurityCodeButton resend = verify.findViewById(R.id.bt_code);
        // The resend button counts down as digits followed by "S".
        ProgramHost.waitFor(() -> resend.getText().toString().matches("\\d+S"));
        assertTrue(AccountEndpoints.lastSms("13900000003") != null);
        // Moving the main looper's clock 90 seconds on ends the countdown, so the button offers to
        // resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("重新获取验证码", resend.getText().toString());
        // For this resend the server asks for an image code, so the image code dialog shows.
        click(resend);

        ImgCodeDialog image = shown(ImgCodeDialog.class);
        // The first answer is kept so the test can see when the server issues a new one.
        String answer = AccountEndpoints.captchaAnswer("13900000003");
        type(image, R.id.cell_code, answer.equals("0000") ? "1111" : "0000");
        click(image.findViewById(R.id.ok));
        // A wrong image code is used up: the dialog fetches a new image.
        ProgramHost.waitFor(() -> AccountEndpoints.captchaAnswer("13900000003") != null
                && !answer.equals(AccountEndpoints.captchaAnswer("13900000003")));
        type(image, R.id.cell_code, AccountEndpoints.captchaAnswer("13900000003"));
        click(image.findViewById(R.id.ok));
        // A right image code closes the dialog, restarts the countdown and keeps the verify sheet
        // open.
        ProgramHost.waitFor(() -> !image.isShowing());
        assertTrue(resend.getText().toString().matches("\\d+S"));
        assertTrue(verify.isShowing());

        // The closed image dialog takes no part in the next one: it fetches no image of its own.
        Drawable closed = ((ImageView) image.findViewById(R.id.iv_code)).getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        click(resend);
        ImgCodeDialog next = shown(ImgCodeDialog.class);
        Drawable first = ((ImageView) next.findViewById(R.id.iv_code)).getDrawable();
        type(next, R.id.cell_code, AccountEndpoints.captchaAnswer("13900000003").equals("0000") ? "1111" : "0000");
        click(next.findViewById(R.id.ok));
        // The wrong answer on the new dialog makes it load a new image.
        ProgramHost.waitFor(() -> ((ImageView) next.findViewById(R.id.iv_code)).getDrawable() != first);
        // Waits 300 ms of wall-clock time so late responses can arrive before the closed dialog is
        // checked.
        long settled = System.currentTimeMillis() + 300;
        ProgramHost.waitFor(() -> System.currentTimeMillis() > settled);
        assertSame(closed, ((ImageView) image.findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void passwordIsChangedWithTheOldOneThenResetBySmsCode() {
        // The reader's phone and password on the stub server.
        logIn("13800000001", "secret1");
        ModifyPasswordActivity modify = ProgramHost.start(ModifyPasswordActivity.class, null);
        type(modify, R.id.cell_password, "wrong11");
        type(modify, R.id.cell_new_password, "secret2");
        click(modify.findViewById(R.id.ok));
        ProgramHost.waitFor(() -> "原密码错误".equals(text(modify, R.id.tv_hint)));
        type(modify, R.id.cell_password, "secret1");
        click(modify.findViewById(R.id.ok));
        // A right old password finishes the screen and shows a toast.
        ProgramHost.waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The forget link is clicked on the finishing screen and still opens the find-password
        // screen.
        click(modify.findViewById(R.id.tv_forget));
        Activity find = ProgramHost.next(modify);
        assertTrue(find instanceof FindPasswordActivity);
        // The SMS target is shown with the middle four digits masked.
        assertEquals("短信验证码将发送至 138 **** 0001", text(find, R.id.tv_find_title));
        click(find.findViewById(R.id.bt_send_code));
        ProgramHost.waitFor(() -> AccountEndpoints.lastSms("13800000001") != null);
        String code = AccountEndpoints.lastSms("13800000001");
        type(find, R.id.cell_code, code.equals("0000") ? "1111" : "0000");
        type(find, R.id.cell_password, "secret3");
        click(find.findViewById(R.id.ok));
        ProgramHost.waitFor(() -> "验证码错误，请重新输入".equals(text(find, R.id.tv_hint)));
        type(find, R.id.cell_code, code);
        click(find.findViewById(R.id.ok));
        // A reset by SMS logs the user out, sets the relogin preference and opens the main screen.
        ProgramHost.waitFor(() -> !AccountManager.getInstance().isLoggedIn());
        assertTrue(PrefsProvider.getAppPrefs().isRelogin());
        assertTrue(ProgramHost.next(find) instanceof MainActivity);

        // The new password now logs in.
        logIn("13800000001", "secret3");
    }

    @Test
    public void aTemporaryUserBindsAPhoneInTheAccountSettings() {
        ProgramHost.loginAsReader();
        new LogoutDialog(host).show();
        click(shown(LogoutDialog.class).findViewById(R.id.ok));
        // Logout leaves a temporary user with no phone, which is the case the settings screen
        // offers binding for.
        ProgramHost.waitFor(() -> !AccountManager.getInstance().isFlagEnabled());

        SetAccountActivity settings = ProgramHost.start(SetAccountActivity.class, null);
        // With no phone bound, the phone row says "去绑定" and the password row is hidden.
        assertEquals("去绑定", text(settings, R.id.cl_phone));
        assertEquals(View.GONE, settings.findViewById(R.id.cl_password).getVisibility());
        // Social sign-in is a stand-in: WeChat is not installed, so nothing is bound.
        click(settings.findViewById(R.id.cl_weixin));
        // The WeChat package is not on the device here, so a toast asks to install it.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", text(settings, R.id.cl_weixin));

        click(settings.findViewById(R.id.cl_phone));
        LoginDialog bind = shown(LoginDialog.class);
        // In bind mode the dialog hides its other sign-in options.
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.other_login_layout).getVisibility());
        type(bind, R.id.et_phone, "13800000001");
        click(bind.findViewById(R.id.login));
        // The server rejects a phone that belongs to another account.
        ProgramHost.waitFor(() -> "该手机号已绑定其他账号".equals(text(bind, R.id.tv_hint)));
        type(bind, R.id.et_phone, "13900000004");
        click(bind.findViewById(R.id.login));
        VerifyFrameDialog verify = shown(VerifyFrameDialog.class);
        ProgramHost.waitFor(() -> AccountEndpoints.lastSms("13900000004") != null);
        enterCode(verify, AccountEndpoints.lastSms("13900000004"));
        PasswordDialog password = shown(PasswordDialog.class);
        type(password, R.id.et_psd, "bound123");
        click(password.findViewById(R.id.ok));

        // After the code and password, the phone row shows the masked number and the password row
        // appears.
        ProgramHost.waitFor(() -> "139****0004".equals(text(settings, R.id.cl_phone)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cl_password).getVisibility());
        assertFalse(bind.isShowing());
        click(settings.findViewById(R.id.cl_phone));
        // Unbinding is refused with a toast.
        assertEquals("暂不支持解绑功能", ShadowToast.getTextOfLatestToast());
        click(settings.findViewById(R.id.cl_password));
        assertEquals(ModifyPasswordActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWechatSignInMakesAUserBoundToItAndFindsItAgain() {
        // With the WeChat package on the device, sign-in goes ahead.
        install("com.tencent.mm");
        new LoginDialog(host).show();
        LoginDialog login = shown(LoginDialog.class);
        click(login.findViewById(R.id.iv_wechat));
        ProgramHost.waitFor(() -> AccountManager.getInstance().isFlagEnabled() && !login.isShowing());
        User user = AccountManager.getInstance().getUserInfo();
        JsonObject bound = ProgramHost.store().user(user.getToken());
        // The server stores the binding flag as the string "T".
        assertEquals("T", bound.get("isBindWX").getAsString());
        assertTrue(user.isBindWX() && !user.getWxNickname().isEmpty() && !user.isBindMobile());

        new LogoutDialog(host).show();
        click(shown(LogoutDialog.class).findViewById(R.id.ok));
        ProgramHost.waitFor(() -> !AccountManager.getInstance().isFlagEnabled());
        new LoginDialog(host).show();
        LoginDialog again = shown(LoginDialog.class);
        click(again.findViewById(R.id.iv_wechat));
        ProgramHost.waitFor(() -> AccountManager.getInstance().isFlagEnabled() && !again.isShowing());
        // Signing in with WeChat again finds the same user by userCode.
        assertEquals(user.getUserCode(), AccountManager.getInstance().getUserInfo().getUserCode());
    }

    @Test
    public void theAccountSettingsBindQqToTheReader() {
        ProgramHost.loginAsReader();
        install("com.tencent.mobileqq");
        SetAccountActivity settings = ProgramHost.start(SetAccountActivity.class, null);
        click(settings.findViewById(R.id.cl_qq));
        JsonObject reader = ProgramHost.store().user("token-u1001");
        // The test waits for the server to record the QQ binding, then for the row to show the QQ
        // nickname stored with it.
        ProgramHost.waitFor(() -> reader.has("isBindQQ"));
        ProgramHost.waitFor(() -> reader.get("qqNickname").getAsString().equals(text(settings, R.id.cl_qq)));
        assertTrue(AccountManager.getInstance().getUserInfo().isBindQQ());
    }

    @Test
    public void customerServiceGetsTheUserAndItsSource() throws ReflectiveOperationException {
        logIn("13800000001", "secret1");
        KefuActivity kefu = ProgramHost.start(KefuActivity.class,
                new Intent(host, KefuActivity.class).putExtra("source", "文章详情"));
        // KefuActivity finishes at once after handing the session to Unicorn.
        assertTrue(kefu.isFinishing());
        // The user info and source that Unicorn kept are read from its private static fields.
        YSFUserInfo user = unicorn("userInfo");
        assertEquals("U1001", user.userId);
        // The extra data carries the user's mobile and login state.
        assertTrue(user.data.contains("13800000001") && user.data.contains("已登录"));
        assertEquals("文章详情", ((ConsultSource) unicorn("openedSource")).title);
    }

    /** A known phone logs in with its password. */
    private void logIn(String phone, String password) {
        new PasswordDialog(host, 1, phone).show();
        PasswordDialog login = shown(PasswordDialog.class);
        type(login, R.id.et_psd, password);
        click(login.findViewById(R.id.ok));
        ProgramHost.waitFor(() -> AccountManager.getInstance().isFlagEnabled() && !login.isShowing());
    }

    /** Puts the platform's app on the device, as the sign-in stand-in looks for it. */
    private static void install(String packageName) {
        // The shadow package manager lists the package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(packageName);
    }

    @SuppressWarnings("unchecked")
    private static <T> T unicorn(String field) throws ReflectiveOperationException {
        // Static fields are read with get(null).
        Field f = Unicorn.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(null);
    }

    /** The last shown dialog of the type, once it shows. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // A one-slot array holds the result, because the lambda cannot assign a local. The loop
        // keeps the last showing match in the shown-dialogs order, and the wait ends once any
        // match is found.
        Object[] found = new Object[1];
        ProgramHost.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void enterCode(VerifyFrameDialog dialog, String code) {
        for (char digit : code.toCharArray()) {
            // Each digit presses its keypad key, as mapped by KEYS.
            click(dialog.findViewById(KEYS[digit - '0']));
        }
        // Advances the looper 200 ms so work posted after the last digit runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void click(View view) {
        // Every click is followed by an idle, so its effects have run before the next step.
        view.performClick();
        ProgramHost.idle();
    }

    private static void type(Dialog dialog, int cell, String text) {
        ((CellLayout) dialog.findViewById(cell)).getContentView().setText(text);
    }

    private static void type(Activity activity, int cell, String text) {
        ((CellLayout) activity.findViewById(cell)).getContentView().setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        // A CellLayout's text lives in its content view; any other view is cast to TextView, so a
        // view of neither kind throws ClassCastException.
        return view instanceof CellLayout ? ((CellLayout) view).getContentView().getText().toString()
                : ((TextView) view).getText().toString();
    }
}
