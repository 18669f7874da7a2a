/*
 * Drives NetBankingDetailsFragment's keyboard from a Boolean: true toggles the soft input, and
 * false hides it from the focused view's window.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class KeyboardToggleObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            // This branch requires an attached activity; the !! throws if the fragment has none,
            // unlike the false branch, which skips.
            fragment.activity!!.apply {
                if (isFinishing || isDestroyed) {
                    return@apply
                }

                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
                // so it does not guarantee the keyboard ends up visible.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        } else {
            fragment.activity?.apply {
                if (isFinishing || isDestroyed) {
                    return
                }

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Falls back to a new unattached View, whose null window token may leave the
                // keyboard unchanged.
                imm.hideSoftInputFromWindow(
                    (currentFocus ?: View(this)).windowToken,
                    0
                )
            }
        }
    }
}
