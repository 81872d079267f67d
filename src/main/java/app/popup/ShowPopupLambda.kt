/*
 * Returns a new BannerPopupView bound to the held activity, whatever dialog it is given.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import banner.BannerPopupView

internal class ShowPopupLambda(private val activity: Activity) : (Dialog) -> BannerPopupView {
    override fun invoke(dialog: Dialog): BannerPopupView {
        return BannerPopupView(activity)
    }
}
