/*
 * Adapts a plain lambda to Dispatch.Callback, running action on every onCallback.
 */
package app.popup

import view.Dispatch

class InvokeOnCallback(val action: () -> Unit): Dispatch.Callback {
    override fun onCallback() {
        action()
    }
}
