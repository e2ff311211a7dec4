/*
 * Lazily builds one ApiService for the whole app and returns that same instance on every call.
 */
package com.jalvolin.goodluck.http;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service of the app's backend, whose address is the string resource api_base_url.
 */
public class ApiStrategy {

    private static ApiService apiService;

    /**
     * Synchronized so that two threads calling at once cannot each build a client. The first call
     * must come after MyApplication can supply a context, because the base URL is read from
     * resources.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // A connect or a read gives up after 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Gson turns replies into the Rsp data types, and the RxJava2 adapter lets service
            // methods return RxJava streams.
            apiService = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
