/*
 * Drives the launcher and the account screens under Robolectric. With no stored session,
 * MainActivity finishes during setup and starts LogInActivity, which switches between password
 * login, code login and registration on one screen. A login counts as done when LogInActivity
 * starts MainActivity and finishes, leaving the mobile and a non-empty password entry in the
 * default SharedPreferences. SMS codes are never guessed; they are read from what the backend
 * recorded for the number. Refusals are read as hint texts, and several tests also check that a
 * refused step leaves the session empty.
 */
package com.example.lianka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.lianka.Harness;
import com.example.lianka.MainActivity;
import com.example.lianka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, login, registration and password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Harness {

    /**
     * Mobile of an existing backend account whose password is 123456; registering it again is
     * refused.
     */
    private static final String KNOWN = "13800000001";

    private LogInActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This passes only when no session is stored; otherwise MainActivity stays open and the
        // test fails here.
        assertTrue(main.isFinishing());
        return open(nextStarted(main));
    }

    private String session() {
        // An empty string stands for no session, since getString returns the "" default when the
        // key is absent.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("password", "");
    }

    private String askCode(LogInActivity login, String mobile) {
        type(login, R.id.et_login_phone, mobile);
        // Asserting the hint here makes a failed send stop the test at once, not later when the
        // code is typed.
        assertEquals("验证码已发送", tapForHint(login, R.id.tv_login_erification));
        return backend.smsCode(mobile);
    }

    private void assertLoggedIn(LogInActivity login, String mobile) {
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(mobile, PreferenceManager.getDefaultSharedPreferences(login).getString("mobile", ""));
        assertFalse(session().isEmpty());
    }

    @Test
    public void startWithoutSessionOpensLogin() {
        assertEquals("", session());
        LogInActivity login = loginScreen();
        assertEquals("登录", ((TextView) login.findViewById(R.id.tv_login_login_register)).getText().toString());
    }

    @Test
    public void registerThenLogsIn() {
        LogInActivity login = loginScreen();
        // tv_login_register switches the same screen into registration, so the login button now
        // registers.
        tap(login, R.id.tv_login_register);
        String code = askCode(login, "13912345678");
        // Read straight after sending, the countdown still shows the full 60.
        assertEquals("60秒后重新发送", ((TextView) login.findViewById(R.id.tv_login_erification)).getText().toString());
        type(login, R.id.et_login_erification_code, code);
        type(login, R.id.et_login_password, "abc123");
        type(login, R.id.et_login_confirm_password, "abc123");
        ((CheckBox) login.findViewById(R.id.cb_login_user_agreement)).setChecked(true);
        // The agreement box has to be ticked; registerRules shows the refusal without it.
        tap(login, R.id.tv_login_login_register);
        assertLoggedIn(login, "13912345678");
    }

    @Test
    public void registerRules() {
        LogInActivity login = loginScreen();
        tap(login, R.id.tv_login_register);
        assertEquals("请输入手机号！", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_phone, "13912345678");
        // 000000 was never sent, so it can only be refused, and the checks below show that this
        // refusal comes last.
        type(login, R.id.et_login_erification_code, "000000");
        assertEquals("请输入密码！", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_password, "abc123");
        type(login, R.id.et_login_confirm_password, "abc124");
        assertEquals("输入密码不一致！", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_confirm_password, "abc123");
        assertEquals("请同意用户协议！", tapForHint(login, R.id.tv_login_login_register));
        ((CheckBox) login.findViewById(R.id.cb_login_user_agreement)).setChecked(true);
        // The order of the refusals is mobile, password, matching passwords, agreement, and only
        // then the code.
        assertEquals("验证码错误", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_phone, KNOWN);
        // A registered number is refused as soon as a code is requested, before any code exists.
        assertEquals("该手机号已注册", tapForHint(login, R.id.tv_login_erification));
        assertEquals("", session());
    }

    @Test
    public void passwordLogin() {
        LogInActivity login = loginScreen();
        type(login, R.id.et_login_phone, KNOWN);
        type(login, R.id.et_login_password, "wrong");
        // A wrong password leaves no session behind, as the next line checks.
        assertEquals("密码错误", tapForHint(login, R.id.tv_login_login_register));
        assertEquals("", session());
        type(login, R.id.et_login_password, "123456");
        tap(login, R.id.tv_login_login_register);
        assertLoggedIn(login, KNOWN);
    }

    @Test
    public void codeLoginAndBackToPassword() {
        LogInActivity login = loginScreen();
        tap(login, R.id.tv_login_verification_code_login);
        assertTrue(shown(login.findViewById(R.id.ll_login_erification_code)));
        type(login, R.id.et_login_phone, KNOWN);
        // In code mode the empty code is refused even though no password was typed, so the
        // password rule does not apply there.
        assertEquals("请输入验证码！", tapForHint(login, R.id.tv_login_login_register));
        // tv_login_password_landing hides the code field and shows the password field again.
        tap(login, R.id.tv_login_password_landing);
        assertTrue(shown(login.findViewById(R.id.ll_login_password)));
        assertFalse(shown(login.findViewById(R.id.ll_login_erification_code)));

        tap(login, R.id.tv_login_verification_code_login);
        String code = askCode(login, KNOWN);
        // Prefixing 1 gives a code one character too long, so it is always wrong.
        type(login, R.id.et_login_erification_code, "1" + code);
        assertEquals("验证码错误", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_erification_code, code);
        tap(login, R.id.tv_login_login_register);
        assertLoggedIn(login, KNOWN);
    }

    @Test
    public void resetPasswordThenLogin() {
        LogInActivity login = loginScreen();
        tap(login, R.id.tv_login_forget_the_password);
        // The reset screen opens over the login screen, which is reused below once the reset
        // finishes.
        ResetPasswordsActivity reset = open(nextStarted(login));
        type(reset, R.id.et_czmm_phone, KNOWN);
        assertEquals("验证码已发送", tapForHint(reset, R.id.tv_czmm_verification));
        type(reset, R.id.et_czmm_verification_code, backend.smsCode(KNOWN));
        type(reset, R.id.et_czmm_password, "newpass");
        // newpas drops the last letter to cause the mismatch.
        type(reset, R.id.et_czmm_confirm_password, "newpas");
        assertEquals("输入密码不一致！", tapForHint(reset, R.id.tv_czmm_save));
        type(reset, R.id.et_czmm_confirm_password, "newpass");
        tap(reset, R.id.tv_czmm_save);
        // The screen finishes only after saving completes, so the test waits for it instead of
        // asserting at once.
        waitFor(reset::isFinishing);

        type(login, R.id.et_login_phone, KNOWN);
        type(login, R.id.et_login_password, "123456");
        // The old 123456 is refused afterwards, which shows the reset changed the stored password.
        assertEquals("密码错误", tapForHint(login, R.id.tv_login_login_register));
        type(login, R.id.et_login_password, "newpass");
        tap(login, R.id.tv_login_login_register);
        assertLoggedIn(login, KNOWN);
    }

    @Test
    public void resetBackCloses() {
        // Built directly, without the launcher, because the back button needs nothing from the
        // login flow.
        ResetPasswordsActivity reset = Robolectric.buildActivity(ResetPasswordsActivity.class).setup().get();
        reset.findViewById(R.id.iv_czmm_back).performClick();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void agreementLinksOpenH5() {
        LogInActivity login = loginScreen();
        TextView agreement = login.findViewById(R.id.tv_login_user_agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The agreement text holds two clickable spans; the second starts H5Activity with the page
        // address in the link extra.
        links[1].onClick(agreement);
        Intent intent = nextStarted(login);
        assertEquals("http://agreements.example/mianze/privacyAgreement.html", intent.getStringExtra("link"));
        H5Activity page = open(intent);
        // The WebView's last loaded URL must equal that extra.
        assertEquals(intent.getStringExtra("link"), shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl());
    }

    @Test
    public void permissionToasts() {
        LogInActivity login = loginScreen();
        int granted = PackageManager.PERMISSION_GRANTED;
        // The result is passed in directly, with no real request behind it, as request code 1 with
        // four results; one denied entry among them is enough for the refusal toast.
        login.onRequestPermissionsResult(1, login.VIDEO_PERMISSIONS, new int[]{granted, granted, granted, granted});
        assertEquals("已授权", ShadowToast.getTextOfLatestToast());
        login.onRequestPermissionsResult(1, login.VIDEO_PERMISSIONS, new int[]{granted, PackageManager.PERMISSION_DENIED, granted, granted});
        assertEquals("请求权限被拒绝", ShadowToast.getTextOfLatestToast());
    }
}
