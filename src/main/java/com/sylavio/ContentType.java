package com.sylavio;

import okhttp3.MediaType;

/** The media type that Novate gives String and object request bodies. */
public class ContentType {
    public final MediaType type;

    public ContentType(String contentType) {
        type = MediaType.parse(contentType);
    }
}
