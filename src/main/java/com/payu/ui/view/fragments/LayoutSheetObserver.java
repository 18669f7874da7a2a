/*
 * Opens a BottomSheetFragment whose content layout is the Integer resource ID emitted by a
 * LiveData. The new sheet is stored in the fragment's bottomSheet field and gets the fragment as
 * its listener, which is how NetBankingDetailsFragment.onSheetCreated later wires the sheet's
 * views.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.BottomSheetFragment;

public final class LayoutSheetObserver<T> implements Observer {

    public final NetBankingDetailsFragment fragment;

    public LayoutSheetObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.fragment = netBankingDetailsFragment;
    }

    @Override
    public void onChanged(Object obj) {
        int layoutId = ((Integer) obj).intValue();
        NetBankingDetailsFragment netBankingDetailsFragment = this.fragment;

        // No sheet is built when the activity is missing, finishing or destroyed, because showing
        // it needs that activity's FragmentManager.
        if (!(netBankingDetailsFragment.getActivity() == null || netBankingDetailsFragment.getActivity().isFinishing() || netBankingDetailsFragment.getActivity().isDestroyed())) {
            BottomSheetFragment bottomSheet = new BottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", layoutId);
            bottomSheet.setArguments(bundle);
            netBankingDetailsFragment.bottomSheet = bottomSheet;
            FragmentManager supportFragmentManager = netBankingDetailsFragment.getActivity().getSupportFragmentManager();
            // The sheet's tag is still null before show, so the sheet is added without a tag.
            bottomSheet.show(supportFragmentManager, bottomSheet.getTag());
            // show() only schedules a fragment transaction, so setting the listener right after it
            // still comes before the sheet's view is created.
            bottomSheet.setListener(netBankingDetailsFragment);
        }
    }
}
