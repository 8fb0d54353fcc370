/*
 * Gson sets the three fields by name through reflection, as there are no setters; an absent key
 * leaves its field null.
 */
package com.fendanix.net.base;

/**
 * The server's answer: {"code":..,"msg":..,"data":..}; code "1000" is success.
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
