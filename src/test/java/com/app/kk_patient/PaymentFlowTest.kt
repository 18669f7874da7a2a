/*
 * Drives the payment flow under Robolectric. A Flutter method call on MainActivity starts
 * WebViewActivity for a result, WebViewActivity posts to a local KeyServer for a public key, and
 * the tests check the form it posts or the error it finishes with. The helpers chain in order:
 * order builds the JSON the Dart side sends, startPayment delivers it and keeps the started intent
 * and the RecordingResult, and openWebView launches WebViewActivity from that intent. Key-server
 * and WebView replies arrive on the main looper, so every wait goes through idleUntil. The last
 * test routes WebViewActivity's result back to MainActivity and reads what the Dart side is
 * answered.
 */
package com.app.kk_patient

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.webkit.WebView
import com.app.kkpatient.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class PaymentFlowTest {

    /**
     * The default rsa_url is only read back as an extra or replaced, because postedForm overwrites
     * the intent's rsa_key_url with a live KeyServer url. The surl is what the posted redirect_url
     * and the result-page match are checked against.
     */
    private fun order(rsaUrl: String = "http://127.0.0.1:1/rsa") = JSONObject()
        .put("access_code", "AC42").put("txnId", "T1001").put("merchant_id", "M7")
        .put("phone", "9000000000").put("email", "p@example.com").put("name", "Asha")
        .put("amount", "500.00").put("surl", "https://pay.example.com/patient/payment/success")
        .put("furl", "https://fail.example.com/patient/payment/failure").put("rsa_url", rsaUrl)

    /**
     * Keeps what a payment test needs afterwards: the activity that receives the result, the
     * intent WebViewActivity starts with, and the Dart side's reply object.
     */
    private class Payment(val main: MainActivity, val intent: Intent, val result: RecordingResult)

    private fun startPayment(order: JSONObject): Payment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The reply is kept because the answer to the Dart side comes only when a result is
        // delivered back to MainActivity.
        val result = main.call("initiatePayment", order.toString())
        // The started activity is dereferenced at once, so an order that initiatePayment refuses
        // fails here with a NullPointerException. Only pass complete orders.
        return Payment(main, shadowOf(main).nextStartedActivityForResult.intent, result)
    }

    private fun openWebView(payment: Payment) =
        Robolectric.buildActivity(WebViewActivity::class.java, payment.intent).setup().get()

    /**
     * Starts a payment whose order names the server as its key url, so the activity's key request
     * goes to that server.
     */
    private fun openWebView(server: KeyServer) = openWebView(startPayment(order(server.url)))

    /** Opens WebViewActivity with a good key and waits for its form post. */
    private fun postedForm(payment: Payment, publicKey: String): Pair<WebViewActivity, WebView> =
        KeyServer(200, JSONObject().put("rsakey", publicKey).toString()).use { server ->
            payment.intent.putExtra("rsa_key_url", server.url)
            // The extra put just above replaces the rsa_key_url that initiatePayment copied from
            // the order, so the caller's order need not name this server.
            val activity = openWebView(payment)
            val webView = activity.findViewById<WebView>(R.id.webview)
            // The post lands on the shadow because the Robolectric WebView loads no pages. A
            // non-null posted value means the form was sent.
            idleUntil { Shadow.extract<PostRecordingWebView>(webView).posted != null }
            // The server is stopped once this returns, which comes after the post and so after the
            // key request has finished.
            activity to webView
        }

    @Test
    fun initiatePaymentStartsWebViewActivityWithTheOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.call("initiatePayment", order().toString())
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.requestCode)
        // The currency and billing_country extras are fixed values. The other extras rename the
        // order's keys: txnId becomes order_id, phone becomes mobile_number and rsa_url becomes
        // rsa_key_url.
        with(started.intent) {
            assertEquals("INR", getStringExtra("currency"))
            assertEquals("India", getStringExtra("billing_country"))
            assertEquals("T1001", getStringExtra("order_id"))
            assertEquals("9000000000", getStringExtra("mobile_number"))
            assertEquals("http://127.0.0.1:1/rsa", getStringExtra("rsa_key_url"))
        }
    }

    @Test
    fun missingFieldsAnswerSdkErrorAndOtherMethodsAreNotImplemented() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each required key is dropped in turn from an otherwise complete order. The assertion
        // message names the key that failed.
        for (key in listOf("access_code", "merchant_id", "amount")) {
            val json = order().apply { remove(key) }
            assertEquals(key, "SDKERROR", main.call("initiatePayment", json.toString()).errorCode)
        }
        // A null data argument is refused the same way.
        assertEquals("SDKERROR", main.call("initiatePayment", null).errorCode)
        // None of the refused calls may have started an activity.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // Any method other than initiatePayment is answered notImplemented.
        assertTrue(main.call("refund", "{}").notImplemented)
    }

    @Test
    fun keyRequestPostsAccessCodeAndOrderId() {
        // An empty body is enough because only the request is checked.
        KeyServer(200, "").use { server ->
            openWebView(server)
            // received is set on the server's own thread, so this polls until the request body
            // arrives.
            idleUntil { server.received != null }
            // The key request is a form-encoded body that carries the order's access_code and its
            // txnId as order_id.
            assertTrue(server.received!!.contains("access_code=AC42"))
            assertTrue(server.received!!.contains("order_id=T1001"))
        }
    }

    @Test
    fun emptyOrErrorKeyShowsErrorDialogWhoseOkFinishesWithError() {
        // Three bodies give no usable key: an empty one, a JSON rsakey with an error prefix, and
        // text that is not JSON. Each must lead to the same error dialog.
        for (body in listOf("", """{"rsakey":"!ERROR!: merchant is not active"}""", "<html>busy</html>")) {
            KeyServer(200, body).use { server ->
                val activity = openWebView(server)
                // ProgressDialog is a subclass of AlertDialog, so the wait skips it and holds out
                // for the error dialog itself.
                idleUntil { ShadowAlertDialog.getLatestAlertDialog().let { it !is ProgressDialog && it?.isShowing == true } }
                val dialog = ShadowAlertDialog.getLatestAlertDialog()
                // Pressing OK must finish the activity with result code 1 and status Error.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idleUntil { activity.isFinishing }
                assertEquals(1, shadowOf(activity).resultCode)
                assertEquals("Error", shadowOf(activity).resultIntent.getStringExtra("status"))
                // Clears the recorded dialogs so the next body's wait cannot match this round's
                // dialog.
                ShadowAlertDialog.reset()
            }
        }
    }

    @Test
    fun failedKeyRequestFinishesWithErrorText() {
        // A 500 status finishes the activity with status Error, and the message names the
        // ServerError raised for it.
        KeyServer(500, "down").use { server ->
            val activity = openWebView(server)
            idleUntil { activity.isFinishing }
            val result = shadowOf(activity).resultIntent
            assertEquals("Error", result.getStringExtra("status"))
            assertTrue(result.getStringExtra("message")!!.contains("ServerError"))
        }
    }

    @Test
    fun goodKeyEncryptsAmountAndPostsTheForm() {
        // A 2048-bit key with PKCS#1 padding can encrypt up to 256 - 11 = 245 bytes, which is
        // ample for the short amount string.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val webView = postedForm(startPayment(order()), Base64.getEncoder().encodeToString(keys.public.encoded)).second
        val (url, body) = Shadow.extract<PostRecordingWebView>(webView).posted!!
        assertTrue(url.startsWith("https://"))
        // Splits the url-encoded body into names and decoded values. Decoding matters because
        // enc_val is base64, whose +, / and = characters arrive percent-encoded.
        val fields = body.split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        // The form must carry exactly 11 fields, so an added or dropped field fails here.
        assertEquals(11, fields.size)
        assertEquals("M7", fields["merchant_id"])
        // redirect_url comes from the order's surl.
        assertEquals("https://pay.example.com/patient/payment/success", fields["redirect_url"])
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        // The MIME decoder is used because it skips line breaks, which the app's base64 output may
        // contain.
        val plain = cipher.doFinal(Base64.getMimeDecoder().decode(fields["enc_val"])).decodeToString()
        // Only amount and currency are encrypted, joined as a query string.
        assertEquals("amount=500.00&currency=INR", plain)
    }

    @Test
    fun resultPageBecomesTheFlutterResult() {
        val payment = startPayment(order())
        // 1024 bits is enough here because the encrypted value is not checked.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val (activity, webView) = postedForm(payment, Base64.getEncoder().encodeToString(keys.public.encoded))
        val shadow = shadowOf(webView)

        // A finished page other than the success url must evaluate no script.
        shadow.webViewClient.onPageFinished(webView, "https://other.example.com/patient/payment/x")
        assertNull(shadow.lastEvaluatedJavascriptCallback)
        // On the success url the activity evaluates script to read the page.
        shadow.webViewClient.onPageFinished(webView, "https://pay.example.com/patient/payment/success")
        val page = JSONObject().put("order_status", "Success").toString()
        // The callback gets a JSON-quoted string, the form in which a WebView returns a string
        // value.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(page))
        assertTrue(activity.isFinishing)

        // Hands WebViewActivity's result code and intent back to MainActivity as the platform
        // would, and that answers the pending Dart call.
        shadowOf(payment.main).receiveResult(payment.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // The answer is a JSON string that holds the status, a fixed success message and the page
        // text as data.
        val answer = JSONObject(payment.result.success as String)
        assertEquals("Success", answer.getString("status"))
        assertEquals("Transaction Successful!", answer.getString("message"))
        assertEquals(page, answer.getString("data"))

        // Later results, of this request or another, answer nothing more.
        val other = Intent(Intent.ACTION_PICK).also { payment.main.startActivityForResult(it, 2) }
        // A result for request code 2 and a repeat of this payment's result must not reply again.
        // RecordingResult would throw on a second reply, and errorCode stays null.
        shadowOf(payment.main).receiveResult(other, 0, null)
        shadowOf(payment.main).receiveResult(payment.intent, 0, null)
        assertNull(payment.result.errorCode)

        val cancelled = startPayment(order())
        // A fresh payment cancelled with result code 0 and no data is answered RESPONSE ERROR.
        shadowOf(cancelled.main).receiveResult(cancelled.intent, 0, null)
        assertEquals("RESPONSE ERROR", cancelled.result.errorCode)
    }
}
