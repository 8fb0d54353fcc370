/*
 * The remaining time arrives split into three ints; as primitives, any field absent from the
 * answer reads as 0.
 */
package com.fendanix.net.bean;

/**
 * Remaining connection time from members/getTime.
 */
public class VpnTime {

    private int hours;
    private int minutes;
    private int seconds;

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }
}
