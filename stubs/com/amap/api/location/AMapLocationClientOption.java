// Stand-in for the AMap location SDK's options: the client always locates once, for any purpose, so they change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only SignIn exists here; the SDK's enum also has other purposes.
     */
    public enum AMapLocationPurpose {
        SignIn
    }

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }
}
