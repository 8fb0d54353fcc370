/*
 * Drives the connect tab of the main screen against the test's server. Each test places the device
 * with locateAt, logs in through loginToMain, taps the ring, then checks the tab's texts, the
 * dialogs, the VPN engine state, and the connection records and event log the server received.
 * Results arrive asynchronously, so checks poll with waitUntil, and dialogWith polls for the
 * latest showing dialog. Static state such as BaseConfig.country, ICSOpenVPNApplication.isStart
 * and the VpnStatus listener list outlives a single test, so the engine listener is removed in a
 * finally block.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fendanix.ui.view.LineProgress;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatus;

/** Location, connect and disconnect, trial, expiry, connection event log. */
public class ConnectTest extends MainTestCase {

    /**
     * An account that loginToMain logs in with this password; the password has eight characters,
     * the shortest the login screen accepts in LoginTest.
     */
    private static final String USER = "13800000001";
    private static final String PASSWORD = "12345678";

    /**
     * Looks the ring up in the fragment's current view on every call, so it still finds the live
     * view after rebuildView has replaced it.
     */
    private static void tapRing(MainActivity main) {
        main.fragment.getView().findViewById(R.id.socProgress).performClick();
    }

    @Test
    public void locationFixShowsCitySetsCountryAndChecksForUpdate() {
        // Set before login so the version check made after the location fix finds a newer release
        // and shows its note in the update dialog.
        server.setLatestVersion("2.0.0", server.uploadUrl() + "app-release.apk", "0", "修复了连接问题");
        locateAt("日本", "东京都", "东京");
        MainActivity main = loginToMain(USER, PASSWORD).get();
        waitUntil("city shown", () -> "东京".equals(text(main, R.id.location)));
        // The country comes from the geocoder's country name for the fix, not from the city field.
        assertEquals("日本", BaseConfig.country);
        assertTrue(server.log().contains("POST /v17/version"));
        Dialog update = dialogWith("修复了连接问题");
        assertTrue(texts(update.getWindow().getDecorView()).contains("立即更新"));
    }

    @Test
    public void withoutFixTheRingOffersToLocateAgainAndInChinaShowsTheRegionNotice() {
        // No locateAt here, and clearPlace has emptied the geocoder's answer, so the tab has no
        // city and BaseConfig.country stays empty.
        MainActivity main = loginToMain(USER, PASSWORD).get();
        assertEquals("", text(main, R.id.location));
        assertEquals("", BaseConfig.country);
        tapRing(main);
        Dialog retry = dialogWith("没有获取到位置信息,重新获取？");
        // The new fix must exist before the retry is confirmed, or the second lookup finds nothing
        // either.
        locateAt("中国", "北京市", "北京");
        retry.findViewById(R.id.confirm).performClick();
        waitUntil("city shown", () -> "北京".equals(text(main, R.id.location)));
        // With the country now China, the ring shows the region notice and starts nothing, so the
        // engine stays stopped and the server holds no connection record.
        tapRing(main);
        dialogWith("等您漫游到国外、港澳台地区后，为您提供加速服务");
        assertFalse(VpnEngine.isRunning());
        assertTrue(server.records().isEmpty());

        // Without a stored user the tab's view is built again, and the ring and share say so.
        SaveUserUtils.ClearUser();
        // Recreating the view makes the tab read the cleared user again; both the ring and the
        // share icon are expected to answer with the missing-user text.
        rebuildView(main, main.fragment);
        tap(main.fragment.getView().findViewById(R.id.socProgress), "未获取到用户信息");
        tap(main.fragment.getView().findViewById(R.id.share_imgv), "未获取到用户信息");
    }

    @Test
    public void ringConnectsToTheFastestNodeAndDisconnects() {
        // A copy-on-write list lets the test thread read the log while engine callbacks add to it
        // without a concurrent-modification failure.
        List<String> engineLog = new CopyOnWriteArrayList<>();
        VpnStatus.StateListener engine = (state, message, resId, level, intent) -> engineLog.add(message);
        VpnStatus.addStateListener(engine);
        try {
            locateAt("日本", "东京都", "东京");
            MainActivity main = loginToMain(USER, PASSWORD).get();
            waitUntil("city shown", () -> "东京".equals(text(main, R.id.location)));
            tapRing(main);
            waitUntil("connected", () -> ICSOpenVPNApplication.isStart);
            // The node the app picked is stored in shared preferences; either of two addresses is
            // accepted, so the test does not pin which one is chosen.
            String node = SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE");
            assertTrue(node, node.equals("127.0.0.2") || node.equals("127.0.0.3"));
            String account = server.user(USER).vpn_username;
            // The engine is started with the server's VPN account name for this user, not the
            // login phone number, joined to the node as account@node.
            assertTrue(engineLog.toString(), engineLog.contains("starting " + account + "@" + node));
            waitUntil("latency shown", () -> text(main, R.id.yanshi_num).matches("\\d+"));
            waitUntil("speed shown", () -> text(main, R.id.kuandai_num).matches("\\d+"));
            // Exactly one record, carrying the same node address the app stored, shows the connect
            // was reported once.
            waitUntil("connection record", () -> server.records().size() == 1);
            assertEquals(node, server.records().get(0).get("ip"));
            // getTime answers about 720 hours; the ring counts down from there.
            waitUntil("remaining time on the ring", () -> text(main, R.id.socProgress).startsWith("已连接 719:59:"));

            // A second tap on a connected ring disconnects; the ring's label and the latency field
            // go back to their idle texts, and the same record later gets a non-empty stop_time.
            tapRing(main);
            waitUntil("disconnected", () -> !ICSOpenVPNApplication.isStart && !VpnEngine.isRunning());
            waitUntil("ring reset", () -> "连接".equals(text(main, R.id.socProgress)));
            assertEquals("- -", text(main, R.id.yanshi_num));
            waitUntil("stop recorded", () -> !server.records().get(0).get("stop_time").isEmpty());

            // Every state the engine reported went to the event log.
            waitUntil("events", () -> server.events().size() >= 4);
            // Event payloads are joined into one string and searched for JSON pairs, e.g.
            // "state":"已连接", so the order of events does not matter.
            StringBuilder events = new StringBuilder();
            for (Map<String, String> event : server.events()) {
                events.append(event.get("data"));
            }
            for (String state : new String[] {"开始连接", "服务器不答应", "已连接", "连接关闭"}) {
                assertTrue(state + " in " + events, events.toString().contains("\"state\":\"" + state + "\""));
            }
            // The events carry the same VPN account name the engine was started with.
            assertTrue(events.toString().contains("\"user_name_vpn\":\"" + account + "\""));
        } finally {
            VpnStatus.removeStateListener(engine);
        }
    }

