/*
 * Leaves only onNext to subclasses: the Disposable is not kept and completion does nothing.
 */
package com.calvera.invoice.data;

import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baseresource.base.BaseApplicationRes;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber of a backend answer; a failure (the mappers throw its message) is toasted.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // Uses the application instance as the context, so the toast does not depend on any
        // screen.
        ToastUtils.showToast(BaseApplicationRes.getInstance(), e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
