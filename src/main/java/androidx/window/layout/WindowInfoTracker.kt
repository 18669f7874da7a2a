package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** Gives the [WindowLayoutInfo] of an [Activity]'s window as a [Flow]. */
interface WindowInfoTracker {

    /** Emits the window's [WindowLayoutInfo] each time it changes, while it is collected. */
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>
}
