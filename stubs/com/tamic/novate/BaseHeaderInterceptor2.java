// Replacement of the Novate client's runtime header interceptor (com.tamic.novate.BaseHeaderInterceptor2).
package com.tamic.novate;

import java.io.IOException;

import ir.sylavio.retrofit.Retrofit;
import okhttp3.Response;

/** Applies the Retrofit instance's SetHeaders as they are when each request is sent. */
public class BaseHeaderInterceptor2 extends AbsRequestInterceptor {
    private final Retrofit parent;
    private final Type type;

    public BaseHeaderInterceptor2(Retrofit parent, Type type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(headers(chain.request(), parent.SetHeaders, type));
    }
}
