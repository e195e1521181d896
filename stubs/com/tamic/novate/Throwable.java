// Replacement of the Novate client's error type (com.tamic.novate.Throwable): a failure with a code.
package com.tamic.novate;

import retrofit2.HttpException;

/** A request failure: code is the HTTP status for an error status, -1 for any other failure. */
public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() { return code; }

    /** Wraps any failure; an HTTP error status keeps its code and "HTTP <code> <reason>" message. */
    public static Throwable from(java.lang.Throwable t) {
        if (t instanceof Throwable) return (Throwable) t;
        if (t instanceof HttpException) return new Throwable(t, ((HttpException) t).code(), t.getMessage());
        return new Throwable(t, -1, t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
