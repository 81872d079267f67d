/*
 * Sends events to the shared tracker and drops them when none is set; for pairs sharing a key, the
 * last one wins.
 */
package b0

import l.AnalyticsHolder

object Analytics {
    fun track(type: AnalyticsEventType, vararg params: android.util.Pair<String, *>) =
        track(type, params.associate { it.first to it.second })

    fun track(type: AnalyticsEventType, params: Map<String, Any?>) {
        AnalyticsHolder.tracker?.send(type, params)
    }
}
