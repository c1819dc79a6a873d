package com.garnevio.cashtree.sdk;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One shared HTTP client for the SDK's requests.
 */
public class CGCHttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static CGCHttpClient instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized CGCHttpClient getInstance() {
        if (instance == null) {
            instance = new CGCHttpClient();
        }
        return instance;
    }

    /**
     * Sends params as a JSON body and hands the reply to the callback on okhttp's thread.
     */
    public void post(String url, JSONObject params, Callback callback) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, params.toString()))
                .build();
        client.newCall(request).enqueue(callback);
    }
}
