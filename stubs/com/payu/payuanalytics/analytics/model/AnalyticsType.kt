// Stand-in for the payment provider's analytics service (outside code that is not fetched).
package com.payu.payuanalytics.analytics.model

enum class AnalyticsType {
    PAYU_ANALYTICS
}
