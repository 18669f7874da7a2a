package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.BankListAdapter;

/**
 * Switches the bank list adapter between search and default mode. The whole list is redrawn on
 * every change.
 */
public final class AdapterRefreshObserver<T> implements Observer {

    public final BankListFragment fragment;

    public AdapterRefreshObserver(BankListFragment bankListFragment) {
        this.fragment = bankListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            BankListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                // searchMode is set before notifyDataSetChanged so rebinding uses the new mode.
                adapter.searchMode = true;
            }
            BankListAdapter adapter2 = this.fragment.adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        } else {
            BankListAdapter adapter3 = this.fragment.adapter;
            if (adapter3 != null) {
                adapter3.searchMode = false;
            }
            BankListAdapter adapter4 = this.fragment.adapter;
            if (adapter4 != null) {
                adapter4.notifyDataSetChanged();
            }
        }
    }
}
