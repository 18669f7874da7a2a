package com.payu.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A pick or a screen request: each value that is set acts once. One observer gets it; an observer
 * registered later (a rebuilt view, a re-created host) does not get it again.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private boolean pending;

    public EventLiveData() {
    }

    public EventLiveData(T value) {
        super(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending = true;
        super.setValue(value);
    }
}
