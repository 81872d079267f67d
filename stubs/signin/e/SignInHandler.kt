package e

import android.app.Activity

/**
 * Stand-in for the sign-in service behind LoginManager: signs the player in at once, with no
 * account, page or server.
 */
class SignInHandler {
    interface LoginCallback {
        fun onLogout()
    }

    var loginCallback: LoginCallback? = null
    private var signedIn = false

    fun isLoggedIn() = signedIn

    fun setLoggedIn(loggedIn: Boolean) {
        signedIn = loggedIn
    }

    fun login(activity: Activity, callback: (Boolean) -> Unit) {
        signedIn = true
        callback(true)
    }
}
