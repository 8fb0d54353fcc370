// Stand-in for the NetworkBench monitoring agent's click and key tracing: tracing calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode, String className) {
    }
}
