// Replacement of the Novate client's file helper (com.tamic.novate.util.FileUtil).
package com.tamic.novate.util;

public class FileUtil {
    /** The last path segment of the URL, without query or fragment; "download" when it is empty. */
    public static String getFileNameWithURL(String url) {
        String s = url.split("[?#]", 2)[0];
        s = s.substring(s.lastIndexOf('/') + 1);
        return s.isEmpty() ? "download" : s;
    }
}
