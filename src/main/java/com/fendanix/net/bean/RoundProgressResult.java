/*
 * Immutable string event; RoundProgress posts one when its connecting animation ends without being
 * cancelled.
 */
package com.fendanix.net.bean;

/**
 * Event of the connect ring's countdown, e.g. "timeout".
 */
public class RoundProgressResult {

    private String result;

    public RoundProgressResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
