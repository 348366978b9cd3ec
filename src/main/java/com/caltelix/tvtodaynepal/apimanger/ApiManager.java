/*
 * Builds one Retrofit per base URL under the current host and caches it in a static map keyed by
 * the full URL. All instances share a single OkHttpClient with 30-second connect and read
 * timeouts. The version getters differ only in the path they append to LinkConfig.host(), and all
 * of them go through adapter. That method is synchronized, so concurrent callers do not build
 * duplicates or damage the map.
 */
package com.caltelix.tvtodaynepal.apimanger;

import com.caltelix.tvtodaynepal.utils.LinkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit adapters of the app's API, one per API version. Every base URL is made from
 * {@link LinkConfig#host()} when asked for, so a changed host gives a new adapter.
 */
public class ApiManager {

    /**
     * Entries are never removed, so every host and version that has been asked for stays cached.
     * Example: after the host changes from A to B, the map holds B's "/api/v3/" entry beside A's.
     */
    private static final Map<String, Retrofit> ADAPTERS = new HashMap<>();
    /**
     * Created lazily on the first build and then shared by every Retrofit, so all API versions use
     * the same timeouts and connection pool.
     */
    private static OkHttpClient client;

    /** Base URL of {@link #getAdapter()}. */
    public static String getBaseUrl() {
        // Retrofit requires a base URL that ends in "/", and every getter here keeps the trailing
        // slash.
        return LinkConfig.host() + "/api/v3/";
    }

    public static Retrofit getAdapter() {
        return adapter(getBaseUrl());
    }

    public static Retrofit getAdapter_V1() {
        return adapter(LinkConfig.host() + "/api/v1/");
    }

    public static Retrofit getAdapter_V2() {
        return adapter(LinkConfig.host() + "/api/v2/");
    }

    public static Retrofit getAdapter_V4() {
        return adapter(LinkConfig.host() + "/api/v4/");
    }

    public static Retrofit getAdapter_V5() {
        return adapter(LinkConfig.host() + "/api/v5/");
    }

    public static Retrofit getAdapter_V1_NTV() {
        return adapter(LinkConfig.host() + "/api/v1/ntv/");
    }

    /** Adapter on the bare host, for paths that carry their own version (e.g. "api/v3/news"). */
    public static Retrofit getLocalAdapter() {
        return adapter(LinkConfig.host() + "/");
    }

    /**
     * One Retrofit per base URL, with the Gson converter and the RxJava2 call adapter, so that
     * the interfaces can return {@code Observable<Response<T>>}.
     */
    public static synchronized Retrofit adapter(String baseUrl) {
        // The lookup, the build and the put all run under the method's lock, so two threads asking
        // for the same URL get the same instance.
        Retrofit retrofit = ADAPTERS.get(baseUrl);
        if (retrofit == null) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            ADAPTERS.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
