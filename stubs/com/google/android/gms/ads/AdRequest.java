// Stand-in for the Google Mobile Ads SDK's ad request (an ad service): no ad server reads it here, so the adapters' extras go nowhere.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {

    private AdRequest() {
    }

    /** No test device was added to any request, so this device is none. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
