// Stand-in for the Google Mobile Ads SDK's start-up status (an ad service): nothing is read from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
