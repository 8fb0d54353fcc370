/*
 * Holds shared base addresses, a default time value and mutable global flags read elsewhere in the
 * app.
 */
package com.fendanix.net;

public class Constans {
    public static String BaseUrl = "https://gl.api.vpnservice.example/v17/";
    public static String BASEAPKDOWNLOADURL = "http://gl.vpnservice.example/upload/";
    public static final String BaseH5Url = "http://gl.vpnservice.example/";

    public static final long DEFAULT_TIME = 1000 * 10;

    /**
     * Computed once at class initialisation, so reassigning BaseUrl later leaves BannerUrl
     * unchanged.
     */
    public static final String BannerUrl = Constans.BaseUrl + "/app_carousel/web?id=";


    public static int WEI_XIN_PAY_RESULT;
    public static boolean OPENADMOB = true;
    public static boolean isDebug = false;

}
