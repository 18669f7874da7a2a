/*
 * Bridges a Flutter method channel to a payment screen. An initiatePayment call carries a JSON
 * string, which is checked and unpacked into extras for WebViewActivity, started for a result.
 * When that activity returns, the stored channel result is answered once, either with the returned
 * status, message and data packed as a JSON string, or with an error. Any other method name is
 * answered as not implemented.
 */
package com.app.kk_patient

import android.content.Intent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.json.JSONObject

class MainActivity : FlutterActivity() {
    companion object{
        private var pendingResult: MethodChannel.Result? = null
        private var lastData:String = ""
    }

    /**
     * Result of the latest channel call. Each new call overwrites it, and onActivityResult clears
     * it after replying, so a late or repeated activity result cannot answer the same call twice.
     */
    private var flutterResult: MethodChannel.Result? = null
    private val channelName = "com.app.kk_patient"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName)
        channel.setMethodCallHandler { call: MethodCall, result ->
            flutterResult = result;
            pendingResult = result;
            when (call.method) {
                "initiatePayment" -> {
                    val data = call.argument<String>("data")
                    startPayment(result, data)
                }
                else -> {
                   return@setMethodCallHandler result.notImplemented()
                }
            }
        }
    }


    private fun startPayment(result:MethodChannel.Result,data:String?) {
        try {
            // Malformed data makes the constructor throw, which lands in the catch below and is
            // reported to Flutter as SDKERROR.
            val jsonObject = JSONObject(data)

            // optString yields an empty string for a missing key, so absent optional fields reach
            // the extras as empty strings rather than null.
            val accessCode = jsonObject.optString("access_code")
            val orderId = jsonObject.optString("txnId")
            val merchantId = jsonObject.optString("merchant_id")
            val phone = jsonObject.optString("phone")
            val email = jsonObject.optString("email")
            val name = jsonObject.optString("name")
            val amount = jsonObject.optString("amount")
            val currency = "INR"
            val surl = jsonObject.optString("surl")
            val furl = jsonObject.optString("furl")
            val rsaUrl = jsonObject.optString("rsa_url")

            // The exception message becomes part of the SDKERROR reply; for example, a missing
            // amount yields the message "Error:All Parameters are required".
            if (accessCode.isEmpty() || merchantId.isEmpty() || currency.isEmpty() || amount.isEmpty()) {
                throw Exception("All Parameters are required")
            }

            val paymentIntent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("access_code", accessCode)
                putExtra("merchant_id", merchantId)
                putExtra("order_id", orderId)
                putExtra("currency", currency)
                putExtra("amount", amount)
                putExtra("redirect_url", surl)
                putExtra("cancel_url", furl)
                putExtra("rsa_key_url", rsaUrl)
                putExtra("billing_name", name)
                putExtra("billing_email", email)
                putExtra("billing_tel", phone)
                putExtra("mobile_number", phone)
                putExtra("billing_country", "India")
            }
            // Request code 1 is what onActivityResult matches before answering the stored result.
            startActivityForResult(paymentIntent, 1)
        }catch (e:Exception){
            e.printStackTrace()
            result.error("SDKERROR","Error:${e.message}","Error")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment's own request is answered, and each call once.
        val flutterResult = flutterResult.takeIf { requestCode == 1 } ?: return
        this.flutterResult = null
        // WebViewActivity reports every outcome, including its own errors, with result code 1 and
        // status and message extras; here they are repacked as a JSON string for Dart.
        if (resultCode == 1 && data != null) {
            val jsonResponse = JSONObject()
            jsonResponse.put("data",data.getStringExtra("data"))
            jsonResponse.put("status",data.getStringExtra("status"))
            jsonResponse.put("message",data.getStringExtra("message"))

           flutterResult.success(jsonResponse.toString())
        }else{
            // Reached when the screen closes without setting result 1, such as when the user backs
            // out, which returns RESULT_CANCELED and no data.
            flutterResult.error("RESPONSE ERROR", "Error: UNKNOWN","Error")
        }
    }
}
