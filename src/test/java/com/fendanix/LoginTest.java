/*
 * Exercises LoginActivity's SMS-code tab, its password tab and the third-party login button.
 * enterCode types a phone number, sends a code and then types the code the server last issued for
 * that number. Tests click with tap or logIn, expect texts with tap or waitForToast, and check the
 * next activity started and the user SaveUserUtils stored.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanix.ui.activity.DosetUserpwdActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.RegisteActivity;
import com.fendanix.utils.SaveUserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** SMS login, password login, WeChat login. */
public class LoginTest extends AppTestCase {

    /** Asks for a code on the SMS tab and types the one the server sent. */
    private void enterCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        // The send must succeed before the code field is filled, because the server only has a
        // code for this number after the send.
        tap(login.findViewById(R.id.send_sms), "验证码发送成功");
        ((EditText) login.findViewById(R.id.verify_edt)).setText(server.lastCode(phone));
    }

    @Test
    public void smsLoginOfANewNumberAsksForAPassword() {
        // "123" is not a valid phone number, so the send is refused with an input error.
        LoginActivity login = start(LoginActivity.class);
        TextView send = login.findViewById(R.id.send_sms);
        ((EditText) login.findViewById(R.id.phone_edt)).setText("123");
        tap(send, "请输入正确手机号");

        enterCode(login, "13900000009");
        // After a send, the button shows a countdown such as "59s" and cannot be clicked; after 61
        // s of main-looper time it offers a resend again.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());

        View logIn = login.findViewById(R.id.dolog_or_reg_bt);
        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        String code = server.lastCode("13900000009");
        ((EditText) login.findViewById(R.id.verify_edt)).setText(code.equals("000000") ? "111111" : "000000");
        tap(logIn, "验证码错误");
        ((EditText) login.findViewById(R.id.verify_edt)).setText(code);
        tap(logIn, "登录成功");
        // A number without a password goes on to the set-password screen, and the user is saved
        // under that number.
        next(login, DosetUserpwdActivity.class);
        assertEquals("13900000009", SaveUserUtils.GETUSER().getUsername());
    }

    @Test
    public void smsLoginOfANumberWithAPasswordOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        enterCode(login, "13800000001");
        tap(login.findViewById(R.id.dolog_or_reg_bt), "登录成功");
        next(login, MainActivity.class);
    }

    @Test
    public void passwordLoginChecksTheInputThenSavesTheUser() {
        LoginActivity login = start(LoginActivity.class);
        // Checks run in this order: empty name, empty password, too-short name, seven-character
        // password, wrong password, then correct credentials.
        logIn(login, "", "");
        waitForToast("用户名输入不正确");
        logIn(login, "13800000001", "");
        waitForToast("密码输入不正确");
        logIn(login, "12345", "12345678");
        waitForToast("用户名输入不正确");
        logIn(login, "13800000001", "1234567");
        waitForToast("密码长度最少8位");
        logIn(login, "13800000001", "87654321");
        waitForToast("密码错误");
        logIn(login, "13800000001", "12345678");
        waitForToast("登录成功");
        next(login, MainActivity.class);
        // The token the app saves must be the one the server issued for the account.
        assertEquals(server.user("13800000001").token, SaveUserUtils.GETUSER().getToken());
    }

    @Test
    public void recreatedLoginScreenUsesItsRestoredTabs() {
        // setup() gives a fully resumed controller, which recreate needs.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        passwordTab(controller.get());
        int tabs = controller.get().getSupportFragmentManager().getFragments().size();
        // Recreation must reuse the restored tab fragments rather than add new ones, so the
        // fragment count stays the same.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = controller.get();
        assertEquals(tabs, login.getSupportFragmentManager().getFragments().size());

        // The fragment tagged "ONE" is the SMS tab; its restored view must still validate input
        // and respond.
        View sms = login.getSupportFragmentManager().findFragmentByTag("ONE").getView();
        ((EditText) sms.findViewById(R.id.phone_edt)).setText("123");
        tap(sms.findViewById(R.id.send_sms), "请输入正确手机号");
        passwordTab(login).findViewById(R.id.reg_new).performClick();
        assertEquals(RegisteActivity.class.getName(), opened(login));
    }

    @Test
    public void weChatLoginNeedsWeChat() {
        LoginActivity login = start(LoginActivity.class);
        // The required app is not installed in the test environment, so the button shows its
        // install notice instead of starting a login.
        tap(login.findViewById(R.id.relative3), "安装微信后才支持微信登录");
    }
}
