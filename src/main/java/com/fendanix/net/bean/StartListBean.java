/*
 * Gson sets img by name; it stays null when absent.
 */
package com.fendanix.net.bean;

/**
 * A start-page image; img is a path under Constans.BASEAPKDOWNLOADURL.
 */
public class StartListBean {

    private String img;

    public String getImg() {
        return img;
    }
}
