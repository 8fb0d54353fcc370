// Stand-in for the OpenVPN engine's connection levels (a device): the levels the app's listeners handle.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
