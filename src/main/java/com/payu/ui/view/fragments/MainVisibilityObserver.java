/*
 * Shows or hides the account number error label of the owning NetBankingDetailsFragment according
 * to each emitted Boolean, and skips the update while the label is null.
 */
package com.payu.ui.view.fragments;

import android.view.View;

// Observer for the account number error visibility in NetBankingDetailsFragment
public final class MainVisibilityObserver<T> implements androidx.lifecycle.Observer<T> {
    public final NetBankingDetailsFragment owner;

    @Override
    public final void onChanged(T value) {
        boolean visible = (Boolean) value;
        if (visible) {
            if (owner.accountNumberError != null) {
                owner.accountNumberError.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.accountNumberError != null) {
                // GONE takes the label out of layout, rather than leaving an empty gap as
                // INVISIBLE would.
                owner.accountNumberError.setVisibility(View.GONE);
            }
        }
    }

    public MainVisibilityObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.owner = netBankingDetailsFragment;
    }
}
