/*
 * Plain mutable statics shared by all screens: any class may read or overwrite them, and the last
 * write wins. The three ints are the values RoundProgress.setStatus compares against.
 */
package com.fendanix;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * App-wide state shared between the screens: the connect ring's three states, the located
 * country and city, the id of the open connection record, the pending expiry dialog and the
 * loaded rewarded ad.
 */
public class BaseConfig {

    /** Ring idle: a tap starts a connection. */
    public static final int Progressstart = 0;
    /** Ring busy: a connection is being set up. */
    public static final int ProgressRunning = 1;
    /** Ring connected: a tap stops the connection. */
    public static final int Progressstop = 2;

    /**
     * These start empty rather than null, so isEmpty checks work before a location arrives.
     */
    public static String country = "";
    public static String city = "";
    public static String createid = "";
    public static boolean NEEDSHOWDIALOG = false;
    public static RewardedAd rewardedAd;
}
