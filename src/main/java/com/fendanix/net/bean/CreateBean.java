/*
 * Holds a single mutable String id with a getter and setter.
 */
package com.fendanix.net.bean;

public class CreateBean {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
