package com.sylavio;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends each URL in its all-ASCII form: every character that java.net.URI does not allow is percent-encoded. */
public class UrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        return chain.proceed(q.newBuilder().url(HttpUrl.get(q.url().uri().toASCIIString())).build());
    }
}
