package androidx.window.layout

/**
 * A snapshot of the [WindowLayoutInfo] of a window.
 *
 * It contains a list of [DisplayFeature]
 */
class WindowLayoutInfo(
    /**
     * A list of [DisplayFeature] of the window. If it is empty, then there are no [DisplayFeature].
     */
    val displayFeatures: List<DisplayFeature>
) {
    override fun toString(): String {
        return displayFeatures.joinToString(
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            separator = ", ",
            postfix = "] }",
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || WindowLayoutInfo::class.java != other.javaClass) {
            return false
        }

        other as WindowLayoutInfo
        return displayFeatures == other.displayFeatures
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }
}
