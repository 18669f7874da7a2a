/*
 * Runs the payment start once and prints each step: the order sent, the activity MainActivity
 * started, the key request the server got, and the form WebViewActivity posted. The key server
 * answers with a freshly made public key, so the flow goes on through to the form post. Nothing is
 * asserted. The run stops with an error if no activity was started or if the post does not come
 * within idleUntil's limit.
 */
package com.app.kk_patient

import android.webkit.WebView
import com.app.kkpatient.R
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import java.security.KeyPairGenerator
import java.util.Base64

/**
 * Starts the app in its host, Robolectric: launches MainActivity and, through the Flutter
 * stand-in, delivers one initiatePayment call as the Dart side would, with a key server on this
 * machine. Not part of the test run; start it with
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class StartApp {

    @Test
    fun start() {
        // Only the public half of this pair is served, as base64 of its X.509 encoding under
        // rsakey.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val answer = JSONObject().put("rsakey", Base64.getEncoder().encodeToString(keys.public.encoded))
        KeyServer(200, answer.toString()).use { server ->
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The order's rsa_url is this server's url, so WebViewActivity's key request reaches
            // it.
            val order = JSONObject().put("access_code", "AC42").put("txnId", "T1001").put("merchant_id", "M7")
                .put("phone", "9000000000").put("email", "p@example.com").put("name", "Asha").put("amount", "500.00")
                .put("surl", "https://pay.example.com/patient/payment/success")
                .put("furl", "https://pay.example.com/patient/payment/failure").put("rsa_url", server.url)
            println("initiatePayment with $order")
            val result = main.call("initiatePayment", order.toString())
            // If no activity was started, the error carries the code that initiatePayment was
            // answered with.
            val started = shadowOf(main).nextStartedActivityForResult ?: error("no payment started: ${result.errorCode}")
            println("MainActivity started ${started.intent.component?.className}")
            val webView = Robolectric.buildActivity(WebViewActivity::class.java, started.intent).setup().get()
                .findViewById<WebView>(R.id.webview)
            // Polls the main looper until the form is posted. The post follows the key reply.
            idleUntil { Shadow.extract<PostRecordingWebView>(webView).posted != null }
            println("key request: ${server.received}")
            val (url, form) = Shadow.extract<PostRecordingWebView>(webView).posted!!
            println("WebViewActivity posted the order to $url:\n$form")
        }
    }
}
