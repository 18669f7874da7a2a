/*
 * Drives the IFSC error label of the owning NetBankingDetailsFragment from each emitted String. A
 * non-null message is shown in the error color, and null hides the label. Each step checks the
 * label separately, so any step is skipped while the label is null.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.R;

// Observer for IFSC error messages in NetBankingDetailsFragment
public final class ErrorMessageObserver<T> implements androidx.lifecycle.Observer<T> {
    public final NetBankingDetailsFragment owner;

    @Override
    public final void onChanged(T value) {
        String message = (String) value;
        if (message != null) {
            if (owner.ifscError != null) {
                owner.ifscError.setText(message);
            }

            if (owner.ifscError != null) {
                // The fragment must be attached here, because a null context cannot resolve the
                // color.
                owner.ifscError.setTextColor(androidx.core.content.ContextCompat.getColor(owner.getContext(), R.color.payu_color_de350b));
            }
            if (owner.ifscError != null) {
                owner.ifscError.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.ifscError != null) {
                owner.ifscError.setVisibility(View.GONE);
            }
        }
    }

    public ErrorMessageObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.owner = netBankingDetailsFragment;
    }
}
