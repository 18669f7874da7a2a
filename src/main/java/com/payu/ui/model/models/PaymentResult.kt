package com.payu.ui.model.models

/** The outcome of a payment, as AppUtils.handleResult shows it. */
class PaymentResult(val isSuccess: Boolean, val message: String?)
