/*
 * Drives the account screens through their UI against the API replacement: each test starts from
 * the login screen, fills fields by view id, taps buttons, waits for the toast or the next started
 * screen, then checks the saved user and the server's records. registerScreen, code and
 * resetPassword chain the screens, and logsInWith proves a password works through a fresh login.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fendanix.ui.activity.DoResetForgerPwdActivity;
import com.fendanix.ui.activity.DosetUserpwdActivity;
import com.fendanix.ui.activity.ForgetPwdActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.RegisteActivity;
import com.fendanix.utils.SaveUserUtils;

import org.junit.Test;

/** Register, forgot password, set the initial password. */
public class AccountTest extends AppTestCase {

    /**
     * Sets text directly; the id must belong to an EditText in that screen, or the cast fails.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private RegisteActivity registerScreen() {
        LoginActivity login = start(LoginActivity.class);
        passwordTab(login).findViewById(R.id.reg_new).performClick();
        return next(login, RegisteActivity.class);
    }

    /** Asks for a code for the account and types the one the server sent. */
    private void code(Activity screen, String account) {
        // The success toast is awaited before reading, so the server has already recorded the code
        // for that account.
        tap(screen.findViewById(R.id.send_sms), "验证码发送成功");
        type(screen, R.id.verify_edt, server.lastCode(account));
    }

    private void logsInWith(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        logIn(login, account, password);
        waitForToast("登录成功");
        // Only checks that MainActivity is requested; it is never started here.
        assertEquals(MainActivity.class.getName(), opened(login));
    }

    @Test
    public void registerByPhoneWithAnInviteCodeLogsIn() {
        RegisteActivity register = registerScreen();
        type(register, R.id.phone_edt, "13900000011");
        code(register, "13900000011");
        // One button is reused for every try, since a failed check keeps the user on this screen.
        View submit = register.findViewById(R.id.dolog_or_reg_bt);
        type(register, R.id.pwd_edt, "abcd1234");
        type(register, R.id.re_pwd_edt, "abcd1235");
        // Each bad pair breaks one rule only: this pair is 8 characters long but differs, the next
        // matches at 7 characters.
        tap(submit, "两次输入的密码不一致");
        type(register, R.id.pwd_edt, "abc1234");
        type(register, R.id.re_pwd_edt, "abc1234");
        tap(submit, "密码不得小于8位");
        type(register, R.id.pwd_edt, "abcd1234");
        type(register, R.id.re_pwd_edt, "abcd1234");
        // The inviter's userID goes in the invite field; the server must then store it as the new
        // user's invite_code.
        type(register, R.id.invite_edt, server.user("13800000001").userID);
        submit.performClick();
        waitForToast("登录成功");
        next(register, MainActivity.class);
        assertEquals("13900000011", SaveUserUtils.GETUSER().getUsername());
        assertEquals(server.user("13800000001").userID, server.user("13900000011").invite_code);
        // A positive expiresAt shows the server set an expiry for the new account.
        assertTrue(server.user("13900000011").expiresAt > 0);
    }

    @Test
    public void registerByEmailLogsIn() {
        RegisteActivity register = registerScreen();
        // The phone field also accepts an email address, and the saved user then carries it as
        // email.
        type(register, R.id.phone_edt, "new@example.com");
        code(register, "new@example.com");
        type(register, R.id.pwd_edt, "abcd1234");
        type(register, R.id.re_pwd_edt, "abcd1234");
        register.findViewById(R.id.dolog_or_reg_bt).performClick();
        waitForToast("登录成功");
        next(register, MainActivity.class);
        assertEquals("new@example.com", SaveUserUtils.GETUSER().getEmail());
    }

    /** From the login screen's forgot link: code, verify, two passwords; answers the login screen it opens. */
    private void resetPassword(String account, boolean byEmail, String password) {
        LoginActivity login = start(LoginActivity.class);
        passwordTab(login).findViewById(R.id.forgetpwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        if (byEmail) {
            forget.findViewById(R.id.findbyemial_bt).performClick();
            // ButterKnife takes one click per main-loop pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // In email mode the account goes into the email field instead of the phone field.
        type(forget, byEmail ? R.id.email_edt : R.id.phone_edt, account);
        code(forget, account);
        forget.findViewById(R.id.titlebar_right_rel).performClick();
        DoResetForgerPwdActivity reset = next(forget, DoResetForgerPwdActivity.class);
        View save = reset.findViewById(R.id.titlebar_right_rel);
        type(reset, R.id.new_pwd_edt, password);
        // A confirmation differing by one character must trigger the mismatch toast before the
        // real save.
        type(reset, R.id.new_pwd_edt2, password + "x");
        tap(save, "两次输入的密码不一致");
        type(reset, R.id.new_pwd_edt2, password);
        tap(save, "密码修改成功");
        next(reset, LoginActivity.class);
    }

    @Test
    public void forgotPasswordByPhoneSetsANewOne() {
        // 13800000001 is an account the server knows from the start.
        resetPassword("13800000001", false, "newpass01");
        logsInWith("13800000001", "newpass01");
    }

    @Test
    public void forgotPasswordByEmailSetsANewOne() {
        // The email account does not exist by default, so it is added to the server first.
        server.addUser("mail@example.com", "12345678", 0);
        resetPassword("mail@example.com", true, "newpass02");
        logsInWith("mail@example.com", "newpass02");
    }

    @Test
    public void newSmsUserSetsAPasswordThenLogsInWithIt() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_edt, "13900000012");
        code(login, "13900000012");
        // An unknown phone with a valid code leads to the set-password screen rather than straight
        // to MainActivity.
        login.findViewById(R.id.dolog_or_reg_bt).performClick();
        DosetUserpwdActivity set = next(login, DosetUserpwdActivity.class);
        View save = set.findViewById(R.id.dolog_or_reg_bt);
        type(set, R.id.pwd_edt, "mypass123");
        type(set, R.id.re_pwd_edt, "mypass124");
        tap(save, "两次输入的密码不一致");
        type(set, R.id.re_pwd_edt, "mypass123");
        tap(save, "密码设置成功");
        assertEquals(MainActivity.class.getName(), opened(set));
        // The saved user's password must equal the server's stored value, in whatever form the
        // server keeps it.
        assertEquals(server.user("13900000012").password, SaveUserUtils.GETUSER().getPassword());
        logsInWith("13900000012", "mypass123");
    }
}
