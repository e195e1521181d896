package com.sylavio;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/** Gzips request bodies (Content-Encoding: gzip), unless the request already has a Content-Encoding. */
public class GzipRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        RequestBody body = q.body();
        if (body == null || q.header("Content-Encoding") != null) return chain.proceed(q);
        Buffer zipped = new Buffer();
        try (BufferedSink sink = Okio.buffer(new GzipSink(zipped))) {
            body.writeTo(sink);
        }
        return chain.proceed(q.newBuilder().header("Content-Encoding", "gzip")
                .method(q.method(), RequestBody.create(zipped.readByteString(), body.contentType())).build());
    }
}
