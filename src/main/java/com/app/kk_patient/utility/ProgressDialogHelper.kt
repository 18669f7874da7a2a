/*
 * Holds at most one ProgressDialog at a time: show first dismisses and drops any earlier one, and
 * hide is harmless when nothing is showing.
 */
package com.app.kk_patient.utility

import android.app.Activity
import android.app.ProgressDialog

/** Keeps one progress dialog at a time. */
object ProgressDialogHelper {
    private var dialog: ProgressDialog? = null

    @JvmStatic
    fun show(activity: Activity, message: String) {
        hide()
        dialog = ProgressDialog.show(activity, "", message)
    }

    @JvmStatic
    fun hide() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
