/*
 * Measures every node one after another and keeps the best, so a call can take up to about
 * TIMEOUT_MS for each silent node; five silent nodes take roughly 10 s. An empty list gives
 * "fail".
 */
package com.fendanix.utils;

import com.fendanix.net.bean.PingBean;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Picks the node with the lowest latency. Blocks while it measures, so callers run it off the
 * main thread.
 */
public class GetResult {

    /** How long one node may take to answer. */
    private static final int TIMEOUT_MS = 2000;

    /**
     * "ip,ms" of the fastest node that answered, for example "127.0.0.2,3"; "fail" (no comma) when
     * none answered.
     */
    public static String getResult(List<PingBean> nodes) {
        String bestIp = null;
        long bestMs = Long.MAX_VALUE;
        for (PingBean node : nodes) {
            long ms = measure(node.getIp());
            // A strict < keeps the earlier node on a tie; a result of -1 never qualifies.
            if (ms >= 0 && ms < bestMs) {
                bestMs = ms;
                bestIp = node.getIp();
            }
        }
        return bestIp == null ? "fail" : bestIp + "," + bestMs;
    }

    /**
     * Round trip in milliseconds, or -1 when the host does not answer within the time-out.
     */
    private static long measure(String ip) {
        try {
            // Timing starts before getByName, so the time of a host name lookup is included in the
            // result.
            long start = System.nanoTime();
            if (InetAddress.getByName(ip).isReachable(TIMEOUT_MS)) {
                // Nanoseconds become whole milliseconds, floored, so a sub-millisecond answer
                // gives 0, and 0 still counts.
                return (System.nanoTime() - start) / 1000000L;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
