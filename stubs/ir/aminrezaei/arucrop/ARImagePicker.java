// Replacement of the AR uCrop library for this project: the path of a picked image.
package ir.aminrezaei.arucrop;

import android.content.Intent;
import android.net.Uri;

public class ARImagePicker {
    /** The file path of the picked image, or its content Uri string (which ARUCrop reads too). */
    public String parsePath(Object intent) {
        Uri u = ((Intent) intent).getData();
        return "file".equals(u.getScheme()) ? u.getPath() : u.toString();
    }
}
