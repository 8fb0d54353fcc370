/*
 * Covers WebviewActivity with and without a title bar and with its two kinds of bottom buttons. It
 * also covers the ways a session ends: logout from the user tab, a refused logout, an expired
 * token and push messages. page() builds its own intent for a local asset page. loginAndConnect()
 * logs in from a located country and taps the connect tab's ring until both VPN flags are up, and
 * connect() is reused to reconnect after a push has stopped the VPN. Flags the screens write are
 * read back through SharePerfencesUtils.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendanix.ui.activity.ChargeListActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import de.blinkt.openvpn.core.ICSOpenVPNApplication;
import de.blinkt.openvpn.core.VpnEngine;

/** The web page screen, logout, session expiry and push messages. */
public class WebAndSessionTest extends MainTestCase {

    private static final String ACCOUNT = "13800000001";

    /**
     * Set by showMain() or loginAndConnect(); each test calls one of them before reading main.
     */
    private MainActivity main;

    private static String flag(String share, String key) {
        return SharePerfencesUtils.getInstance().getShareString(share, key);
    }

    /**
     * A null name gives a page without a title bar. addview chooses which bottom buttons are
     * added, as the two keys used below show.
     */
    private WebviewActivity page(String name, String addview) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("url", "file:///android_asset/service_protocol.html");
        intent.putExtra("name", name);
        intent.putExtra("addview", addview);
        return start(WebviewActivity.class, intent);
    }

    private MainActivity showMain() {
        MainActivity shown = loginToMain(ACCOUNT, "12345678").get();
        // Later next() calls then see only the activities this test starts.
        shadowOf(shown).clearNextStartedActivities();
        return shown;
    }

    /** Logs in from Japan and connects through the connect tab's ring. */
    private void loginAndConnect() {
        locateAt("日本", "東京都", "東京");
        main = showMain();
        // The VPN is connected only after the location has reached BaseConfig.
        waitUntil("located", () -> "日本".equals(BaseConfig.country));
        connect();
    }

    private void connect() {
        main.alphaIndicator.getChildAt(0).performClick();
        main.fragment.getView().findViewById(R.id.socProgress).performClick();
        // Connected means both the app flag and the engine are up.
        waitUntil("VPN connected", () -> ICSOpenVPNApplication.isStart && VpnEngine.isRunning());
    }

    @Test
    public void webPageShowsItsTitleAndBottomButtons() {
        main = showMain();
        main.alphaIndicator.getChildAt(2).performClick();
        main.userFragment.getView().findViewById(R.id.fwxy_tv).performClick();
        WebviewActivity page = next(main, WebviewActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.titlebar).getVisibility());
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.titlename_tv)).getText().toString());
        page.findViewById(R.id.titlebar_left_rel).performClick();
        assertTrue(page.isFinishing());

        // Without a name the title bar is gone.
        assertEquals(View.GONE, page(null, null).findViewById(R.id.titlebar).getVisibility());

        // First-run agreement buttons: disagree shows the notice, agree stores the flag and opens Login.
        page = page("服务协议和隐私政策", "addagreebt");
        page.findViewById(R.id.unagree_bt).performClick();
        // Disagreeing shows the notice dialog and keeps the page open.
        assertNotNull(dialogWith(page.getString(R.string.agreement_unagree_dialog)));
        assertFalse(page.isFinishing());
        page.findViewById(R.id.agree_bt).performClick();
        assertEquals("notatall", flag("FRISTOPENAPPSHARE", "FRISTOPENAPPKEY"));
        next(page, LoginActivity.class);
        assertTrue(page.isFinishing());

        // The close button for a registered user's tariff page.
        page = page("资费说明", "addagreebt2");
        // With addagreebt2, the same agree_bt stores a different flag and closes the page.
        page.findViewById(R.id.agree_bt).performClick();
        assertEquals("notatall", flag("FIRSTLOGINSHARE", "FIRSTLOGINVALUE"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void logoutStopsTheVpnAndClearsTheUser() {
        loginAndConnect();
        main.alphaIndicator.getChildAt(2).performClick();
        main.userFragment.getView().findViewById(R.id.logout_bt).performClick();
        next(main, LoginActivity.class);
        // Logout clears the server token and the saved user. The VPN stop can finish after the
        // login screen is up, hence the wait.
        assertEquals("", server.user(ACCOUNT).token);
        assertNull(SaveUserUtils.GETUSER());
        waitUntil("VPN stopped", () -> !VpnEngine.isRunning() && !ICSOpenVPNApplication.isStart);
    }

    @Test
    public void failedLogoutKeepsTheUser() {
        main = showMain();
        // An expired token makes the logout request fail, and the saved user must survive it.
        server.expireToken(ACCOUNT);
        main.alphaIndicator.getChildAt(2).performClick();
        main.userFragment.getView().findViewById(R.id.logout_bt).performClick();
        waitForToast("退出登录失败");
        assertNotNull(SaveUserUtils.GETUSER());
    }

    @Test
    public void expiredSessionAsksForANewLogin() {
        main = showMain();
        server.expireToken(ACCOUNT);
        main.alphaIndicator.getChildAt(2).performClick();
        main.userFragment.getView().findViewById(R.id.cz_tv).performClick();
        ChargeListActivity list = next(main, ChargeListActivity.class);
        // The order list is the first request to hit the expired token. The saved user is kept
        // until the dialog's confirm is clicked, which clears it and opens login from the list
        // screen.
        View dialog = dialogWith("登录超时或账号已在其他设备登录").getWindow().getDecorView();
        assertNotNull(SaveUserUtils.GETUSER());
        dialog.findViewById(R.id.confirm).performClick();
        assertNull(SaveUserUtils.GETUSER());
        next(list, LoginActivity.class);
    }

    @Test
    public void pushMessagesStopTheVpnOrLogOut() {
        loginAndConnect();
        JPushInterface.deliverCustomMessage(RuntimeEnvironment.getApplication(), "3", "");
        // Push "3" leaves the VPN running after a second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VpnEngine.isRunning());

        // Push "2" stops the VPN but keeps the saved user and starts no screen.
        JPushInterface.deliverCustomMessage(RuntimeEnvironment.getApplication(), "2", "");
        waitUntil("VPN stopped", () -> !VpnEngine.isRunning() && !ICSOpenVPNApplication.isStart);
        assertNotNull(SaveUserUtils.GETUSER());
        assertNull(shadowOf(main).getNextStartedActivity());

        connect();
        // Push "1" logs out: it opens the login screen, clears the saved user and stops the VPN.
        JPushInterface.deliverCustomMessage(RuntimeEnvironment.getApplication(), "1", "");
        next(main, LoginActivity.class);
        assertNull(SaveUserUtils.GETUSER());
        waitUntil("VPN stopped", () -> !VpnEngine.isRunning() && !ICSOpenVPNApplication.isStart);
    }
}
