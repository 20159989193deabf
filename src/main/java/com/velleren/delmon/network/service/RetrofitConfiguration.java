/*
 * Lazily builds and then hands out one shared Retrofit instance for the shop API.
 */
package com.velleren.delmon.network.service;

import android.content.Context;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the same API as APIServiceHelper: same base URL, converters and call adapter.
 */
public class RetrofitConfiguration {

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        // The instance is built on the first call only; every later call returns the same object.
        if (retrofit == null) {
            // Retrofit tries converter factories in the order they are added. Scalars comes first
            // and takes String and primitive bodies raw; Gson handles every other type, and
            // lenient Gson tolerates slightly malformed JSON.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/system/api/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
