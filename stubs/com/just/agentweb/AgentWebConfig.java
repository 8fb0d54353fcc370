// Stand-in for the AgentWeb library (not served by any registry): global WebView settings.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {

    /** Lets the app's WebViews be inspected from a desktop browser. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
