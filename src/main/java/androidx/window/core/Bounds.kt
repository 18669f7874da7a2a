/*
 * Copies a Rect's four edges into an immutable value that is compared edge by edge. Two bounds
 * built from equal rects are therefore equal and hash alike. toRect builds a fresh Rect on each
 * call, so callers may change the result without touching this value.
 */
package androidx.window.core

import android.graphics.Rect

/** The edges of a rectangle, compared by value. */
class Bounds private constructor(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) {

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun toRect(): Rect = Rect(left, top, right, bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bounds) return false
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String = "Bounds { [$left,$top,$right,$bottom] }"
}
