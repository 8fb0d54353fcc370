/*
 * The code is fixed in the constructor and only read afterwards, so a posted event cannot change.
 */
package com.fendanix.net.bean;

/**
 * WeChat pay answer posted to the charge tab: 0 paid, -1 failed, -2 cancelled.
 */
public class Result {

    private int payResult;

    public Result(int payResult) {
        this.payResult = payResult;
    }

    public int getPayResult() {
        return payResult;
    }
}
