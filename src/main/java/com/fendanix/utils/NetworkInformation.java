/*
 * A lazily created singleton that keeps one application context. setContext must run before
 * getNetworkType, which reads the context and would otherwise fail on null. The type is worked out
 * afresh on each call from the active network.
 */
package com.fendanix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on, as the connection log reports it.
 */
public class NetworkInformation {

    private static NetworkInformation networkInformation;
    private Context context;

    public static NetworkInformation sharedManager() {
        if (networkInformation == null) {
            networkInformation = new NetworkInformation();
        }
        return networkInformation;
    }

    public void setContext(Context context) {
        // The application context outlives any screen, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile kind, "NONE" without a network,
     * "UNKNOWN" for any other network.
     */
    public String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other type, such as Ethernet or Bluetooth, gives UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Mobile subtypes are grouped by generation: EDGE gives "2G", HSPA "3G", LTE "4G" and NR
        // "5G". A subtype not listed, such as NETWORK_TYPE_UNKNOWN, falls through to "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
