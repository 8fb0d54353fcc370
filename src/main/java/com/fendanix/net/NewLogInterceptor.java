/*
 * OkHttp interceptor that reads the saved user on every request and attaches identity and client
 * headers before sending. It then logs the request, the timing, the response headers and the full
 * response body. With a saved user it sends x-Token, x-membersid, x-version and x-os "1"; without
 * one, only the version and os headers. The body is read to a string for logging and wrapped again
 * so later stages can still read it.
 */
package com.fendanix.net;

import android.util.Log;

import com.google.gson.Gson;
import com.fendanix.net.base.BaseResponse;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SystemUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NewLogInterceptor implements Interceptor {

    private String TAG = "okhttp";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Request afterAddHeaderRequest;

        // Looked up on every request, so a login or logout takes effect on the next call without
        // rebuilding the client. OkHttp rejects a null header value, so a saved user must have a
        // non-null token and id.
        ReturnUserBean user = SaveUserUtils.GETUSER();
        if (user != null) {

            afterAddHeaderRequest = request.newBuilder()
                    .header("x-Token", user.getToken())
                    .header("x-membersid", user.getId())
                    .header("x-version", SystemUtils.getVersion())
                    .header("x-os", "1")
                    .build();
        } else {
            afterAddHeaderRequest = request.newBuilder()
                    .header("x-version", SystemUtils.getVersion())
                    .header("x-os", "1")
                    .build();


        }
        okhttp3.Response response = null;

        // Logs the original request's headers, so the added x- headers do not appear in this line.
        Log.e(TAG, "request:" + request.headers() + "==============" + request.toString());

        long t1 = System.nanoTime();
        response = chain.proceed(afterAddHeaderRequest);
        long t2 = System.nanoTime();
        // Divides the nanosecond difference by 1e6 to give milliseconds; for example, 2500000 ns
        // is logged as 2.5ms.
        Log.e(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        MediaType mediaType = response.body().contentType();
        // Buffers the whole body in memory before it is logged and rebuilt.
        String content = response.body().string();
        Log.e(TAG, "response body:" + content);

        // 响应体已被读取，需重新包装后返回
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    private synchronized String getNewToken() throws IOException {
        return "";
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(String response) {
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        if (baseResponse != null) {
            return "-2".equals(baseResponse.getCode());
        }
        return false;
    }
}
