/*
 * Handles the "other options" list for CheckoutPaymentOptionsFragment. A null list hides that
 * section and finishes the activity. A non-null list first logs a "Checkout Screen Loaded"
 * analytics event with the elapsed load time, when the view model holds pageLoadTime. It then
 * reveals the checkout layout and installs an OtherOptionsAdapter. Analytics errors are caught and
 * printed, so they never stop the list from being shown.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.base.models.PaymentMode
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.OtherOptionsAdapter
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class PaymentModeListObserver<T>(val fragment: CheckoutPaymentOptionsFragment) :
    Observer<T> {

    override fun onChanged(it: T) {
        // The cast is unchecked; the element type is not verified at runtime.
        val modes = it as ArrayList<PaymentMode>?
        if (modes == null) {
            fragment.otherOptionsLayout?.visibility = View.GONE
            fragment.activity?.apply {
                if (isFinishing || isDestroyed) {
                    return@apply
                }
                // A null list ends the whole activity, not just this fragment.
                finish()
            }
        } else {
            fragment.activity?.apply {
                // Only isFinishing is checked here; isDestroyed is not.
                if (!isFinishing) {
                    val context = applicationContext
                    val pageLoadTime = fragment.viewModel?.pageLoadTime
                    // Logging runs on every non-null emission while pageLoadTime is set, not just
                    // the first.
                    if (pageLoadTime != null) {
                        try {
                            val properties = JSONObject()
                            // If formatting fails, "ts" is sent as an empty string.
                            val timestamp = try {
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            properties.put("ts", timestamp)
                            // Android's JSONObject.put removes the key when the value is null, so
                            // a missing apiLayer drops "txnid" and "merchant_key".
                            properties.put("txnid", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.transactionId)
                            properties.put("merchant_key", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.key)
                            // toSeconds truncates, so a page loaded 2900 ms ago is reported as "2
                            // seconds".
                            properties.put(
                                "checkout_page_load_time",
                                "${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - pageLoadTime)} seconds"
                            )
                            properties.put("event_key", "Checkout Screen Loaded")
                            val analytics =
                                AnalyticsFactory(context).getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS) as PayUAnalytics
                            analytics.log(properties.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Runs whether or not analytics were logged.
            fragment.checkoutOptionsLayout?.visibility = View.VISIBLE
            fragment.otherOptionsList?.adapter =
                OtherOptionsAdapter(fragment.viewModel, modes)
        }
    }
}
