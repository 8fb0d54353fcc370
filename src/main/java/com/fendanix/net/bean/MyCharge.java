/*
 * Gson target for one order row; money, status and pay_type arrive as raw strings, so any parsing
 * or mapping to labels happens in the caller.
 */
package com.fendanix.net.bean;

/**
 * One order of order/list.
 */
public class MyCharge {

    private String create_time;
    private String pay_type;
    private String money;
    private String status;

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
