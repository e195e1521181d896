package ir.sylavio.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

/** The body of a response. Its text is read once and kept, so getString can be called again. */
public class Amir_ResponseBody {
    private ResponseBody body;
    private String text;

    public void InitializeR(ResponseBody body) {
        this.body = body;
    }

    public String getString() throws IOException {
        if (text == null) text = body.string();
        return text;
    }
}
