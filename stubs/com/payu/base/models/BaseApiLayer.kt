// Stand-in for the payment provider's server layer, which the host hands in through
// SdkUiInitializer.apiLayer (outside code and a payment server that are not rebuilt here). It makes
// no payment: every payment is answered with an error, on the main thread as a server's answer
// would arrive. A logo is a plain placeholder bitmap.
package com.payu.base.models

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.payu.base.listeners.OnFetchImageListener

class BaseApiLayer(private val payUPaymentParams: PayUPaymentParams) {
    private val handler = Handler(Looper.getMainLooper())

    /** The details of the last payment asked for, as the server would have received them. */
    var lastPaymentDetails: Map<String, String?>? = null
        private set

    fun getPayUPaymentParams(): PayUPaymentParams = payUPaymentParams

    /** Sends a payment with [details]; [onAnswer] gets the server's answer, always an error here. */
    fun makePayment(paymentModel: PaymentModel?, details: Map<String, String?>, onAnswer: (ErrorResponse) -> Unit) {
        lastPaymentDetails = details
        val name = paymentModel?.paymentOption?.bankName ?: "this option"
        handler.post { onAnswer(ErrorResponse("No payment server is connected: the payment with $name was not made")) }
    }

    /** Fetches the logo of [option]: a plain placeholder. */
    fun getImageForPaymentOption(option: PaymentOption?, listener: OnFetchImageListener) {
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(0x00, 0x65, 0xFF))
        handler.post { listener.onImageGenerated(bitmap) }
    }
}
