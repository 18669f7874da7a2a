package com.payu.ui.view.fragments

import com.payu.base.models.PaymentOption
import com.payu.ui.SdkUiInitializer

/** Fetches an option's logo from the apiLayer into [owner]'s image view. */
class BitmapFetcher(@JvmField val owner: CardFormFragment) {

    fun fetch(option: PaymentOption?) {
        SdkUiInitializer.apiLayer?.getImageForPaymentOption(option, ImageBitmapListener(this))
    }
}
