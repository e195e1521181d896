package ir.sylavio.retrofit;

/** A downloaded file: folder (Path), file name and size in bytes. */
public class Amir_RetrofitDownloadRequest {
    public String Name, Path;
    public long Size;
}
