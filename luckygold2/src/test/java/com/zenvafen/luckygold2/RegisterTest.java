/*
 * Robolectric tests of the account screens reached from log-in: registering, resetting a password
 * and viewing the terms, all against the luckygold2 backend of StandInServer. Each test starts
 * from startToLogin, moves between screens by clicking view ids and waits with
 * runner.runUntilScreen or runUntil. Instead of an SMS, it reads the verification code the backend
 * recorded for the phone and purpose. Dialogs that end a flow are closed with pressOnlyButton,
 * after which the flow returns to the LoginActivity captured at the start.
 */
package com.zenvafen.luckygold2;

import android.app.Dialog;

import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.login.RegisterActivity;
import com.zenvafen.luckygold2.ui.login.RetrievePasswordActivity;
import com.zenvafen.luckygold2.ui.login.TermsActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register a new account (refused without a code), retrieve a password; the account then logs in; the terms show. */
public class RegisterTest extends Luckygold2Test {

    @Test
    public void registeredAccountLogsIn() throws Exception {
        LoginActivity login = startToLogin();
        click(login, R.id.tvRegister);
        assertTrue(runner.runUntilScreen(RegisterActivity.class, 10000));
        RegisterActivity register = (RegisterActivity) runner.current;
        // (int)(Math.random() * 800) is 0 to 799, so the suffix is 100 to 899, giving 13900000100
        // to 13900000899; repeated runs against the same backend rarely reuse a registered number.
        String phone = "13900000" + (100 + (int) (Math.random() * 800));
        type(register, R.id.etPhone, phone);
        type(register, R.id.etPwd, "abc123");
        type(register, R.id.etPwdAgain, "abc123");
        type(register, R.id.etNickname, "新用户");
        // every delete icon shows now; 注册 without a code is refused
        click(register, R.id.tvRegister);
        // Only the toast text shows the refusal, so runUntil polls for 请输入验证码 for up to 5 s.
        assertTrue(runner.runUntil(() -> "请输入验证码".equals(AppRunner.lastToast()), 5000));
        click(register, R.id.tvCode);
        // sentCode stays null until the backend has handled the code request for this phone under
        // the "register" purpose; the returned code is then typed as is.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().sentCode(phone, "register") != null, 20000));
        type(register, R.id.etCode, StandInServer.luckygold2().sentCode(phone, "register"));
        click(register, R.id.tvRegister);
        // Success appears as dialog text, so visibleTexts is polled rather than the last toast.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("注册成功"), 20000));
        pressOnlyButton(ShadowDialog.getLatestDialog());
        // back on log-in with the new account filled in
        assertTrue(runner.runUntilScreen(LoginActivity.class, 10000));
        // login is the instance captured at the start; reading etAccount from it only works if the
        // flow returned to that same activity with the phone filled in.
        assertEquals(phone, ((android.widget.EditText) login.findViewById(R.id.etAccount)).getText().toString());
        click(login, R.id.tvLogin);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        // App.userInfo is static app state filled on log-in, so the nickname typed at registration
        // must have come back from the server.
        assertEquals("新用户", App.userInfo.getNickname());
        // the main screen shows the new account
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("新用户"), 20000));
    }

    @Test
    public void retrievedPasswordLogsIn() throws Exception {
        // An account that already exists on the backend; after this test its password is newpass1,
        // not PASSWORD.
        String phone = "13800000003";
        LoginActivity login = startToLogin();
        click(login, R.id.tvForget);
        assertTrue(runner.runUntilScreen(RetrievePasswordActivity.class, 10000));
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) runner.current;
        type(retrieve, R.id.etPhone, phone);
        click(retrieve, R.id.tvCode);
        // The purpose key "retrieve_pwd" keeps this code apart from any "register" code sent to
        // the same phone.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().sentCode(phone, "retrieve_pwd") != null, 20000));
        type(retrieve, R.id.etCode, StandInServer.luckygold2().sentCode(phone, "retrieve_pwd"));
        type(retrieve, R.id.etPwd, "newpass1");
        click(retrieve, R.id.tvOperation);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("新密码设置成功"), 20000));
        pressOnlyButton(ShadowDialog.getLatestDialog());
        assertTrue(runner.runUntilScreen(LoginActivity.class, 10000));
        // The login instance from the start is reused, so the new password is typed into the
        // resumed screen.
        logIn(login, phone, "newpass1");
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
    }

    @Test
    public void termsShowTheServersTerms() throws Exception {
        LoginActivity login = startToLogin();
        click(login, R.id.tvRegister);
        assertTrue(runner.runUntilScreen(RegisterActivity.class, 10000));
        // runner.current is the RegisterActivity here; only click needs it, so no cast is made.
        click(runner.current, R.id.tvTerms);
        assertTrue(runner.runUntilScreen(TermsActivity.class, 10000));
        // All three headings must be visible at the same time, loaded within 20 s.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList("服务条款", "用户协议", "隐私政策")), 20000));
    }

    /** Presses the one button of a hint dialog. */
    private void pressOnlyButton(Dialog dialog) {
        // The button is found by its text 知道了 in the dialog's window, so this only works for
        // dialogs that use that label.
        android.view.View button = AppRunner.findByText(dialog.getWindow().getDecorView(), "知道了");
        AppRunner.reachable(button).performClick();
    }
}
