package com.payu.ui

import android.content.Context
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentModel

/** Holds what the host hands to the payment screens. */
object SdkUiInitializer {
    /** The payment provider's server layer, set by the host before the screens open. */
    var apiLayer: BaseApiLayer? = null

    /** Sends a payment through [apiLayer]; without one, [onAnswer] gets the "not available" error at once. */
    fun makePayment(context: Context, paymentModel: PaymentModel?, details: Map<String, String?>, onAnswer: (ErrorResponse) -> Unit) {
        apiLayer?.makePayment(paymentModel, details, onAnswer)
            ?: onAnswer(ErrorResponse(context.getString(R.string.payu_payment_unavailable)))
    }
}
