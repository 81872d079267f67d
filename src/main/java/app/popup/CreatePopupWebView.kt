/*
 * Creates a new WebViewFragment bound to the activity on each call; the dialog passed in is not
 * used.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import com.navercorp.nng.android.sdk.ui.WebViewFragment

class CreatePopupWebView(
    private val activity: Activity
): (Dialog) -> WebViewFragment {
    override fun invoke(dialog: Dialog): WebViewFragment = WebViewFragment(activity)
}
