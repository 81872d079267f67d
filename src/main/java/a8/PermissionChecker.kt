/*
 * A process-wide singleton that reports OK or NEED_LOGIN from the sign-in handler's state, and
 * logs out by dropping NngSdk.currentUser.
 */
package a8

import android.app.Activity
import android.content.Context
import app.popup.NngSdk
import d8.CheckResult
import e.LoginManager

class PermissionChecker private constructor() {
    fun getState(activity: Activity) =
        if (LoginManager.naverLoginHandler.isLoggedIn()) CheckResult.OK else CheckResult.NEED_LOGIN

    /**
     * Forgets the signed-in member.
     */
    fun logout(context: Context) {
        NngSdk.currentUser = null
    }

    companion object {
        private val instance = PermissionChecker()

        @JvmStatic
        fun getInstance() = instance
    }
}
