package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Names the VPA option that the add-VPA header opens.
 */
class IfscObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.savedOptionDetailsText?.text = it as String
    }
}
