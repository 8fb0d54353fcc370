// Stand-in for the OpenVPN engine (a device): start and stop report states, with no network traffic.
// States go to VpnStatus's listeners in order from one background thread, as a real engine does: start
// reports LEVEL_START, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, then LEVEL_CONNECTED; stop reports
// LEVEL_NOTCONNECTED. No tunnel is built and nothing is sent: the host is only named in the log messages.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VpnEngine {

    private static final ExecutorService engineThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "vpn-engine");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile boolean running;

    public static void start(Context context, String host, String user, String password) {
        running = true;
        engineThread.execute(() -> {
            VpnStatus.updateState("START", "starting " + user + "@" + host, ConnectionStatus.LEVEL_START);
            VpnStatus.updateState("WAIT", "waiting for " + host, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            VpnStatus.updateState("CONNECTED", "connected to " + host, ConnectionStatus.LEVEL_CONNECTED);
        });
    }

    /** Stops a running engine; an engine that is not running has nothing to report. */
    public static void stop() {
        if (!running) {
            return;
        }
        running = false;
        engineThread.execute(() -> VpnStatus.updateState("NOPROCESS", "disconnected", ConnectionStatus.LEVEL_NOTCONNECTED));
    }

    /** True from start until stop. */
    public static boolean isRunning() {
        return running;
    }
}
