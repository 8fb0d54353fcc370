/*
 * Builds one JSON object per call and sends it asynchronously, ignoring both success and failure.
 */
package com.fendanix.utils;

import com.google.gson.Gson;
import com.fendanix.net.RetrofitUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an event to the server's log: the map's entries, the state and the event name as one JSON
 * object in the form field "data" of api/log_add.
 */
public class BuringPointUtils {

    public void doCreateJsonbytMap(HashMap<String, Object> map, String state, String event) {
        // The copy leaves the caller's map untouched and keeps its order. put then appends state
        // and event, or replaces a key of that name already in the map.
        Map<String, Object> json = new LinkedHashMap<>(map);
        json.put("state", state);
        json.put("event", event);
        HashMap<String, String> param = new HashMap<>();
        param.put("data", new Gson().toJson(json));
        // enqueue returns at once; since both callbacks are empty, a failed send leaves no trace.
        RetrofitUtils.getNewApiUrl().dolog_add(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
