/*
 * Shows or hides the owning CardFormFragment's content layout with each emitted Boolean: true
 * makes it visible, and false sets it GONE.
 */
package com.payu.ui.view.fragments;

import android.view.View;

// Observer for detail visibility in CardFormFragment
public final class DetailVisibilityObserver<T> implements androidx.lifecycle.Observer<T> {
    public final CardFormFragment owner;

    @Override
    public final void onChanged(T value) {
        // A null emission throws on unboxing, so the source must emit only true or false.
        boolean visible = (Boolean) value;
        if (visible) {
            if (owner.contentLayout != null) {
                owner.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.contentLayout != null) {
                owner.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    public DetailVisibilityObserver(CardFormFragment cardFormFragment) {
        this.owner = cardFormFragment;
    }
}
