/*
 * Shows the SDK's current dialog when invoked, and does nothing when none is set.
 */
package app.popup

internal object DialogShowAction : () -> Unit {
    override fun invoke() {
        NngSdk.dialog?.show()
    }
}
