/*
 * Immutable carrier of one message string, read back through getResult.
 */
package com.fendanix.utils.jpushutils;

/**
 * A custom push message for MainActivity: "1" signs the user out, "2" stops the VPN.
 */
public class JPushResult {

    private String result;

    public JPushResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
