package ir.sylavio.retrofit;

/** Cache control settings of a Builder (Builder.getCacheControlBuilder). */
public class CacheControlBuilder {
    final Builder builder;

    public CacheControlBuilder(Builder builder) {
        this.builder = builder;
    }
}
