/*
 * Retrofit converter that reads each response body once and checks its code. On "1000" it parses
 * the full JSON into the requested type; otherwise it throws MyExecption with the server's code
 * and message.
 */
package com.fendanix.net;

import com.google.gson.Gson;
import com.fendanix.net.base.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public CustomResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept and parsed twice: once as BaseResponse
        // to read the code, then as the target type.
        String response = value.string();
        try{
            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
            if("1000".equals(baseResponse.getCode())){
                return gson.fromJson(response,type);
            }else{
                throw new MyExecption(baseResponse.getCode(),baseResponse.getMsg());
            }
        }finally {
            // Runs on success, on MyExecption and on parse errors alike.
            value.close();
        }
    }
}
