/*
 * Hides the owning NetBankingFragment's search view layout when true is emitted and shows it when
 * false is emitted, the reverse of a plain visibility flag.
 */
package com.payu.ui.view.fragments;

import android.view.View;

// Observer for inverse visibility in NetBankingFragment
public final class InverseVisibilityObserver<T> implements androidx.lifecycle.Observer<T> {
    public final NetBankingFragment owner;

    @Override
    public final void onChanged(T value) {
        boolean hideSearch = (Boolean) value;
        if (hideSearch) {
            if (owner.searchViewLayout != null) {
                // GONE rather than INVISIBLE, so the hidden search area takes no layout space.
                owner.searchViewLayout.setVisibility(View.GONE);
            }
        } else {
            if (owner.searchViewLayout != null) {
                owner.searchViewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public InverseVisibilityObserver(NetBankingFragment netBankingFragment) {
        this.owner = netBankingFragment;
    }
}