    @Test
    public void ringWithoutAnsweringNodeOrWithoutTimeDoesNotConnect() {
        locateAt("日本", "东京都", "东京");
        MainActivity main = loginToMain(USER, PASSWORD).get();
        waitUntil("city shown", () -> "东京".equals(text(main, R.id.location)));
        // With no nodes, no node answers the latency check; the ring must stay enabled and keep
        // its idle label so the user can tap again.
        server.nodes().clear();
        tapRing(main);
        waitForToast("获取延迟信息失败，请稍后再试");
        assertEquals("连接", text(main, R.id.socProgress));
        assertTrue(main.fragment.getView().findViewById(R.id.socProgress).isEnabled());
        assertFalse(VpnEngine.isRunning());

        // No remaining time makes the ring open the buy dialog instead of connecting.
        server.setRemaining(USER, 0);
        tapRing(main);
        Dialog buy = dialogWith("购买");
        List<String> shown = texts(buy.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("您的加速时长已用完，请购买套餐或观看广告获取免费时长"));
        assertEquals("连接", text(main, R.id.socProgress));
        assertFalse(VpnEngine.isRunning());

        // "看广告" asks for ad consent first, then the rewarded ad adds time.
        RewardedAd.setTestReward(true);
        // The cancel button opens the ad consent dialog; answering its negative button goes on to
        // the rewarded ad, and the reward moves the account's expiry past now.
        buy.findViewById(R.id.cancel).performClick();
        AlertDialog consent = (AlertDialog) dialogWith("Non-personalized ads");
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForToast("已获取奖励");
        dialogWith("恭喜");
        assertTrue(server.user(USER).expiresAt > System.currentTimeMillis());
    }

    @Test
    public void trialOfferActivatesTheUserAndRefreshesTheDays() {
        locateAt("日本", "东京都", "东京");
        // This account starts with zero usable days, which makes the ring offer the trial instead
        // of connecting.
        MainActivity main = loginToMain("13800000003", PASSWORD).get();
        waitUntil("city shown", () -> "东京".equals(text(main, R.id.location)));
        assertEquals("可用0天", text(main, R.id.user_canusetime));
        tapRing(main);
        dialogWith("是否获取试用的机会").findViewById(R.id.confirm).performClick();
        waitForToast("用户激活成功");
        waitUntil("days refreshed", () -> text(main, R.id.user_canusetime).startsWith("可用1天/"));
        // The server marks the trial as taken with try_quality "1".
        assertEquals("1", server.user("13800000003").try_quality);
    }

    @Test
    public void countdownEndStopsTheVpnAndShowsTheExpiryDialogNowOrOnReturn() {
        locateAt("日本", "东京都", "东京");
        ActivityController<MainActivity> controller = loginToMain(USER, PASSWORD);
        MainActivity main = controller.get();
        waitUntil("city shown", () -> "东京".equals(text(main, R.id.location)));
        String expired = "时长已到期，请购买时长或者点击start按钮观看广告获取免费时长";

        // A small remaining allowance makes the countdown end soon after connecting, while the
        // activity is still in the foreground.
        server.setRemaining(USER, 10);
        tapRing(main);
        waitUntil("connected", () -> ICSOpenVPNApplication.isStart);
        dialogWith(expired);
        waitUntil("vpn stopped", () -> !ICSOpenVPNApplication.isStart && !VpnEngine.isRunning());
        // Dismissed so that the background check below cannot mistake this dialog for a new one.
        ShadowDialog.getLatestDialog().dismiss();

        // In the background the dialog waits for the next onStart, and shows only once.
        server.setRemaining(USER, 10);
        tapRing(main);
        waitUntil("connected", () -> ICSOpenVPNApplication.isStart);
        // Pausing and stopping before the countdown ends puts the activity in the background when
        // the time runs out.
        controller.pause().stop();
        waitUntil("vpn stopped", () -> !ICSOpenVPNApplication.isStart && !VpnEngine.isRunning());
        // Instead of showing the dialog, the app raises BaseConfig.NEEDSHOWDIALOG for the next
        // onStart.
        waitUntil("expiry pending", () -> BaseConfig.NEEDSHOWDIALOG);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.restart().resume();
        dialogWith(expired).dismiss();
        // A second background and return cycle must show nothing, so the pending flag is consumed
        // by the first return.
        controller.pause().stop().restart().resume();
        waitUntil("idle", () -> true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void progressBarMadeInCodeDraws() {
        // Built from a context alone, with no XML attributes, laid out to 100 by 10 and drawn onto
        // a bitmap; the test passes if drawing throws nothing.
        LineProgress bar = new LineProgress(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 100, 10);
        bar.setProgress(1, false);
        bar.draw(new Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)));
    }
}
