/*
 * Adapts RxJava's Observer so subclasses implement only onNext, onError and onCompleted, with
 * onComplete forwarding to onCompleted.
 */
package com.selratro.qw.paysdk.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class MainObserver<T> implements Observer<T> {

    /**
     * The Disposable is dropped, so this observer never cancels its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onComplete() {
        onCompleted();
    }

    public abstract void onCompleted();
}
