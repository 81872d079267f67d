/*
 * When invoked, shows a popup on the held activity using the stored style and a new
 * CreatePopupView.
 */
package app.popup

import android.app.Activity

internal class ActivityLaunchAction(
    private val activity: Activity,
    private val styleId: Int
) : () -> Unit {
    override fun invoke() {
        NngSdk.Popup.showPopup(
            activity,
            styleId,
            CreatePopupView(activity)
        )
    }
}
