/*
 * Holds the city string given to the constructor; nothing else is stored.
 */
package com.fendanix.net.bean;

/**
 * Sticky event posted when a location fix names a city.
 */
public class LoactionResultBean {

    private String city;

    public LoactionResultBean(String city) {
        this.city = city;
    }
}
