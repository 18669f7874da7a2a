/*
 * Switches the bank list fragment's adapter into or out of search mode from a Boolean LiveData
 * value and redraws it; nothing happens while the fragment has no adapter.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.BankListAdapter;

public final class AdapterRefreshObserver<T> implements Observer {

    public final BankListFragment fragment;

    public AdapterRefreshObserver(BankListFragment bankListFragment) {
        this.fragment = bankListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // Both branches set the flag before notifyDataSetChanged, so the rebind that follows sees
        // the new mode.
        if (((Boolean) obj).booleanValue()) {
            BankListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.searchMode = true;
                adapter.notifyDataSetChanged();
            }
        } else {
            BankListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.searchMode = false;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
