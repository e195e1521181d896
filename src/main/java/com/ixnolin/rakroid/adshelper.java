package com.ixnolin.rakroid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/** Class module that sizes act5's anchored adaptive banner from the screen width. */
public class adshelper extends anywheresoftware.b4a.B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }

    /**
     * "width" is the full screen width in px; "height" is 15% of the width in dip, kept within
     * 50..90 dip, in px; "native" is the same size for AdViewWrapper.Initialize2.
     */
    public Map _getadaptiveadsize() throws Exception {
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = Math.round(Math.max(50f, Math.min(90f, width / dm.density * 0.15f)) * dm.density);
        Map m = new Map();
        m.Initialize();
        m.Put("native", new android.util.Size(width, height));
        m.Put("width", width);
        m.Put("height", height);
        return m;
    }
}
