package com.sylavio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Without a network connection, requests are answered from the cache, with entries up to maxStale seconds stale. */
public class OfflineResponseCacheInterceptor implements Interceptor {
    private final Context context;
    private final int maxStale;

    public OfflineResponseCacheInterceptor(Context context, int CacheMaxStale) {
        this.context = context;
        maxStale = CacheMaxStale;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo n = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (isOnline(context)) return chain.proceed(chain.request());
        CacheControl offline = new CacheControl.Builder().onlyIfCached().maxStale(maxStale, TimeUnit.SECONDS).build();
        return chain.proceed(chain.request().newBuilder().cacheControl(offline).build());
    }
}
