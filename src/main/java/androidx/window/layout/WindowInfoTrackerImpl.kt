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
    private val b: m,
    private val c: WindowBackend
) : WindowInfoTracker {
    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> = callbackFlow {
        val consumer = Consumer<WindowLayoutInfo> { value -> trySend(value) }
        c.registerLayoutChangeCallback(activity, Runnable::run, consumer)
        awaitClose {
            c.unregisterLayoutChangeCallback(consumer)
        }
    }.flowOn(Dispatchers.Main)
}
