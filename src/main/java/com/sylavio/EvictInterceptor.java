package com.sylavio;

import android.content.Context;

import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Response;

/** While the network is up, drops the cached entry of each request's URL, so the cache serves only offline requests. */
public class EvictInterceptor implements Interceptor {
    private final Context context;
    private final Novate.Builder novate;

    public EvictInterceptor(Context context, Novate.Builder novate) {
        this.context = context;
        this.novate = novate;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Cache cache = novate.cache;
        if (cache != null && OfflineResponseCacheInterceptor.isOnline(context)) {
            String url = chain.request().url().toString();
            for (Iterator<String> it = cache.urls(); it.hasNext(); )
                if (it.next().equals(url)) it.remove();
        }
        return chain.proceed(chain.request());
    }
}
