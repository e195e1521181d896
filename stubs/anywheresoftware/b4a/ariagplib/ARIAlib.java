// Replacement of the B4A ARIA library for this project: network check and adding a file to the gallery.
package anywheresoftware.b4a.ariagplib;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import anywheresoftware.b4a.BA;

public class ARIAlib {
    /** True when the active network is connected. */
    public boolean TestInterntConnection() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm.getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    /** Asks the media scanner to add the file to MediaStore, so the gallery shows it. */
    public void AddMediaToGallery(String dir, String file) {
        MediaScannerConnection.scanFile(BA.applicationContext, new String[] {new File(dir, file).getAbsolutePath()}, null, null);
    }
}
