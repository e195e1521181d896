package ir.sylavio.retrofit;

import android.os.AsyncTask;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/**
 * Starts a request of the parent off the main thread: type names the request method (lower case,
 * e.g. "get" or "json"), called with (ev, Url, params...). Its events come as usual.
 */
public class Async extends AsyncTask<Object, Void, Amir_RetrofitRequest> {
    private final String type, Url, ev;
    private final Object[] params;
    private final Retrofit parent;
    /** The request once it has started (an empty record until then). */
    public volatile Amir_RetrofitRequest LastAsycnRequest = new Amir_RetrofitRequest();

    public Async(String type, String Url, String ev, Object[] params, Retrofit parent) {
        this.type = type;
        this.Url = Url;
        this.ev = ev;
        this.params = params == null ? new Object[0] : params;
        this.parent = parent;
    }

    @Override
    protected Amir_RetrofitRequest doInBackground(Object... unused) {
        Object[] args = new Object[params.length + 2];
        args[0] = ev;
        args[1] = Url;
        System.arraycopy(params, 0, args, 2, params.length);
        try {
            for (Method m : Retrofit.class.getMethods())
                if (m.getName().toLowerCase(BA.cul).equals(type) && m.getParameterCount() == args.length)
                    return LastAsycnRequest = (Amir_RetrofitRequest) m.invoke(parent, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException("No request method " + type + " with " + params.length + " parameters");
    }
}
