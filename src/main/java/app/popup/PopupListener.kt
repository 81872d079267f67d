/*
 * Holds a view, its dialog and a Dispatch callback; onClosed just calls the callback.
 */
package app.popup

import android.app.Dialog
import android.view.View
import view.Dispatch

/**
 * Calls its callback when its view is closed in the dialog's content.
 */
class PopupListener(val view: View, private val callback: Dispatch.Callback, val dialog: Dialog) {
    fun onClosed() = callback.onCallback()
}
