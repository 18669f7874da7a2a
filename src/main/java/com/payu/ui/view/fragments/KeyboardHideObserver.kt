/*
 * Hides the soft keyboard from NetBankingFragment's search field whenever any value is emitted;
 * the value itself is ignored.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class KeyboardHideObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // Nothing happens if the fragment has no activity or it is finishing or destroyed.
        fragment.activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                fragment.searchEditText?.windowToken,
                0
            )
        }
    }
}
