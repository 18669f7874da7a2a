package androidx.window.layout

import android.app.Activity
import androidx.core.view.WindowInsetsCompat

/** The default [WindowMetricsCalculator]: reads the current window bounds and insets from the activity's WindowManager. */
class WindowMetricsCalculatorCompat private constructor() : WindowMetricsCalculator {

    override fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics {
        val metrics = activity.windowManager.currentWindowMetrics
        return WindowMetrics(metrics.bounds, WindowInsetsCompat.toWindowInsetsCompat(metrics.windowInsets))
    }

    companion object {
        /** The one default instance, returned by [WindowMetricsCalculator.getOrCreate]. */
        @JvmField
        val INSTANCE: WindowMetricsCalculator = WindowMetricsCalculatorCompat()
    }
}
