package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Applies a pixel width from the view model to the search view.
 */
public final class WidthObserver<T> implements Observer {

    public final NetBankingFragment fragment;

    public WidthObserver(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override
    public void onChanged(Object obj) {

        int width = ((Integer) obj).intValue();
        View view = this.fragment.searchView;
        if (view != null) {
            // Mutates the existing layout params in place and asks for a layout pass to show it.
            view.getLayoutParams().width = width;
            view.requestLayout();
        }
    }
}
