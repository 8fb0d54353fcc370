// Stand-in for the AMap location SDK's client (a location device and service): one fix per startLocation.
// startLocation takes the newest last-known location of Android's LocationManager and names its country,
// province and city through Android's Geocoder; the result reaches the listener on the main thread.
// Without a fix or a place name, the result carries a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored: every startLocation gives exactly one result, whereas the SDK keeps
     * reporting unless once-location is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }

    private void locate() {
        if (listener != null) {
            listener.onLocationChanged(fix());
        }
    }

    private AMapLocation fix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_PARSER);
            }
            Address address = addresses.get(0);
            return new AMapLocation(text(address.getCountryName()), text(address.getAdminArea()), text(address.getLocality()));
        } catch (IOException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_PARSER);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
