// Stand-in for the AMap location SDK's options: the purpose and whether to locate once.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose {
        SignIn
    }

    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation;

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
        this.locationPurpose = locationPurpose;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
