/*
 * After a successful login only, calls LoginManager.requestLogin with a JoinRequiredCheck wrapping
 * onLoggedIn; a failed login does nothing.
 */
package app.popup

import e.LoginManager

class LoginResultHandler(private val onLoggedIn: () -> Unit): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) LoginManager.requestLogin(JoinRequiredCheck(onLoggedIn))
    }
}
