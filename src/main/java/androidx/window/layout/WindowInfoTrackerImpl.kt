/*
 * Turns the window backend's layout-change callbacks into a cold Flow. Each collector registers
 * its own consumer with the backend and unregisters it when collection ends, and that registration
 * runs on the main dispatcher.
 */
package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.adapter.WindowBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class WindowInfoTrackerImpl(
    private val windowMetricsCalculator: WindowMetricsCalculator,
    private val windowBackend: WindowBackend
) : WindowInfoTracker {
    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> = callbackFlow {
        val consumer = Consumer<WindowLayoutInfo> { value -> trySend(value) }
        // Runnable::run delivers each update on the thread the backend calls from. trySend drops a
        // value rather than suspending when the channel cannot take it.
        windowBackend.registerLayoutChangeCallback(activity, Runnable::run, consumer)
        // Suspends until the collector cancels, then removes this collector's consumer.
        awaitClose {
            windowBackend.unregisterLayoutChangeCallback(consumer)
        }
    }.flowOn(Dispatchers.Main)
}
