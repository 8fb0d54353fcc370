/*
 * Gson sets id by name; it stays null when the answer omits it.
 */
package com.fendanix.net.bean;

/**
 * Answer of a verified password recovery: the member's id.
 */
public class ResetPwdBean {

    private String id;

    public String getId() {
        return id;
    }
}
