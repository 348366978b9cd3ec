/*
 * Builds one shared Retrofit instance on first use and builds it again whenever
 * LinkConfig.BASE_URL has changed. Callers should fetch the adapter anew after a URL change rather
 * than keep an old one.
 */
package com.dordevex.parsing;

import com.dordevex.utils.LinkConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit adapter of the TV-shows API at {@link LinkConfig#BASE_URL}, with the Gson converter and
 * the RxJava2 call adapter. A new adapter is built when the base URL has changed.
 */
public class ApiManager {

    private static Retrofit retrofit;
    private static String builtFor;

    public static synchronized Retrofit getAdapter() {
        // Retrofit rejects a base URL without a trailing slash, so one is added; a base ending in
        // /api becomes /api/, and one that already ends in a slash stays as is.
        String base = LinkConfig.BASE_URL.endsWith("/") ? LinkConfig.BASE_URL : LinkConfig.BASE_URL + "/";
        // The normalised URL is what gets compared, so adding or dropping only the trailing slash
        // doesn't force a rebuild.
        if (retrofit == null || !base.equals(builtFor)) {
            // The default Gson from GsonConverterFactory.create() ignores Expose, so the
            // serialized names alone decide the mapping.
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            builtFor = base;
        }
        return retrofit;
    }
}
