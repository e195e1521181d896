// Replacement of the AR uCrop library for this project: the crop options, kept in a Bundle that ARUCrop.withOptions reads.
package ir.aminrezaei.arucrop;

import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ARCropOptions extends AbsObjectWrapper<Bundle> {
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;

    public void Initialize() {
        setObject(new Bundle());
    }

    public void setCompressionFormat(Bitmap.CompressFormat format) {
        getObject().putString("format", format.name());
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
        getObject().putBoolean("freeStyle", enabled);
    }

    public void setToolbarTitle(String title) {
        getObject().putString("title", title);
    }
}
