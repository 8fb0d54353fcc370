// Stand-in for the NetworkBench monitoring agent (a monitoring service): starting it does nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public void startInApplication(Context context) {
    }
}
