package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.BottomSheetFragment;

/**
 * Opens a BottomSheetFragment that inflates the layout id emitted by the view model. The sheet
 * reports back to the details fragment.
 */
public final class LayoutSheetObserver<T> implements Observer {

    public final NetBankingDetailsFragment fragment;

    public LayoutSheetObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.fragment = netBankingDetailsFragment;
    }

    @Override
    public void onChanged(Object obj) {
        int intValue = ((Integer) obj).intValue();
        NetBankingDetailsFragment netBankingDetailsFragment = this.fragment;

        // Fragment transactions on a finishing or destroyed activity are skipped.
        if (!(netBankingDetailsFragment.getActivity() == null || netBankingDetailsFragment.getActivity().isFinishing() || netBankingDetailsFragment.getActivity().isDestroyed())) {
            BottomSheetFragment newInstance = new BottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", intValue);
            newInstance.setArguments(bundle);
            netBankingDetailsFragment.bottomSheet = newInstance;
            FragmentManager supportFragmentManager = netBankingDetailsFragment.getActivity().getSupportFragmentManager();
            BottomSheetFragment bottomSheetFragment = netBankingDetailsFragment.bottomSheet;
            // bottomSheet was just assigned to newInstance, so its tag is still null before show.
            // The sheet is therefore added without a tag.
            newInstance.show(supportFragmentManager, bottomSheetFragment != null ? bottomSheetFragment.getTag() : null);
            BottomSheetFragment bottomSheetFragment2 = netBankingDetailsFragment.bottomSheet;
            if (bottomSheetFragment2 != null) {
                // The listener is set after show. onSheetCreated relies on the listener being in
                // place before the sheet's view is created.
                bottomSheetFragment2.setListener(netBankingDetailsFragment);
            }
        }
    }
}
