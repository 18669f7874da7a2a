/*
 * Shows or hides one progress dialog kept in the static AppUtils.progressDialog, driven by a
 * Boolean LiveData for the EMI fragment. True shows the dialog; false dismisses a showing dialog
 * and clears the static field, so the next true builds a new one for the current activity.
 */
package com.payu.ui.view.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.payu.ui.R;
import com.payu.ui.model.utils.AppUtils;

public final class ProgressObserver<T> implements Observer {

    public final EmiFragment fragment;

    public ProgressObserver(EmiFragment emiFragment) {
        this.fragment = emiFragment;
    }

    @Override
    public void onChanged(Object obj) {

        if (((Boolean) obj).booleanValue()) {
            Context context = this.fragment.getContext();
            // Without a context, no dialog is built or shown.
            if (context != null) {
                // An existing dialog is reused only on the activity that it was built for.
                Dialog dialog = AppUtils.progressDialog;
                if (dialog != null && dialog.getOwnerActivity() == this.fragment.getActivity()) {
                    dialog.show();
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(context);
                    AppUtils.progressDialog = progressDialog;
                    progressDialog.setOwnerActivity(this.fragment.getActivity());
                    progressDialog.setMessage(context.getString(R.string.payu_please_wait));
                    // The dialog cannot be cancelled by the user, so only a later false value
                    // closes it.
                    AppUtils.progressDialog.setCancelable(false);
                    AppUtils.progressDialog.show();
                }
            }
        } else {
            Dialog dialog = AppUtils.progressDialog;
            // A dialog that exists but is not showing stays in the static field untouched.
            if (dialog != null && dialog.isShowing()) {
                AppUtils.progressDialog.dismiss();
                AppUtils.progressDialog = null;
            }
        }
    }
}
