package com.payu.ui.view.fragments;

import android.os.Bundle;

import com.payu.ui.model.widgets.BottomSheetFragment;

// Observer that opens a bottom sheet for the emitted layout id in EmiFragment
public final class LayoutDialogObserver<T> implements androidx.lifecycle.Observer<T> {
    public final EmiFragment owner;

    @Override
    public final void onChanged(T value) {
        // Unboxing the value throws if the emitted value is null or not an Integer.
        int layoutId = (Integer) value;

        EmiFragment fragment = owner;
        // Only show the sheet while the activity is still alive
        if (fragment.getActivity() == null ||
                fragment.getActivity().isFinishing() ||
                fragment.getActivity().isDestroyed()) {
            return;
        }

        // Create new bottom sheet instance
        BottomSheetFragment bs = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        // The sheet reads its layout from the "layoutId" argument, so the key must match what
        // BottomSheetFragment expects.
        bundle.putInt("layoutId", layoutId);
        bs.setArguments(bundle);
        // Stored on the fragment so the sheet can be reached later; each emission replaces the
        // previous reference.
        fragment.bottomSheet = bs;

        // Show the new sheet
        bs.show(fragment.getActivity().getSupportFragmentManager(),
                fragment.bottomSheet != null ? fragment.bottomSheet.getTag() : null);

        // Register the fragment as the sheet's listener
        if (fragment.bottomSheet != null) {
            // The listener is set after show(), so callbacks before this point do not reach the
            // fragment.
            fragment.bottomSheet.setListener(fragment);
        }
    }

    public LayoutDialogObserver(EmiFragment emiFragment) {
        this.owner = emiFragment;
    }
}
