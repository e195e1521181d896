package com.sylavio;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Network interceptor: makes each response cacheable for time seconds. */
public class ResponseCacheInterceptor implements Interceptor {
    private final int time;

    public ResponseCacheInterceptor(int time) {
        this.time = time;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma").header("Cache-Control", "public, max-age=" + time).build();
    }
}
