// Stand-in for Adivery ads: keeps the app token; no ad network is reached.
package com.adivery.b4a;

import anywheresoftware.b4a.BA;

public class Adivery {
    public static String appToken;
    public static boolean logging;

    public void Initialize(BA ba, String appToken) {
        Adivery.appToken = appToken;
    }

    public void SetLoggingEnabled(BA ba, boolean enabled) {
        logging = enabled;
    }
}
