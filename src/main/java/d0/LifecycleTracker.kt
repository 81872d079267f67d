/*
 * Counts started activities to tell when the whole app leaves or returns to the foreground;
 * subclasses supply the two hooks. onForeground fires only after an onBackground, so the app's
 * first start never triggers it.
 */
package d0

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Calls onBackground when the app's last started activity stops, and onForeground when one starts
 * again.
 */
abstract class LifecycleTracker(activity: Activity) : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private var inBackground = false

    abstract fun onBackground(activity: Activity?)

    abstract fun onForeground(activity: Activity?)

    override fun onActivityStarted(activity: Activity) {
        // Moving from A to B starts B (count 2) before A stops (count 1), so switching activities
        // never reports background.
        started++
        if (inBackground) {
            inBackground = false
            onForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // An activity started before the tracker was registered counts as the last one.
        started = (started - 1).coerceAtLeast(0)
        if (started == 0) {
            inBackground = true
            onBackground(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
