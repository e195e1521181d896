package com.sylavio;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends a request again, at most Max more times, while type says it failed, raising ev_onretry(try, type)
 * before each new try. Types: "NetworkAvailable" (the call failed with an IOException), and for the
 * response, or with NR / CR / PR in the name its network, cache or prior response: "IsNotSuccessful",
 * "IsBodyNull", "IsNull", "Code#n" (status n), "Message" (the status message equals message).
 */
public class Retry implements Interceptor {
    private final int max;
    private final BA ba;
    private final String sub, type, message;

    public Retry(int Max, BA ba, String ev, String type) {
        this(Max, ba, ev, type, null);
    }

    public Retry(int Max, BA ba, String ev, String type, String message) {
        max = Max;
        this.ba = ba;
        sub = ev.toLowerCase(BA.cul) + "_onretry";
        this.type = type;
        this.message = message;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        for (int tries = 1; ; tries++) {
            Response r;
            try {
                r = chain.proceed(chain.request());
            } catch (IOException e) {
                if (!type.equals("NetworkAvailable") || tries > max) throw e;
                raise(tries);
                continue;
            }
            if (tries > max || !failed(r)) return r;
            r.close();
            raise(tries);
        }
    }

    private boolean failed(Response r) {
        Response x = type.contains("NR") ? r.networkResponse() : type.contains("CR") ? r.cacheResponse()
                : type.contains("PR") ? r.priorResponse() : r;
        if (type.endsWith("NotSuccessful")) return x != null && !x.isSuccessful();
        if (type.endsWith("BodyNull")) return x != null && x.body() == null;
        if (type.endsWith("Null")) return x == null;
        if (type.contains("Code#")) return x != null && x.code() == Integer.parseInt(type.substring(type.indexOf('#') + 1));
        if (type.endsWith("Message")) return x != null && x.message().equals(message);
        return false;
    }

    private void raise(int tries) {
        if (ba.subExists(sub)) ba.raiseEventFromDifferentThread(null, null, 0, sub, true, new Object[]{tries, type});
    }
}
