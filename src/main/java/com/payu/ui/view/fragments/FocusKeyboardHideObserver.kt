/*
 * Hides the soft keyboard in EmiFragment's activity when the observed value is true; a false value
 * does nothing.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class FocusKeyboardHideObserver<T>(val fragment: EmiFragment) : Observer<T> {

    override fun onChanged(it: T) {

        // T must be a Boolean; any other value, or null, makes this cast throw.
        if (it as Boolean) {
            fragment.activity?.apply {
                if (isFinishing || isDestroyed) {
                    return
                }

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    (currentFocus ?: View(this)).windowToken,
                    0
                )
            }
        }
    }
}
