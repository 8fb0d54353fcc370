// Stand-in for the NetworkBench monitoring agent's trace engine: tracing calls do nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String className) {
    }

    public static void startTracingInFragment(String className) {
    }
}
