// Stand-in for Adivery ads: no ad network is reached, so there is nothing to set up.
package com.adivery.b4a;

import anywheresoftware.b4a.BA;

public class Adivery {
    public void Initialize(BA ba, String appToken) {
    }

    public void SetLoggingEnabled(BA ba, boolean enabled) {
    }
}
