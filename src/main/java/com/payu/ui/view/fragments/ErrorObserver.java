/*
 * Turns an ErrorResponse pushed from a LiveData into an analytics error log and an on-screen
 * message for the bank list fragment.
 */
package com.payu.ui.view.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.R;
import com.payu.ui.model.utils.AnalyticsUtils;
import com.payu.ui.model.utils.AppUtils;

public final class ErrorObserver<T> implements Observer {

    public final BankListFragment fragment;

    public ErrorObserver(BankListFragment bankListFragment) {
        this.fragment = bankListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        FragmentActivity activity = this.fragment.getActivity();
        // Logging is skipped when the fragment has no activity or that activity is finishing, but
        // the message below is requested either way, with whatever getActivity() returns.
        if (!(activity == null || activity.isFinishing())) {
            AnalyticsUtils.AnalyticsEventSender.logError(activity.getApplicationContext(), errorResponse.getErrorMessage());
        }
        AppUtils.INSTANCE.showMessage(errorResponse.getErrorMessage(), R.drawable.payu_cards, this.fragment.getActivity());
    }
}
