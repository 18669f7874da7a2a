package com.payu.ui.model.utils

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Keeps [overlayView] sized to [overlayLayout] on every layout pass. Stores itself in [ref] so
 * that the overlay's observer can remove it later.
 */
class GlobalLayoutListener(
    ref: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    private val overlayLayout: View?,
    private val overlayView: View?
) : ViewTreeObserver.OnGlobalLayoutListener {

    init {
        ref.element = this
    }

    override fun onGlobalLayout() {
        val layout = overlayLayout ?: return
        val params = overlayView?.layoutParams ?: return
        if (params.width != layout.width || params.height != layout.height) {
            params.width = layout.width
            params.height = layout.height
            overlayView.layoutParams = params
        }
    }
}
