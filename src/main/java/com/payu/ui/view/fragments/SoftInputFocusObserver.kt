/*
 * Drives CardFormFragment's keyboard from a Boolean: true hides it from the fragment's focused
 * view, and false toggles the soft input.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class SoftInputFocusObserver<T>(val fragment: CardFormFragment) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            // Both branches use !!, so a value arriving while the fragment is detached throws.
            fragment.activity!!.apply {
                if (isFinishing || isDestroyed) {
                    return
                }

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // If focusedView is null the token is null, so the keyboard may stay open.
                imm.hideSoftInputFromWindow(fragment.focusedView?.windowToken, 0)
            }
        } else {
            fragment.activity!!.apply {
                if (isFinishing || isDestroyed) {
                    return
                }

                // toggleSoftInput flips the keyboard's current state, so a false value while it is
                // already shown hides it.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }
    }
}
