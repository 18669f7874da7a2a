/*
 * Applies each emitted drawable resource id as the background of the owning CardFormFragment's
 * background view, and does nothing while that view is null.
 */
package com.payu.ui.view.fragments;

// Observer for background resource in CardFormFragment
public final class BackgroundResourceObserver<T> implements androidx.lifecycle.Observer<T> {
    public final CardFormFragment owner;

    @Override
    public final void onChanged(T value) {
        // The value must be a non-null Integer.
        int res = (Integer) value;
        if (owner.backgroundView != null) {
            owner.backgroundView.setBackgroundResource(res);
        }
    }

    public BackgroundResourceObserver(CardFormFragment cardFormFragment) {
        this.owner = cardFormFragment;
    }
}
