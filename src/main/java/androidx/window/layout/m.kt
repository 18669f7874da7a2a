package androidx.window.layout

import android.app.Activity

/** Computes the [WindowMetrics] of an [Activity]. */
interface m {

    /** Compute the current [WindowMetrics] for the [Activity]. */
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics

    companion object {
        // Applied to the default instance; returns it unchanged unless replaced.
        private var b: ((m) -> m) =
            { calculator -> calculator }

        /** Returns the default instance after passing it through [b]. */
        fun a(): m {
            return b(n.b)
        }
    }
}
