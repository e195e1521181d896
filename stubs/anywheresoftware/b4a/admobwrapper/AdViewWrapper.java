// Stand-in for AdMob (B4A AdViewWrapper): a plain "Ad" view; loads succeed unless a test set failLoads.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
    public static final Object SIZE_IAB_MRECT = "300x250";
    /** Test hook: this many next banner loads fail. */
    public static int failLoads;
    private String event;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        event = eventName.toLowerCase(BA.cul);
        TextView v = new TextView(ba.context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.LTGRAY);
        setObject(v);
        innerInitialize(ba, event, true);
    }

    /** Raises eventName_receivead, or eventName_failedtoreceivead(errorCode) while failLoads lasts. */
    public void LoadAd() {
        if (failLoads > 0) {
            failLoads--;
            ba.raiseEventFromUI(getObject(), event + "_failedtoreceivead", "3");
        } else
            ba.raiseEventFromUI(getObject(), event + "_receivead");
    }

    public static class InterstitialAdWrapper {
        /** Test hook: this many next interstitial loads fail. */
        public static int failLoads;
        private String event;
        private boolean loaded;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            event = eventName.toLowerCase(BA.cul);
        }

        /** Raises eventName_receivead, or eventName_failedtoreceivead(errorCode) while failLoads lasts. */
        public void LoadAd(BA ba) {
            loaded = failLoads <= 0;
            if (loaded)
                ba.raiseEventFromUI(this, event + "_receivead");
            else {
                failLoads--;
                ba.raiseEventFromUI(this, event + "_failedtoreceivead", "3");
            }
        }

        /** A loaded ad raises eventName_adopened then eventName_adclosed, and is used up; otherwise nothing. */
        public void Show(BA ba) {
            if (!loaded) return;
            loaded = false;
            ba.raiseEventFromUI(this, event + "_adopened");
            ba.raiseEventFromUI(this, event + "_adclosed");
        }
    }
}
