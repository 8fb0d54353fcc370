/*
 * Checks the error's type in order and returns the text of the first match.
 */
package com.fendanix.net.base;

import com.google.gson.JsonParseException;
import com.fendanix.net.MyExecption;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request's error into the text shown to the user.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof MyExecption) {
            return e.getMessage();
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            // For example a 502 answer gives 服务器异常(502)，请稍后重试.
            return "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Also reached when e is null, since instanceof is false for null.
        return "未知错误";
    }
}
