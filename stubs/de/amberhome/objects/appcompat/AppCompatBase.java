// Replacement of the B4A AppCompat library for this project: elevation and theme attributes.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    public void SetElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /** The value of the app's theme attribute of that name (e.g. the colour of "colorPrimary"). */
    public int GetThemeAttribute(BA ba, String attrName) {
        Context c = ba.context;
        TypedValue tv = new TypedValue();
        c.getTheme().resolveAttribute(c.getResources().getIdentifier(attrName, "attr", c.getPackageName()), tv, true);
        return tv.data;
    }
}
