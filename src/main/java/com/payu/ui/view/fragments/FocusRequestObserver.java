package com.payu.ui.view.fragments;

// Observer for focus requests in NetBankingFragment
public final class FocusRequestObserver<T> implements androidx.lifecycle.Observer<T> {
    public final NetBankingFragment owner;

    @Override
    public final void onChanged(T value) {
        // A null value throws here; false does nothing, so focus is never cleared by this
        // observer.
        boolean shouldFocus = (Boolean) value;
        if (shouldFocus) {
            // Focus the search field if it exists
            if (owner.searchEditText != null) {
                owner.searchEditText.requestFocus();
            }
        }
    }

    public FocusRequestObserver(NetBankingFragment netBankingFragment) {
        this.owner = netBankingFragment;
    }
}
