/*
 * Gson sets data by name; it stays null if absent.
 */
package com.fendanix.net.bean;

/**
 * Alipay order string handed to PayTask.payV2.
 */
public class AliBean {

    private String data;

    public String getData() {
        return data;
    }
}
