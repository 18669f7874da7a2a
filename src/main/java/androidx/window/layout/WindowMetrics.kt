/*
 * Holds a window's bounds together with its insets and compares instances by both values, so two
 * metrics with equal bounds but different insets are unequal.
 */
package androidx.window.layout

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import androidx.window.core.Bounds

/** A class holding metrics related to a [android.view.Window]. */
class WindowMetrics
internal constructor(
    private val bounds: Bounds,
    private val windowInsetsCompat: WindowInsetsCompat
) {
    // Wraps a plain Rect in Bounds; when no insets are passed, an empty WindowInsetsCompat from a
    // fresh builder is used.
    internal constructor(
        bounds: Rect,
        windowInsetsCompat: WindowInsetsCompat = WindowInsetsCompat.Builder().build()
    ) : this(Bounds(bounds), windowInsetsCompat)

    fun getBounds(): Rect {
        return bounds.toRect()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as WindowMetrics

        if (bounds != other.bounds) {
            return false
        }
        if (windowInsetsCompat != other.windowInsetsCompat) {
            return false
        }

        return true
    }

    // Combines both fields with the usual 31 multiplier, so objects that are equal under equals
    // share a hash.
    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + windowInsetsCompat.hashCode()
        return result
    }

    override fun toString(): String =
        "WindowMetrics( bounds=$bounds, windowInsetsCompat=$windowInsetsCompat)"
}
