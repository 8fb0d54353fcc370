// Stand-in for the OkGo library (not served by any registry): the outcome of a request, its body or none after an error.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error() {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
