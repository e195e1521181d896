// Replacement of the Novate client's request interceptor base (com.tamic.novate.AbsRequestInterceptor).
package com.tamic.novate;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/** Base of the interceptors that add, update or remove request headers. */
public abstract class AbsRequestInterceptor implements Interceptor {
    public enum Type { ADD, UPDATE, REMOVE }

    /** "REMOVE" and "UPDATE" name their types; anything else is ADD. */
    static Type type(String what) {
        return "REMOVE".equals(what) ? Type.REMOVE : "UPDATE".equals(what) ? Type.UPDATE : Type.ADD;
    }

    /** ADD appends each header, UPDATE replaces it, REMOVE drops it (the values are then unused). */
    static Request headers(Request request, Map<String, Object> headers, Type type) {
        if (headers == null) return request;
        Request.Builder b = request.newBuilder();
        for (Map.Entry<String, Object> e : headers.entrySet()) {
            if (type == Type.REMOVE) b.removeHeader(e.getKey());
            else if (type == Type.UPDATE) b.header(e.getKey(), String.valueOf(e.getValue()));
            else b.addHeader(e.getKey(), String.valueOf(e.getValue()));
        }
        return b.build();
    }
}
