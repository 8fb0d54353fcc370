/*
 * Single-method callback that hands an implementer a ConnectionStatus value.
 */
package com.fendanix.ui;

import de.blinkt.openvpn.core.ConnectionStatus;

public interface TofragmentImpl {
    void onConnType(ConnectionStatus status);
}
