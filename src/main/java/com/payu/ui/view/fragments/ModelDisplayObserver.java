/*
 * Hands each non-null PaymentResult emitted for the owning EmiFragment to AppUtils.handleResult,
 * together with the fragment's activity and container.
 */
package com.payu.ui.view.fragments;

import com.payu.ui.model.models.PaymentResult;
import com.payu.ui.model.utils.AppUtils;

// Observer for model display in EmiFragment
public final class ModelDisplayObserver<T> implements androidx.lifecycle.Observer<T> {
    public final EmiFragment owner;

    @Override
    public final void onChanged(T value) {
        PaymentResult paymentResult = (PaymentResult) value;

        // Null results are ignored
        if (paymentResult != null) {
            // The activity is read from getActivity() when the value is emitted, so it is null if
            // the fragment is detached at that moment.
            AppUtils.INSTANCE.handleResult(owner.getActivity(), owner.container, null, paymentResult);
        }
    }

    public ModelDisplayObserver(EmiFragment emiFragment) {
        this.owner = emiFragment;
    }
}
