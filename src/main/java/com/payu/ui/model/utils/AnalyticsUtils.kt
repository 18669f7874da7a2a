/*
 * Builds one JSON object per event or error and logs its string through the PayUAnalytics client
 * that AnalyticsFactory returns. trackEvent forwards to sendEvent with no key.
 */
package com.payu.ui.model.utils

import android.content.Context
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import org.json.JSONObject

/** Sends the screens' events and errors to the analytics service. */
object AnalyticsUtils {

    fun trackEvent(sender: AnalyticsEventSender, context: Context, event: String, value: String, isNonPii: Boolean) {
        sender.sendEvent(context, null, event, value, isNonPii)
    }

    object AnalyticsEventSender {

        /** Logs [event] with [value]; [key] (a payment type, say) names what the event is about. */
        @JvmStatic
        fun sendEvent(context: Context, key: Any?, event: String?, value: String?, isNonPii: Boolean) {
            // JSONObject.put removes a key whose value is null, so a null key or event leaves that
            // field out instead of writing null.
            log(context, JSONObject().put("event_key", event).put("event_value", value)
                .put("payment_type", key?.toString()).put("non_pii", isNonPii))
        }

        @JvmStatic
        fun logError(context: Context, message: String?) {
            log(context, JSONObject().put("event_key", "Error").put("event_value", message))
        }

        /**
         * Creates a new factory and client on every call, and casts on the assumption that
         * PAYU_ANALYTICS yields a PayUAnalytics.
         */
        private fun log(context: Context, properties: JSONObject) {
            (AnalyticsFactory(context).getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS) as PayUAnalytics)
                .log(properties.toString())
        }
    }
}
