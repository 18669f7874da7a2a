/*
 * Inflates the layout named by the "layoutId" argument, then lets its listener set the keyboard
 * mode and fill the view. onStart pins the dialog window to the bottom, at full width and content
 * height.
 */
package com.payu.ui.model.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** A sheet at the bottom of the screen that shows the layout of its "layoutId" argument. */
class BottomSheetFragment : DialogFragment() {
    var listener: BottomSheetListener? = null

    interface BottomSheetListener {
        fun adjustInputMode()
        fun onSheetCreated(view: View, bottomSheet: BottomSheetFragment)
    }

    /**
     * requireArguments throws when no bundle was set, so the creator must pass one holding
     * layoutId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("layoutId"), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls run once the view exists, in this order; a listener set after this point
        // never sees them.
        listener?.adjustInputMode()
        listener?.onSheetCreated(view, this)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog's window exists; dialog is null if the fragment is not
        // shown as a dialog.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
