package androidx.window.layout.adapter

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

/** The source of [WindowLayoutInfo] changes; handed in by the caller of WindowInfoTrackerImpl. */
interface WindowBackend {

    /** Delivers each [WindowLayoutInfo] of [activity]'s window to [callback] through [executor]. */
    fun registerLayoutChangeCallback(
        activity: Activity,
        executor: Executor,
        callback: Consumer<WindowLayoutInfo>
    )

    /** Stops the deliveries to [callback]. */
    fun unregisterLayoutChangeCallback(callback: Consumer<WindowLayoutInfo>)
}
