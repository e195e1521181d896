// Stand-in for Adivery ads (banner): a plain "Ad" view that loads at once unless a test set failLoads.
package com.adivery.b4a;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdiveryBannerAd extends ViewWrapper<TextView> {
    public static final String SMART_BANNER = "SMART_BANNER";
    /** Test hook: this many next banner loads fail. */
    public static int failLoads;

    /** Loads at once: raises eventName_adloaded, or eventName_adloadfailed(reason) while failLoads lasts. */
    public void Initialize2(BA ba, String eventName, String placementId, String size) {
        String event = eventName.toLowerCase(BA.cul);
        TextView v = new TextView(ba.context);
        v.setText("Ad (Adivery)");
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFFB3D4F0);
        setObject(v);
        innerInitialize(ba, event, true);
        if (failLoads > 0) {
            failLoads--;
            ba.raiseEventFromUI(v, event + "_adloadfailed", "no fill");
        } else
            ba.raiseEventFromUI(v, event + "_adloaded");
    }
}
