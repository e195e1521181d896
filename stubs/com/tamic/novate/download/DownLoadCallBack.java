// Replacement of the Novate client's download callback (com.tamic.novate.download.DownLoadCallBack).
package com.tamic.novate.download;

/** Called on the main thread: onStart, onProgress (percent), then onSucess and onCompleted, or onError, or onCancel. */
public abstract class DownLoadCallBack {
    public void onStart(String url) {}
    public void onCancel() {}
    public void onCompleted() {}
    public void onProgress(String url, int progress, long downloaded, long total) {}
    public abstract void onError(com.tamic.novate.Throwable e);
    /** path is the folder and name the file name inside it. */
    public abstract void onSucess(String message, String path, String name, long size);
}
