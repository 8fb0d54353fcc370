/*
 * Holds three independent mutable String fields, each with a plain getter and setter. There is no
 * validation and no default, so unset fields read as null.
 */
package com.fendanix.net.bean;

public class Shop {

    private String mi;
    private String oppo;
    private String huawei;

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }
}
