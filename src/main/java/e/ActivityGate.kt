/*
 * Gates an action on sign-in through NngSdk.login.
 */
package e

import android.app.Activity
import app.popup.NngSdk

object ActivityGate {
    /**
     * Runs block once the user is signed in; not at all when sign-in fails.
     */
    fun checkLogin(activity: Activity, block: () -> Unit) {
        NngSdk.login(activity) { success -> if (success) block() }
    }
}
