package ir.sylavio.retrofit;

import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;

/**
 * Options of Retrofit.Download, in force for the parent from their creation (SetDownloadOptions).
 * The file is written to Dir2/Name2 (Name2 empty: the URL's file name), streamed when Streaming is
 * set. SaveFile copies it to Dir/Name (Name empty: same name) and isCut then deletes the first one.
 * p and p2 (IsProgress, IsProgress2) follow the percentage; p3 (IsProgress3) shows a1, the
 * percentage scaled to Max, and a2.
 */
public class DownloadOptions {
    public String Name2, Key, Dir2, Dir, Name, a1, a2;
    public boolean Streaming, IsProgress, IsProgress2, IsProgress3, SaveFile, isCut;
    public ProgressBar p, p2;
    public TextView p3;
    public int Max;

    public DownloadOptions(Retrofit parent) {
        parent.Download = this;
    }

    /** Streams into the app's files folder "download" under the URL's file name; no views, no copy, Max 100. */
    public void Default() {
        Name2 = "";
        Key = "download";
        Dir2 = new File(BA.applicationContext.getFilesDir(), "download").getPath();
        Streaming = true;
        IsProgress = IsProgress2 = IsProgress3 = SaveFile = isCut = false;
        Dir = "";
        Name = "";
        a1 = "";
        a2 = "%";
        Max = 100;
    }
}
