// Stand-in for the AdMob mediation adapter (an ad service): only the key its extras are filed under.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
