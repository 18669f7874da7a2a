package com.app.kk_patient

import android.os.Looper
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.net.InetSocketAddress

/** Idles the main looper until [done], as Volley and the WebView deliver there. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** A key server on this machine: answers every POST with [status] and [body], and keeps the form it got. */
class KeyServer(private val status: Int, private val body: String) : AutoCloseable {
    @Volatile var received: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url get() = "http://127.0.0.1:${server.address.port}/rsa"

    override fun close() = server.stop(0)
}

/** What the Dart side gets back from a method call: a second reply throws, as in the engine. */
class RecordingResult : MethodChannel.Result {
    var success: Any? = null
    var errorCode: String? = null
    var notImplemented = false
    private var replied = false

    private fun reply() = check(!replied) { "Reply already submitted" }.also { replied = true }
    override fun success(result: Any?) { reply(); success = result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply(); this.errorCode = errorCode }
    override fun notImplemented() { reply(); notImplemented = true }
}

/** Delivers [method] with [data] on the app's channel, as the Dart side would. */
fun MainActivity.call(method: String, data: String?): RecordingResult {
    val result = RecordingResult()
    flutterEngine!!.dartExecutor.binaryMessenger
        .invokeMethod("com.app.kk_patient", MethodCall(method, mapOf("data" to data)), result)
    return result
}

/** Robolectric's WebView shadow records no postUrl: this one keeps the last post. */
@Implements(WebView::class)
class PostRecordingWebView : ShadowWebView() {
    var posted: Pair<String, String>? = null

    @Implementation
    fun postUrl(url: String, postData: ByteArray) {
        posted = url to postData.decodeToString()
    }
}
