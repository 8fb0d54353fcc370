/*
 * Logs into MainActivity, opens the user tab and drives its entries: the member summary, the info
 * screen with its SetUserInfoActivity editors, the order list and the update check. Results are
 * compared against the test server's records. Each editor is opened by clicking a row on
 * UserInfoActivity and taken from next(). back() then waits for the editor to finish and hands its
 * result to the info screen by hand, so the info rows reflect the edit. The update tests rewrite
 * the server's latest version and, once, its private version map.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanix.net.Constans;
import com.fendanix.ui.activity.ChargeListActivity;
import com.fendanix.ui.activity.SetUserInfoActivity;
import com.fendanix.ui.activity.UserInfoActivity;
import com.fendanix.utils.MD5Utils;
import com.fendanix.utils.SaveUserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** The user tab, account edits, the order list and the update check. */
public class UserTabTest extends MainTestCase {

    private static final String ACCOUNT = "13800000001";

    /**
     * Set only by userTab(), so every test calls userTab() before touching main.
     */
    private MainActivity main;

    /**
     * Clearing earlier started activities means next() and getNextStartedActivity() see only what
     * this test starts. Child 2 of the indicator is the user tab.
     */
    private View userTab() {
        main = loginToMain(ACCOUNT, "12345678").get();
        shadowOf(main).clearNextStartedActivities();
        main.alphaIndicator.getChildAt(2).performClick();
        return main.userFragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The title bar's right-hand button is the save action; its enabled state tells whether the
     * current input is accepted.
     */
    private static boolean canSave(SetUserInfoActivity edit) {
        return edit.findViewById(R.id.titlebar_right_rel).isEnabled();
    }

    private SetUserInfoActivity edit(UserInfoActivity info, int row) {
        info.findViewById(row).performClick();
        return next(info, SetUserInfoActivity.class);
    }

    /** Waits for the edit screen to close and hands its result back to the info screen. */
    private void back(SetUserInfoActivity edit, UserInfoActivity info) {
        // The editor's result code and data are read only after finish, when they are final.
        waitUntil("edit screen closes", edit::isFinishing);
        // Passes the request intent, result code and result data to the info screen's result
        // handling, as the system would when the editor returns.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static String dueDate(ApiServer.User user) {
        // Uses yyyy-MM-dd in the default time zone, the same form the tab shows for the expiry
        // date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.expiresAt));
    }

    @Test
    public void userTabShowsTheMemberAndRefreshesWhenShown() throws Exception {
        View tab = userTab();
        assertEquals("测试用户", text(tab, R.id.user_name));
        assertEquals(dueDate(server.user(ACCOUNT)), text(tab, R.id.time_line));
        assertEquals("可用30天", text(tab, R.id.lasttime_tv));
        assertEquals("V1.0.0", text(tab, R.id.version));

        // The member changes on the server while the connect tab's refresh fails: showing the
        // user tab fetches it.
        server.user(ACCOUNT).nickname = "";
        server.setRemaining(ACCOUNT, 0);
        // With the address unreachable, tab 0's refresh fails and sets main.needRefUser. After the
        // address is restored, showing tab 2 must fetch the member again.
        Constans.BaseUrl = unreachableApi();
        main.alphaIndicator.getChildAt(0).performClick();
        waitUntil("refresh failed", () -> main.needRefUser);
        Constans.BaseUrl = server.baseUrl();
        main.alphaIndicator.getChildAt(2).performClick();
        waitUntil("user tab refreshed", () -> ACCOUNT.equals(text(tab, R.id.user_name)));
        // With zero time the date shows the placeholder, and the blank nickname is replaced by the
        // account.
        assertEquals(" — — ", text(tab, R.id.time_line));
        assertEquals("可用0天", text(tab, R.id.lasttime_tv));
    }

    @Test
    public void emailIsBoundAndUnbound() {
        userTab().findViewById(R.id.user_info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("未绑定", text(info, R.id.email_tv));

        SetUserInfoActivity edit = edit(info, R.id.email_rel);
        type(edit, R.id.input_email_edit, "me@mail");
        assertFalse(canSave(edit));
        type(edit, R.id.input_email_edit, "me@mail.cn");
        assertTrue(canSave(edit));
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        assertTrue(texts(dialogWith("绑定成功").getWindow().getDecorView()).contains("绑定完成，您可以通过该邮箱找回密码"));
        assertEquals("me@mail.cn", server.user(ACCOUNT).email);
        // Leaving by the left title button still yields the result that back() passes on, so the
        // email row updates.
        edit.findViewById(R.id.titlebar_left_rel).performClick();
        back(edit, info);
        assertEquals("me@mail.cn", text(info, R.id.email_tv));

        edit = edit(info, R.id.email_rel);
        // With an email bound, the editor offers the unbind button.
        assertEquals("解除绑定", text(edit, R.id.liftemail_bt));
        edit.findViewById(R.id.liftemail_bt).performClick();
        Dialog done = dialogWith("解绑成功");
        assertTrue(texts(done.getWindow().getDecorView()).contains("解绑完成，您可以通过手机号" + ACCOUNT + "找回密码"));
        assertEquals("", server.user(ACCOUNT).email);
        // A back press also finishes with a result that the info screen picks up.
        edit.onBackPressed();
        back(edit, info);
        assertEquals("未绑定", text(info, R.id.email_tv));
    }

    @Test
    public void nicknameAgeInviteCodeAndSexAreSaved() {
        userTab().findViewById(R.id.user_info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);

        SetUserInfoActivity edit = edit(info, R.id.nickname_rel);
        assertEquals("测试用户", text(edit, R.id.nickname_edt));
        // Typing the unchanged nickname keeps save disabled.
        type(edit, R.id.nickname_edt, "测试用户");
        assertFalse(canSave(edit));
        type(edit, R.id.nickname_edt, "abcdefghijklmn");
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        waitForToast("修改成功");
        back(edit, info);
        // 14 characters were typed, but the server and the row hold the first 12, so the input is
        // cut to 12.
        assertEquals("abcdefghijkl", server.user(ACCOUNT).nickname);
        assertEquals("abcdefghijkl", text(info, R.id.nickname_tv));

        edit = edit(info, R.id.age_rel);
        // The age row reuses nickname_edt. 5 is refused with a toast and the editor stays open,
        // while 25 is accepted and saved.
        type(edit, R.id.nickname_edt, "5");
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        waitForToast("您输入的年龄不合法");
        assertFalse(edit.isFinishing());
        type(edit, R.id.nickname_edt, "25");
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        back(edit, info);
        assertEquals("25", server.user(ACCOUNT).age);
        assertEquals("25", text(info, R.id.age_tv));

        ApiServer.User inviter = server.user("13800000002");
        long before = server.user(ACCOUNT).expiresAt;
        edit = edit(info, R.id.invite_rel);
        // Another member's userID entered as invite code credits both members.
        type(edit, R.id.nickname_edt, inviter.userID);
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        back(edit, info);
        // The check only requires more than 23 hours added to this member, and a future expiry for
        // the inviter.
        assertTrue(server.user(ACCOUNT).expiresAt > before + 23 * 3600_000L);
        assertTrue(inviter.expiresAt > System.currentTimeMillis());
        assertEquals(inviter.userID, text(info, R.id.invite_tv));

        edit = edit(info, R.id.sex_rel);
        // The sex editor opens with save disabled. Choosing women_rb enables it and stores sex
        // "2".
        assertFalse(canSave(edit));
        edit.findViewById(R.id.women_rb).performClick();
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        back(edit, info);
        assertEquals("2", server.user(ACCOUNT).sex);
        assertEquals("女", text(info, R.id.sex_tv));
    }

    @Test
    public void passwordIsChangedWithTheNewOneTwice() {
        userTab().findViewById(R.id.user_info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        SetUserInfoActivity edit = edit(info, R.id.pwd_rel);
        type(edit, R.id.old_pwd_edt, "12345678");
        type(edit, R.id.new_pwd_edt, "abcdefgh1");
        // Save stays disabled until the second new-password field is filled. Mismatched fields
        // give a toast and keep the editor open.
        assertFalse(canSave(edit));
        type(edit, R.id.new_pwd_edt2, "abcdefgh2");
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        waitForToast("两次输入的密码不一致");
        type(edit, R.id.new_pwd_edt2, "abcdefgh1");
        edit.findViewById(R.id.titlebar_right_rel).performClick();
        waitForToast("密码修改成功");
        back(edit, info);
        // The server and the saved user both hold the MD5Utils hash of the new password, not the
        // plain text.
        assertEquals(MD5Utils.md5Decode32("abcdefgh1"), server.user(ACCOUNT).password);
        assertEquals(MD5Utils.md5Decode32("abcdefgh1"), SaveUserUtils.GETUSER().getPassword());
    }

    @Test
    public void orderListShowsTheMembersOrders() {
        View tab = userTab();
        tab.findViewById(R.id.cz_tv).performClick();
        next(main, ChargeListActivity.class);
        // A fresh member has no orders, which the list screen reports by toast.
        waitForToast("暂无订单信息");

        // An Alipay order left unpaid, then the list again.
        main.alphaIndicator.getChildAt(1).performClick();
        View charge = main.chargeFragment.getView();
        // The package grid is ready once total_money shows 30, the amount the order then carries.
        waitUntil("package grid", () -> "30".equals(text(charge, R.id.total_money)));
        charge.findViewById(R.id.buy_now_bt).performClick();
        // Payment does not complete, yet the server keeps an unpaid order.
        waitForToast("支付未完成");
        main.alphaIndicator.getChildAt(2).performClick();
        tab.findViewById(R.id.cz_tv).performClick();
        ChargeListActivity list = next(main, ChargeListActivity.class);
        String created = server.orders().get(0).get("create_time");
        // The row's texts must be exactly: creation time, amount, payment method and status, with
        // the time taken from the server's first order.
        waitUntil("order row", () -> texts(list.findViewById(R.id.recyclerview)).equals(List.of(created, "30", "支付宝", "未支付")));
    }

    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        View tab = userTab();
        tab.findViewById(R.id.check_update_linear).performClick();
        // With the server's default version, no update is offered.
        waitForToast("暂无新版本");

        String store = "https://play.google.com/store/apps/details?id=com.fendanix";
        String file = server.uploadUrl() + "app-release.apk";
        // The link field holds a store link and a file URL joined by '|'. Flag "0" gives a dialog
        // that can be declined; "1" below gives one whose cancel kills the process.
        server.setLatestVersion("1.0.1", store + "|" + file, "0", "修复了已知问题");
        // Removes the "shop" key from ApiServer's private version map by reflection before the
        // check.
        Field version = ApiServer.class.getDeclaredField("version");
        version.setAccessible(true);
        ((Map<?, ?>) version.get(server)).remove("shop");
        tab.findViewById(R.id.check_update_linear).performClick();
        List<String> shown = texts(dialogWith("修复了已知问题").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("检查到新版本", "不更新", "立即更新")));
        // Without a known country (and without store flags) the update file is opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirm opens the part after '|', the file URL, with ACTION_VIEW.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file, open.getDataString());

        server.setLatestVersion("1.1", store, "1", "必须更新");
        tab.findViewById(R.id.check_update_linear).performClick();
        Dialog mandatory = dialogWith("必须更新");
        assertTrue(texts(mandatory.getWindow().getDecorView()).contains("退出应用"));
        // Declining the mandatory update kills the app's own process.
        mandatory.findViewById(R.id.cancel).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void updateCheckFollowsTheCountry() {
        // The location is set before login, and the test waits until BaseConfig.country has taken
        // it.
        locateAt("日本", "東京都", "東京");
        View tab = userTab();
        waitUntil("located", () -> "日本".equals(BaseConfig.country));
        String store = "https://play.google.com/store/apps/details?id=com.fendanix";
        server.setLatestVersion("1.0.1", store + "|" + server.uploadUrl() + "app-release.apk", "0", "新版本");
        tab.findViewById(R.id.check_update_linear).performClick();
        dialogWith("新版本").findViewById(R.id.confirm).performClick();
        // With a known country outside 中国, confirm opens the store part before the '|'.
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());

        // In 中国 a store-only link is not offered.
        BaseConfig.country = "中国";
        server.setLatestVersion("1.0.2", store, "0", "");
        tab.findViewById(R.id.check_update_linear).performClick();
        waitForToast("国内用户请等待国内渠道更新！");
    }
}
