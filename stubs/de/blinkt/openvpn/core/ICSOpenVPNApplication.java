// Stand-in for the OpenVPN engine's application flag (a device): whether the app counts the VPN as connected.
package de.blinkt.openvpn.core;

public class ICSOpenVPNApplication {

    public static volatile boolean isStart;
}
