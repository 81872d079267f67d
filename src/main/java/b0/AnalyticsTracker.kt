/*
 * Writes each event at info level under the tag NNGAnalytics, as the type followed by the map.
 */
package b0

import android.content.Context
import android.util.Log

/**
 * Analytics have no server here: each event goes to the log with its parameters.
 */
class AnalyticsTracker(context: Context) {
    fun send(type: AnalyticsEventType, params: Map<String, Any?>) {
        Log.i("NNGAnalytics", "$type $params")
    }
}
