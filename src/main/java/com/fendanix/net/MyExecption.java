/*
 * Keeps the server's error code alongside its message; as an IOException it can be thrown from a
 * Retrofit response converter, whose convert method declares IOException.
 */
package com.fendanix.net;

import java.io.IOException;

/**
 * A server answer whose code is not "1000": carries the server's code and its msg as the message.
 */
public class MyExecption extends IOException {

    private final String code;

    public MyExecption(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
