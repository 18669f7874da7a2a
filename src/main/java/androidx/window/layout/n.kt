package androidx.window.layout

import android.app.Activity
import androidx.core.view.WindowInsetsCompat

/** The default [m]: reads the current window bounds and insets from the activity's WindowManager. */
class n private constructor() : m {

    override fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics {
        val metrics = activity.windowManager.currentWindowMetrics
        return WindowMetrics(metrics.bounds, WindowInsetsCompat.toWindowInsetsCompat(metrics.windowInsets))
    }

    companion object {
        /** The one default instance, returned by [m.a]. */
        @JvmField
        val b: m = n()
    }
}
