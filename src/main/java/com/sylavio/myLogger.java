package com.sylavio;

import anywheresoftware.b4a.BA;

import okhttp3.logging.HttpLoggingInterceptor;

/** Log lines of HttpLoggingInterceptor: to the B4A log, or as the event EventName_log(line). */
public class myLogger implements HttpLoggingInterceptor.Logger {
    private BA ba;
    private String sub;

    public myLogger() {}

    public myLogger(BA ba, String EventName) {
        this.ba = ba;
        sub = EventName.toLowerCase(BA.cul) + "_log";
    }

    @Override
    public void log(String message) {
        if (ba == null) BA.Log(message);
        else if (ba.subExists(sub)) ba.raiseEventFromDifferentThread(null, null, 0, sub, true, new Object[]{message});
    }
}
