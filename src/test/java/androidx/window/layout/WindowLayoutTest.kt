/*
 * Robolectric tests of layout tracking and window metrics. The first test drives
 * WindowInfoTrackerImpl's flow through a recording backend. It pushes two layouts through the
 * captured callback, checks that they arrive in order, and checks that cancelling unregisters the
 * same callback. The second test checks that the computed bounds match the configured screen size.
 */
package androidx.window.layout

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import androidx.core.util.Consumer
import androidx.window.layout.adapter.WindowBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class WindowLayoutTest {

    /**
     * Stands in for WindowBackend, recording the activity and each callback added or removed so
     * that the test can invoke callbacks directly.
     */
    private class RecordingBackend : WindowBackend {
        var activity: Activity? = null
        val registered = ArrayList<Consumer<WindowLayoutInfo>>()
        val unregistered = ArrayList<Consumer<WindowLayoutInfo>>()

        override fun registerLayoutChangeCallback(activity: Activity, executor: Executor, callback: Consumer<WindowLayoutInfo>) {
            this.activity = activity
            registered += callback
        }

        override fun unregisterLayoutChangeCallback(callback: Consumer<WindowLayoutInfo>) {
            unregistered += callback
        }
    }

    /**
     * The collecting coroutine runs on Dispatchers.Main, so it only advances when queued
     * main-looper work is run here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun layoutInfoFlowRegistersEmitsInOrderAndUnregistersOnCancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = RecordingBackend()
        val received = ArrayList<WindowLayoutInfo>()
        val job = CoroutineScope(Dispatchers.Main).launch {
            WindowInfoTrackerImpl(WindowMetricsCalculator.getOrCreate(), backend).windowLayoutInfo(activity).collect { received += it }
        }
        // Lets the coroutine start collecting; the assertions below expect exactly one
        // registration for this activity by then.
        idle()
        assertSame(activity, backend.activity)
        assertEquals(1, backend.registered.size)

        val flat = WindowLayoutInfo(emptyList())
        val folded = WindowLayoutInfo(listOf(object : DisplayFeature {}))
        backend.registered[0].accept(flat)
        backend.registered[0].accept(folded)
        idle()
        assertEquals(listOf(flat, folded), received)

        job.cancel()
        idle()
        // Equal lists mean each registered callback was unregistered, in the same order.
        assertEquals(backend.registered, backend.unregistered)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun currentWindowMetricsHaveTheWindowBounds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        // At mdpi one dp is one pixel, so w360dp-h640dp gives 360 by 640 pixel bounds.
        assertEquals(Rect(0, 0, 360, 640), metrics.getBounds())
        assertEquals(metrics, WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity))
    }
}
