/*
 * Mutable holder pairing a network speed, kept as an int, with a delay, kept as a String. Both are
 * set through the constructor or setters, and neither is checked.
 */
package com.fendanix.net.base;

public class NetInfoBean {

    private int netSpeed;
    private String netDelay;


    public NetInfoBean(int netSpeed, String netDelay) {
        super();
        this.netSpeed = netSpeed;
        this.netDelay = netDelay;
    }

    public int getNetSpeed() {
        return netSpeed;
    }
    public void setNetSpeed(int netSpeed) {
        this.netSpeed = netSpeed;
    }
    public String getNetDelay() {
        return netDelay;
    }
    public void setNetDelay(String netDelay) {
        this.netDelay = netDelay;
    }
}
