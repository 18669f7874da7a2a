package com.payu.ui.view.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.payu.ui.model.utils.GlobalLayoutListener
import kotlin.jvm.internal.Ref

/**
 * Shows or hides the overlay layout of [EmiFragment]
 *
 * @param T data type of the presentation layer
 *
 * @property fragment the [EmiFragment] whose overlay is shown or hidden
 * @see EmiFragment
 */

class OverlayVisibilityObserver<T>(private val fragment: EmiFragment) :
    Observer<T> {
    /**
     * Shows the overlay and blocks touches on the views behind it, or hides it again and
     * releases those views
     *
     * @param t true to show the overlay, false to hide it
     */
    override fun onChanged(t: T) {
        // The unchecked cast means this observer must only watch Boolean LiveData; any other type
        // throws a ClassCastException.
        if (t as Boolean) {
            val overlay = fragment.overlayLayout
            val overlayView = fragment.overlayView

            val vto = overlay?.viewTreeObserver
            val listenerRef = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
            listenerRef.element = null
            if (vto != null) {
                vto.addOnGlobalLayoutListener(GlobalLayoutListener(listenerRef, overlay, overlayView))
            }
            // Whatever the listener reference holds once the listener is registered is stored on
            // the fragment, so that hiding the overlay can remove the same listener.
            fragment.globalLayoutListener = listenerRef.element
            fragment.overlayView?.visibility = View.VISIBLE
            // While the overlay shows, touches on the two views behind it are taken by these
            // listeners so they cannot reach those views.
            fragment.firstTouchView?.setOnTouchListener(ConsumeTouchListener.instance)
            fragment.secondTouchView?.setOnTouchListener(SwallowTouchListener.instance)
        } else {
            val globalLayoutListener = fragment.globalLayoutListener
            val overlay = fragment.overlayLayout
            // The layout listener is removed only when both it and the overlay layout exist; the
            // overlay is still hidden and touches released even if they do not.
            if (globalLayoutListener != null && overlay != null) {
                val vto = overlay.viewTreeObserver
                vto?.removeOnGlobalLayoutListener(globalLayoutListener)
            }
            fragment.overlayView?.visibility = View.GONE
            fragment.firstTouchView?.setOnTouchListener(null)
            fragment.secondTouchView?.setOnTouchListener(null)
        }
    }
}
