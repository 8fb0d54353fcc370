// Stand-in for the OpenVPN engine's state reports (a device): the registry of state listeners.
// Listeners added here receive every state VpnEngine reports, on the engine's own thread.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);
    }

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            // New listeners hear only later states; ics-openvpn's VpnStatus replays the last state
            // to them at once.
            listeners.add(listener);
        }
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    static void updateState(String state, String logmessage, ConnectionStatus level) {
        for (StateListener listener : listeners) {
            listener.updateState(state, logmessage, 0, level, null);
        }
    }
}
