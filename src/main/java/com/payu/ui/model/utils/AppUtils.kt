package com.payu.ui.model.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.payu.ui.R
import com.payu.ui.model.models.PaymentResult

/** Helpers that the payment screens share. */
object AppUtils {
    /** The one progress dialog of the payment screens. */
    @JvmField
    var progressDialog: Dialog? = null

    private var messageDialog: Dialog? = null

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Clears a message left from an earlier try before a payment is sent. */
    fun preparePayment() {
        messageDialog?.dismiss()
        messageDialog = null
    }

    /** Shows [text] with the [icon] drawable, while [activity] is alive. */
    fun showMessage(text: String?, icon: Int, activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        messageDialog?.dismiss()
        messageDialog = AlertDialog.Builder(activity).setIcon(icon).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** A made payment closes [activity]; any other result shows its message. */
    fun handleResult(activity: Activity?, container: View?, paymentOption: Any?, result: PaymentResult) {
        if (result.isSuccess) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            showMessage(result.message, R.drawable.payu_cards, activity)
        }
    }
}
