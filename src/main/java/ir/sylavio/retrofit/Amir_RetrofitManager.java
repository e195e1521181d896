package ir.sylavio.retrofit;

/** Dispatcher of a Retrofit built with Builder.WithManager; the requests are in the parent's dispatcherMap, keyed by Url. */
public class Amir_RetrofitManager {
    public Amir_RetrofitManager Initialize(Retrofit parent) {
        return this;
    }
}
