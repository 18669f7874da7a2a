package androidx.window.layout

import android.app.Activity

/** Computes the [WindowMetrics] of an [Activity]. */
interface WindowMetricsCalculator {

    /** Compute the current [WindowMetrics] for the [Activity]. */
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics

    companion object {
        // Applied to the default instance; returns it unchanged unless replaced.
        private var decorator: ((WindowMetricsCalculator) -> WindowMetricsCalculator) =
            { calculator -> calculator }

        /** Returns the default instance after passing it through [decorator]. */
        fun getOrCreate(): WindowMetricsCalculator {
            return decorator(WindowMetricsCalculatorCompat.INSTANCE)
        }
    }
}
