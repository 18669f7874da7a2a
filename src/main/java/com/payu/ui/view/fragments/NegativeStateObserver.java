/*
 * When a Boolean LiveData turns false, hands the bank list fragment's selectedItem to
 * PaymentChargesViewModel.handleSelection; true values are ignored.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.PaymentChargesViewModel;

public final class NegativeStateObserver<T> implements Observer {

    public final BankListFragment fragment;

    public NegativeStateObserver(BankListFragment bankListFragment) {
        this.fragment = bankListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            BankListFragment bankListFragment = this.fragment;
            PaymentChargesViewModel paymentViewModel = bankListFragment.paymentViewModel;
            // Nothing is sent while the fragment has no view model; selectedItem is passed as it
            // is, null included.
            if (paymentViewModel != null) {
                paymentViewModel.handleSelection(bankListFragment.selectedItem);
            }
        }
    }
}
