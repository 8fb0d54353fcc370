/*
 * Caches one service instance together with the base URL it was built for. Each getNewApiUrl call
 * compares that URL with the current Constans.BaseUrl and rebuilds both client and service when
 * they differ. Responses pass through a Gson-based converter, and calls can return RxJava 2 types.
 */
package com.fendanix.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the NewApiUrl service over Constans.BaseUrl; built again when BaseUrl changes.
 */
public class RetrofitUtils {

    private static NewApiUrl newApiUrl;
    private static String newApiBaseUrl;

    /**
     * Synchronized so the check, the build and the two field writes happen as one step; otherwise
     * two threads could build twice or pair a service with the wrong URL.
     */
    public static synchronized NewApiUrl getNewApiUrl() {
        if (newApiUrl == null || !Constans.BaseUrl.equals(newApiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new NewLogInterceptor())
                    .connectTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                    .readTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                    .writeTimeout(Constans.DEFAULT_TIME, TimeUnit.MILLISECONDS)
                    .build();
            newApiUrl = new Retrofit.Builder()
                    .baseUrl(Constans.BaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new CustomConverterFactory(new Gson()))
                    .build()
                    .create(NewApiUrl.class);
            // Recorded only after the build succeeded; if the build throws, the old pair stays and
            // the next call tries again.
            newApiBaseUrl = Constans.BaseUrl;
        }
        return newApiUrl;
    }

    /**
     * Hands out CustomResponseBodyConverter, so a code other than "1000" arrives as MyExecption.
     */
    private static class CustomConverterFactory extends Converter.Factory {

        private final Gson gson;

        CustomConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new CustomResponseBodyConverter<>(gson, type);
        }
    }
}
