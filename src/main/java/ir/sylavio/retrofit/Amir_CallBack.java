package ir.sylavio.retrofit;

import retrofit2.Call;

/** The retrofit Call that RequestWithCallback made, not yet run. */
public class Amir_CallBack {
    public Call<?> Call;

    public void Initialize(Call<?> call) {
        Call = call;
    }
}
