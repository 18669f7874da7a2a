package com.payu.ui.model.models

import com.payu.base.models.PaymentMode

/** The payment modes that the checkout screen shows. */
class PaymentModesState(val paymentModes: ArrayList<PaymentMode>?)
