// Stand-in for the AMap location SDK's result: a place (error code 0) or a non-zero error code.
package com.amap.api.location;

/**
 * Unlike the SDK's class, which extends Android's Location, this one carries no coordinates, only
 * an error code and place names.
 */
public class AMapLocation {

    /** No position: not permitted, or no provider has a fix. */
    static final int ERROR_CODE_FAILURE_LOCATION = 12;
    /** A position, but the geocoder names no place for it. */
    static final int ERROR_CODE_FAILURE_PARSER = 5;

    private final int errorCode;
    private final String country;
    private final String province;
    private final String city;

    AMapLocation(String country, String province, String city) {
        this.errorCode = 0;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
        this.country = "";
        this.province = "";
        this.city = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
