/*
 * Gson fills the three strings by name; there are no setters, so the values stay as parsed.
 */
package com.fendanix.net.bean;

/**
 * A banner of the connect tab.
 */
public class CarouselBean {

    private String id;
    private String img;
    private String name;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
