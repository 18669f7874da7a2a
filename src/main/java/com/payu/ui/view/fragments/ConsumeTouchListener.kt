package com.payu.ui.view.fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes every touch, so that the view behind an overlay gets none. */
open class ConsumeTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true

    companion object {
        @JvmField
        val instance = ConsumeTouchListener()
    }
}
