package ir.sylavio.retrofit;

import rx.Observable;

/** The Observable of a request that NewRequest2 made and nobody has subscribed to yet. */
public class myObservable {
    public Observable<?> Obs;

    public myObservable Initialize(Observable<?> o) {
        Obs = o;
        return this;
    }
}
