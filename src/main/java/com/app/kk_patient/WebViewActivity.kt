/*
 * Runs a payment inside a WebView in four steps. It posts the access code and order id to the key
 * URL from the launching intent, reads an RSA key from the JSON reply, encrypts the amount and
 * currency with it on a background task, then posts the full form to the gateway's transaction
 * page. The WebView client watches for a page on the redirect or cancel host, reads its body text
 * and hands it to HtmlOutputInterface. Every exit path calls setResult with code 1 and status and
 * message extras before finishing, so the caller reads all outcomes the same way.
 */
package com.app.kk_patient

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.app.kk_patient.utility.Encryptor
import com.app.kk_patient.utility.ProgressDialogHelper
import com.app.kk_patient.utility.StringUtils
import com.app.kkpatient.R
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WebViewActivity : Activity() {

    /**
     * Set by PaymentResponseListener from the rsakey field of the key response. PaymentTask is
     * only started after this value has been checked as non-empty and free of !ERROR!.
     */
    var rsaKey: String? = null
    /**
     * Filled by PaymentTask in the background and read by its onPostExecute as the enc_val form
     * field.
     */
    var encryptedValue: String? = null
    /**
     * Assigned in onCreate before fetchRsaKey runs. Every later step reads its extras, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var paymentIntent: Intent
        private set
    /**
     * Kept so onDestroy can stop the queue created in fetchRsaKey.
     */
    private var requestQueue: RequestQueue? = null

    public fun fetchRsaKey(accessCode: String?, orderId: String?) {
        // Hidden again by whichever listener Volley calls, success or error.
        ProgressDialogHelper.show(this, "Loading...")

        val rsaKeyUrl = paymentIntent.getStringExtra("rsa_key_url")
        val responseListener = PaymentResponseListener(this)
        val errorListener = PaymentErrorListener(this)

        val stringRequest = PaymentRequest(
            accessCode, orderId, rsaKeyUrl,
            responseListener, errorListener
        )

        // A 30 s timeout with one retry. With multiplier 1.0, Volley adds the current timeout to
        // itself, so the retry waits up to 60 s, about 90 s in all.
        stringRequest.retryPolicy = DefaultRetryPolicy(30000, 1, 1.0f)

        // A new queue is created on each call and remembered for onDestroy.
        val queue = Volley.newRequestQueue(this).also { requestQueue = it }
        queue.add(stringRequest)
    }

    public fun showError(message: String?, onDismiss: (() -> Unit)?) {
        val builder = AlertDialog.Builder(this)
        val alertDialog = builder.create()
        alertDialog.setTitle("Error!!!")

        // The pattern is a backslash followed by a newline, which the regex engine reads as an
        // escaped newline, so line breaks are stripped from the message.
        val displayMessage = message?.replace(Regex("\\\n"), "")
        alertDialog.setMessage(displayMessage)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.cancel()
                // Runs after the dialog closes, so callers can finish the activity only once the
                // user has dismissed the error.
                onDismiss?.invoke()
            })
        alertDialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        paymentIntent = getIntent()
        val accessCode = paymentIntent.getStringExtra("access_code")
        val orderId = paymentIntent.getStringExtra("order_id")

        fetchRsaKey(accessCode, orderId)
    }

    override fun onDestroy() {
        // Stopped before the superclass teardown, so the key request queue stops dispatching once
        // the activity goes away.
        requestQueue?.stop()
        super.onDestroy()
    }

    inner class PaymentTask : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
            ProgressDialogHelper.show(this@WebViewActivity, "Loading...")
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // A key that normalizes to empty or contains ERROR skips encryption and leaves
            // encryptedValue as it was.
            if (StringUtils.normalize(rsaKey).equals("") ||
                StringUtils.normalize(rsaKey).indexOf("ERROR") != -1) {
                // Rsakey is invalid, so don't perform the encryption, as we don't have a valid rsa key.
            } else {
                var vEncVal = ""
                vEncVal += StringUtils.buildParam(
                    "amount",
                    paymentIntent.getStringExtra("amount")
                )
                vEncVal += StringUtils.buildParam(
                    "currency",
                    paymentIntent.getStringExtra("currency")
                )
                // The last character of the built parameter string is dropped before it is
                // encrypted with the fetched key.
                encryptedValue = Encryptor.encrypt(vEncVal.substring(0, vEncVal.length - 1), rsaKey)
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            ProgressDialogHelper.hide()

            val webView = findViewById<WebView>(R.id.webview)
            val webSettings = webView.settings
            // JavaScript must be enabled for evaluateJavascript in PaymentWebViewClient to read
            // the result page's body text.
            webSettings.javaScriptEnabled = true
            webView.webViewClient = PaymentWebViewClient(webView, this@WebViewActivity)

            // Forming the webpage based parameters in the required
            // format and posting them to the CCAvenue request handler page.
            try {
                // Each value is URL-encoded as UTF-8 and joined as key=value pairs with &, giving
                // a form body like the one a browser submits.
                val postParams = ("access_code" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("access_code"), "UTF-8")
                        + "&" + "merchant_id" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("merchant_id"), "UTF-8")

                        + "&" + "order_id" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("order_id"), "UTF-8")

                        + "&" + "redirect_url" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("redirect_url"), "UTF-8")

                        + "&" + "cancel_url" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("cancel_url"), "UTF-8")

                        + "&" + "enc_val" +
                        "=" + URLEncoder.encode(encryptedValue, "UTF-8")

                        + "&" + "billing_name" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("billing_name"), "UTF-8")

                        + "&" + "billing_tel" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("billing_tel"), "UTF-8")

                        + "&" + "billing_email" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("billing_email"), "UTF-8")

                        + "&" + "mobile_number" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("mobile_number"), "UTF-8")
                        + "&" + "billing_country" +
                        "=" + URLEncoder.encode(paymentIntent.getStringExtra("billing_country"), "UTF-8")
                        )

                // postUrl sends the bytes as a POST body, so the encrypted value and billing
                // details travel in the request body, not in the URL.
                webView.postUrl("https://secure.ccavenue.com/transaction/initTrans", postParams.toByteArray())
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                val intent = Intent()
                intent.putExtra("status", "Error")
                intent.putExtra("message", e.message)
                setResult(1, intent)
                finish()
            }
        }

        /**
         * Shows a progress dialog while pages load and, once the payment result
         * page has finished loading, passes its body text to [HtmlOutputInterface].
         */
        inner class PaymentWebViewClient(
            private val webView: WebView,
            private val webViewActivity: WebViewActivity
        ) : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(webView, url)
                ProgressDialogHelper.hide()
                // Both checks must pass: the URL contains /patient/payment and its host matches
                // the redirect or cancel URL's host, so pages loaded in between are ignored.
                if (url.indexOf("/patient/payment") != -1 && isResultPage(url)) {
                    webView.evaluateJavascript(
                        "document.getElementsByTagName('body')[0].innerText;"
                    ) { value ->
                        val html = JSONTokener(value).nextValue()
                        if (html is String) {
                            HtmlOutputInterface(webViewActivity).processHTML(html)
                        }
                    }
                }
            }

            private fun isResultPage(url: String): Boolean {
                // A URL without a host is never a result page. Hosts compare case-insensitively,
                // and a missing extra parses to an empty URI whose host is null, which matches
                // nothing.
                val host = Uri.parse(url).host ?: return false
                return listOf("redirect_url", "cancel_url").any { key ->
                    Uri.parse(paymentIntent.getStringExtra(key) ?: "").host.equals(host, ignoreCase = true)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Paired with the hide in onPageFinished, so each page load shows the dialog until
                // it finishes.
                ProgressDialogHelper.show(webViewActivity, "Loading...")
            }
        }

        /**
         * Parses the page text as JSON, reads the order status from it
         * and finishes the activity with the result.
         */
        inner class HtmlOutputInterface(private val webViewActivity: WebViewActivity) {
            @JavascriptInterface
            fun processHTML(html: String) {
                val intent = Intent()
                try {
                    // If the text is not a JSON object, the catch below reports status Error with
                    // the parser's message, while still returning the raw text as data.
                    val jsonObject = JSONObject(html)
                    val orderStatus = jsonObject.optString("order_status")
                    // Checked in order on the raw text, so the first match wins; text containing
                    // both Failure and Success is reported as declined.
                    val orderStatusMessage = when {
                        html.indexOf("Failure") != -1 -> "Transaction Declined!"
                        html.indexOf("Success") != -1 -> "Transaction Successful!"
                        html.indexOf("Aborted") != -1 -> "Transaction Cancelled!"
                        else -> "Status Not Known!"
                    }

                    intent.putExtra("status", orderStatus)
                    intent.putExtra("message", orderStatusMessage)
                    intent.putExtra("data",html)

                } catch (e: Exception) {
                    intent.putExtra("status", "Error")
                    intent.putExtra("message", e.message)
                    intent.putExtra("data",html)
                }

                // Result code 1 marks every outcome of this screen; MainActivity treats any other
                // code as an error.
                webViewActivity.setResult(1, intent)
                webViewActivity.finish()

            }
        }

    }

    class PaymentResponseListener(private val activity: WebViewActivity) : Response.Listener<String> {
        override fun onResponse(response: String?) {
            ProgressDialogHelper.hide()
            // An empty body shows a dialog, and the activity finishes only after the user taps OK.
            if (response == null || response == "") {
                activity.showError("No response") { finishWithNoResponse(activity) }
            } else {
                // A body that is not JSON, such as an error page, carries no key.
                val jsonResponse = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                // optString never returns null, so a reply without rsakey leaves an empty key,
                // which the next check treats as an error.
                activity.rsaKey = jsonResponse.optString("rsakey")

                // An error key or an empty key is shown as the dialog text and then returned as
                // the message once the dialog is dismissed.
                if (activity.rsaKey == null || activity.rsaKey!!.contains("!ERROR!") || activity.rsaKey!!.length == 0) {
                    activity.showError(activity.rsaKey) { finishWithError(activity) }
                } else {
                    // PaymentTask is an inner class, so it is created on this activity instance
                    // and reads that instance's rsaKey and intent.
                    activity.PaymentTask().execute()
                }
            }
        }

        /**
         * Used after the No response dialog is dismissed, returning status Error to the caller.
         */
        private fun finishWithNoResponse(activity: WebViewActivity) {
            val intent = Intent()
            intent.putExtra("status", "Error")
            intent.putExtra("message", "No response")
            activity.setResult(1, intent)
            activity.finish()
        }

        private fun finishWithError(activity: WebViewActivity) {
            val intent = Intent()
            intent.putExtra("status", "Error")
            intent.putExtra("message", activity.rsaKey)
            activity.setResult(1, intent)
            activity.finish()
        }
    }

    class PaymentErrorListener(private val activity: WebViewActivity) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            ProgressDialogHelper.hide()
            val intent = Intent()
            intent.putExtra("status", "Error")
            // Volley errors end the screen at once, without a dialog, and the error's text becomes
            // the message.
            intent.putExtra("message", error.toString())
            activity.setResult(1, intent)
            activity.finish()
        }
    }

    class PaymentRequest(
        private val accessCode: String?,
        private val orderId: String?,
        url: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(Request.Method.POST, url, listener, errorListener) {

        /**
         * Volley form-encodes these pairs into the POST body, so the key endpoint receives
         * access_code and order_id.
         */
        override fun getParams(): Map<String, String?> {
            val params = HashMap<String, String?>()
            params["access_code"] = accessCode
            params["order_id"] = orderId
            return params
        }
    }
}
