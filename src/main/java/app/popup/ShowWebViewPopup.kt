/*
 * Attaches a PopupListener for view to the shared NngSdk dialog's content, with onDismiss wrapped
 * as its dispatch callback, then shows the dialog only if it is hidden and has a window. With no
 * dialog, nothing happens.
 */
package app.popup

import com.navercorp.nng.android.sdk.ui.WebViewFragment

internal class ShowWebViewPopup(
    private val view: WebViewFragment,
    private val onDismiss: () -> Unit
): () -> Unit {
    override fun invoke() {
        val callback = InvokeOnCallback(onDismiss)
        NngSdk.dialog?.apply {
            content.attachListener(PopupListener(view, callback, this))
            if (!isShowing && window != null) show()
        }
    }
}
