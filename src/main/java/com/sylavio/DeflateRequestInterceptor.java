package com.sylavio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Deflates request bodies with the given Deflater (Content-Encoding: deflate), unless the request already has a Content-Encoding. */
public class DeflateRequestInterceptor implements Interceptor {
    private final Deflater deflater;

    public DeflateRequestInterceptor(Deflater deflater) {
        this.deflater = deflater;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        RequestBody body = q.body();
        if (body == null || q.header("Content-Encoding") != null) return chain.proceed(q);
        Buffer raw = new Buffer();
        body.writeTo(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        synchronized (deflater) {
            deflater.reset();
            deflater.setInput(raw.readByteArray());
            deflater.finish();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf));
        }
        return chain.proceed(q.newBuilder().header("Content-Encoding", "deflate")
                .method(q.method(), RequestBody.create(out.toByteArray(), body.contentType())).build());
    }
}
