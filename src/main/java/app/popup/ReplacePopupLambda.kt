/*
 * Builds a new BannerPopupView for the held activity; the dialog argument is not used.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import banner.BannerPopupView

internal class ReplacePopupLambda(private val activity: Activity) : (Dialog) -> BannerPopupView {
    override fun invoke(currentDialog: Dialog): BannerPopupView {
        return BannerPopupView(activity)
    }
}
