package ir.sylavio.retrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/** Request bodies for the uploads. */
public class RequestBodyCreate {
    /** Parts that Builder.MultipartBody adds to every request body. */
    public static class MultipartBodyBuilder {
        public final List<MultipartBody.Part> Parts = new ArrayList<>();
    }
}
