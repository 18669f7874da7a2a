/*
 * Handles a tap on the net banking fragment's search clear control: logs a "Search Cleared" event,
 * then sets the query to empty, asks for the default list and hides the clear icon.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.BankListViewModel;

public final class SearchClearClickListener implements View.OnClickListener {

    public final NetBankingFragment fragment;

    public SearchClearClickListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override
    public final void onClick(View view) {

        NetBankingFragment.trackEvent(this.fragment, "Search Cleared");
        BankListViewModel bankListViewModel = this.fragment.bankListViewModel;

        // The event is logged even when the view model is null; only the state resets are skipped.
        if (bankListViewModel != null) {
            bankListViewModel.searchQuery.setValue("");
            bankListViewModel.showDefaultList.setValue(Boolean.TRUE);
            bankListViewModel.showClearIcon.setValue(Boolean.FALSE);
        }
    }
}
