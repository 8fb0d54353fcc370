/*
 * Base activity that toggles the VPN engine and fans engine states out to two overridable hooks,
 * both empty here, so a subclass overrides whichever form it needs.
 */
package com.wxy.vpn2018;

import android.content.Intent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.fendanix.utils.SharePerfencesUtils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * VPN side of the screens: startClick starts the engine with the node stored under
 * IPSHARE/IPSHAREVALUE and the given account, or stops it while it runs. Every engine state
 * reaches both updateState forms, on the engine's thread. The listener is added at the first
 * onStart, after the subclass's onCreate has built what its handlers use, and removed in
 * onDestroy, so states keep arriving while the screen is in the background.
 */
public class MainActivity extends RxAppCompatActivity {

    /**
     * Kept in one field so removeStateListener gets the very instance that was added; the
     * five-argument form is always called first.
     */
    private final VpnStatus.StateListener stateListener = (state, logmessage, localizedResId, level, intent) -> {
        updateState(state, logmessage, localizedResId, level, intent);
        updateState(state, logmessage, localizedResId, level);
    };

    @Override
    protected void onStart() {
        super.onStart();
        VpnStatus.addStateListener(stateListener);
    }

    @Override
    protected void onDestroy() {
        // Detaches the lambda, which holds this activity, from the static VpnStatus list before
        // the screen is torn down.
        VpnStatus.removeStateListener(stateListener);
        super.onDestroy();
    }

    public void startClick(String name, String passwd) {
        // One call toggles: while running it only stops, and the account passed in is ignored.
        if (VpnEngine.isRunning()) {
            VpnEngine.stop();
        } else {
            // A node never stored gives "" as host, which is passed to the engine unchanged.
            String host = SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE");
            VpnEngine.start(getApplicationContext(), host, name, passwd);
        }
    }

    /**
     * Empty hook for subclasses; the four-argument form below is likewise empty.
     */
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
    }

    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
    }
}
