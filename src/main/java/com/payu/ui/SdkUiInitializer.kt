package com.payu.ui

import com.payu.base.models.BaseApiLayer

/** Holds what the host hands to the payment screens. */
object SdkUiInitializer {
    /** The payment provider's server layer, set by the host before the screens open. */
    var apiLayer: BaseApiLayer? = null
}
