// Replacement of the Novate client's BaseSubscriber: an rx Subscriber whose errors arrive as novate Throwables.
package com.tamic.novate;

public abstract class BaseSubscriber<T> extends rx.Subscriber<T> {
    @Override
    public void onError(java.lang.Throwable e) {
        onError(Throwable.from(e));
    }

    public abstract void onError(Throwable e);
}
