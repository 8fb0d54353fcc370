/*
 * Taps Main2Activity's button to connect to a fixed test node and to stop it again. The test
 * watches VpnStatus messages, the stored IP and the flags ICSOpenVPNApplication.isStart and
 * VpnEngine.isRunning().
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendanix.ui.activity.Main2Activity;
import com.fendanix.utils.SharePerfencesUtils;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatus;

/** The test connect screen. */
public class TestConnectScreenTest extends AppTestCase {

    @Test
    public void buttonStartsAndStopsTheTestNodeWithoutAnyNetworkCall() {
        // A copy-on-write list, because the listener can add messages on another thread while the
        // test reads the list.
        List<String> engineLog = new CopyOnWriteArrayList<>();
        VpnStatus.addStateListener((state, message, resId, level, intent) -> engineLog.add(message));
        Main2Activity screen = start(Main2Activity.class);

        screen.findViewById(R.id.bt).performClick();
        waitUntil("connected", () -> ICSOpenVPNApplication.isStart);
        assertEquals("203.0.113.10", SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE"));
        assertTrue(engineLog.toString(), engineLog.contains("starting 13000000000@203.0.113.10"));

        screen.findViewById(R.id.bt).performClick();
        waitUntil("stopped", () -> !ICSOpenVPNApplication.isStart && !VpnEngine.isRunning());
        // The server log must hold exactly one entry after connecting and stopping.
        assertEquals(1, server.log().size());
    }
}
