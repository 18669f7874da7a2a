package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.R

/**
 * Highlights the account-type layout's border while its sheet is open.
 */
class BorderStateObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.accountTypeLayout?.setBackgroundResource(
            if (it as Boolean) R.drawable.payu_rounded_corner_image_for_edittext_highlighted
            else R.drawable.payu_rounded_corner_image_for_edittext
        )
    }
}
