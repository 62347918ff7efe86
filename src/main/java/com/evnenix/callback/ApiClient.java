/*
 * Builds one Retrofit instance on the first getClient call, with the fixed base URL and a Gson
 * converter, and hands back that same instance on every later call.
 */
package com.evnenix.callback;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the frame API.
 */
public class ApiClient {
    public static final String BASE_URL = "http://localhost:8765/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
