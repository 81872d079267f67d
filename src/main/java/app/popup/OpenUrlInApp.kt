/*
 * Opens each given href through NngSdk.openUrl for the activity, with the last flag fixed to
 * false.
 */
package app.popup

import android.app.Activity

class OpenUrlInApp(private val activity: Activity): (String) -> Unit {
    override fun invoke(href: String) {
        NngSdk.openUrl(activity, href, false)
    }
}
