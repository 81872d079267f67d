/*
 * Opens the login popup for the activity: with isFullLogin it replaces the current popup,
 * otherwise it shows a new one.
 */
package app.popup

import android.app.Activity

class OpenLoginAction(
    private val isFullLogin: Boolean,
    private val activity: Activity,
): () -> Unit {
    override fun invoke() {
        if (isFullLogin)
            NngSdk.Popup.replacePopup(activity, null, ReplacePopupLambda(activity))
        else
            NngSdk.Popup.showPopup(activity, null, ShowPopupLambda(activity))
    }
}
