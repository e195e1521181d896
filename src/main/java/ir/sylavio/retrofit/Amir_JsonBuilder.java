package ir.sylavio.retrofit;

import com.google.gson.GsonBuilder;

/** The Gson options of Amir_Gson.Initialize2. */
public class Amir_JsonBuilder {
    public GsonBuilder gsonBuilder = new GsonBuilder();
}
