package ir.sylavio.retrofit;

/** Helpers returned by Retrofit.getUtils (none is used by this project). */
public class Amir_Utils {
}
