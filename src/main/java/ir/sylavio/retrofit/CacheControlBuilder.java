package ir.sylavio.retrofit;

/** Cache control settings of a Builder (Builder.getCacheControlBuilder). */
public class CacheControlBuilder {
    public CacheControlBuilder(Builder builder) {
    }
}
