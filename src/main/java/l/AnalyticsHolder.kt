/*
 * Holds the optional shared tracker; Analytics drops events while it is null.
 */
package l

import b0.AnalyticsTracker

object AnalyticsHolder {
    var tracker: AnalyticsTracker? = null
}
