// Stand-in for the NetworkBench monitoring agent's trace record: only the type of the _nbs_trace fields.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
