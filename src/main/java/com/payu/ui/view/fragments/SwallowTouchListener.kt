package com.payu.ui.view.fragments

/** Takes every touch, for the second view behind an overlay. */
class SwallowTouchListener : ConsumeTouchListener() {

    companion object {
        @JvmField
        val instance = SwallowTouchListener()
    }
}
