/*
 * Holds one shared OkHttp client, built with a logging interceptor and equal connect, read and
 * write timeouts from Constans.DEFAULT_TIME, plus one worker thread. postRequset turns the map
 * into form fields, runs the call on that thread and blocks the caller until it ends, so calls
 * from several threads run one at a time.
 */
package com.fendanix.utils.updateutils;

import com.fendanix.net.Constans;
import com.fendanix.net.NewLogInterceptor;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST that answers the response body, or "" when the request fails. The request runs on
 * a worker thread, so the caller may wait for it on the main thread.
 */
public class HttpUtils {

    private static HttpUtils httpUtils;

    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new NewLogInterceptor())
                .connectTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * synchronized so concurrent first calls build only one client and one executor.
     */
    public static synchronized HttpUtils getHttp() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public String postRequset(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try {
            return executor.submit(() -> {
                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx status yields "" just as a thrown error does; try-with-resources
                    // closes the response.
                    return response.isSuccessful() ? response.body().string() : "";
                }
            }).get();
        } catch (Exception e) {
            // Network, execution and interruption failures surfaced by get all land here, so
            // callers cannot tell a failure from an empty body.
            e.printStackTrace();
            return "";
        }
    }
}
