// Stand-in for the payment provider's analytics service (outside code and a service that are not
// rebuilt here): each event is recorded locally, one JSON line a event in the app's files.
package com.payu.payuanalytics.analytics.model

import android.content.Context
import java.io.File

class PayUAnalytics(private val context: Context) {

    fun log(json: String) {
        file(context).appendText(json.replace('\n', ' ') + "\n")
    }

    companion object {
        /** The file that holds the recorded events. */
        @JvmStatic
        fun file(context: Context) = File(context.filesDir, "analytics_events.log")
    }
}
