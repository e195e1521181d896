package com.sylavio;

import ir.sylavio.retrofit.RequestBodyCreate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the builder's parts to each request that has a body: to its parts when it is multipart, else in its place. */
public class MultipartBodyInterceptor implements Interceptor {
    private final RequestBodyCreate.MultipartBodyBuilder builder;

    public MultipartBodyInterceptor(RequestBodyCreate.MultipartBodyBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        if (q.body() == null) return chain.proceed(q);
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (q.body() instanceof MultipartBody)
            for (MultipartBody.Part p : ((MultipartBody) q.body()).parts()) m.addPart(p);
        for (MultipartBody.Part p : builder.Parts) m.addPart(p);
        return chain.proceed(q.newBuilder().method(q.method(), m.build()).build());
    }
}
